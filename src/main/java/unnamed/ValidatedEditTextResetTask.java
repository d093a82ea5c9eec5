/*
 * Runnable that clears the field's error with setError(null) and then validates it again, so the
 * shown state comes from a fresh check.
 */
package unnamed;

import com.brabelio.common.controls.ValidatedEditText;

public class ValidatedEditTextResetTask implements Runnable {
    final ValidatedEditText editText;

    public ValidatedEditTextResetTask(ValidatedEditText e) {
        editText = e;
    }

    @Override
    public void run() {
        editText.setError(null);
        editText.validate();

    }
}
