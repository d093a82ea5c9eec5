/*
 * A TextWatcher that acts only in afterTextChanged, when the edit is already in the text; the two
 * earlier callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brabelio.common.controls.CreditCardEditText;

/**
 * Validates the card number again after each edit, so the entry view's listeners follow the
 * typed digits.
 */
public class CardNumberEditorFactory implements TextWatcher {
    final CreditCardEditText editText;

    public CardNumberEditorFactory(CreditCardEditText l) {
        editText = l;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change to the text, whether typed, pasted or set from code, so the
        // validation state never lags behind the text.
        editText.validateInput();
    }
}
