/*
 * Hides the soft keyboard when the zip code field loses focus, using the application window token
 * of the view that lost it; gaining focus does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabelio.common.controls.ZipCodeEditText;

public class ZipCodeFocusListener implements View.OnFocusChangeListener {
    final ZipCodeEditText editText;

    public ZipCodeFocusListener(ZipCodeEditText l) {
        editText = l;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
