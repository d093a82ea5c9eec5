/*
 * On any editor action, posts the field's reset runnable to run on it after 500 ms. It returns
 * false, so the action still gets default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brabelio.common.controls.ValidatedEditText;

public class ValidatedEditTextEditorListener implements TextView.OnEditorActionListener {
    final ValidatedEditText editText;

    public ValidatedEditTextEditorListener(ValidatedEditText l) {
        editText = l;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        editText.postDelayed(ValidatedEditText.getResetRunnable(editText), 500);
        return false;
    }
}
