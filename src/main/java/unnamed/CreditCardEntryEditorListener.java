/*
 * Editor-action listener holding a CreditCardEntryView that ignores the action itself.
 * onEditorAction does not use the view or its arguments and always returns false, so the action
 * proceeds to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brabelio.common.controls.CreditCardEntryView;

/**
 * Editor action listener that leaves the action unconsumed.
 *
 */
public class CreditCardEntryEditorListener implements TextView.OnEditorActionListener {
    final CreditCardEntryView view;

    private CreditCardEntryEditorListener(CreditCardEntryView l) {
        view = l;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }
}
