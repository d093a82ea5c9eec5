/*
 * Meant to run after the year dialog closes; it asks the input method manager to show the keyboard
 * for the picker's next-focus view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

/**
 * Shows the soft keyboard for the view that took focus after the year was chosen, once the dialog
 * has gone.
 */
public class ExpirationPickerDelayedFocus implements Runnable {
    final ExpirationPickerYearDialogListener listener;

    public ExpirationPickerDelayedFocus(ExpirationPickerYearDialogListener l) {
        listener = l;
    }

    @Override
    public void run() {
        // The view is looked up through the listener's picker when the task runs, not when it is
        // built. SHOW_IMPLICIT marks the request as not coming directly from the user.
        View next = NewCreditCardExpirationPicker.getNextFocusView(listener.picker);
        ((InputMethodManager) next.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(next, InputMethodManager.SHOW_IMPLICIT);
    }
}
