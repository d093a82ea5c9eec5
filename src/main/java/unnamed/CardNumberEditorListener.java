/*
 * Handles the editor action on a card-number field. When the text is not blank, it reduces the
 * text with CreditCardEditText.digitsOf, parses the result as a long and stores it as the field's
 * card id. The soft keyboard is then hidden in every case, and returning false leaves the action
 * to default handling.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brabelio.common.controls.CreditCardEditText;

public class CardNumberEditorListener implements TextView.OnEditorActionListener {
    final CreditCardEditText editText;

    private CardNumberEditorListener(CreditCardEditText l) {
        editText = l;
    }

    public CardNumberEditorListener(CreditCardEditText l, CardNumberEditorAccess access) {
        this(l);
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        if (!GeneralUtils.isBlank(editText.getText().toString())) {
            try {
                CreditCardEditText.setCardIdFor(editText, Long.parseLong(CreditCardEditText.digitsOf(editText.getText().toString())));
            }
            catch (NumberFormatException e) {
                Log2.c("CreditCardEditText", "Not a valid credit card number");
            }
        }

        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return false;
    }
}
