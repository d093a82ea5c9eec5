/*
 * Calls validate() on the field when it loses focus and resetValidation() when it gains focus. The
 * view passed to the callback is not consulted, only the held field.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.controls.ValidatedEditText;

public class ValidatedEditTextFocusListener implements View.OnFocusChangeListener {
    final ValidatedEditText editText;

    public ValidatedEditTextFocusListener(ValidatedEditText l) {
        editText = l;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        Log2.c("ValidatedEditText", "onFocusChange() called");
        if (!b) {
            Log2.c("ValidatedEditText", "has focus");
            editText.validate();
        }
        else {
            Log2.c("ValidatedEditText", "does not have focus");
            editText.resetValidation();
        }
    }
}
