/*
 * Keeps a card number field formatted while it is edited. beforeTextChanged records when a single
 * space is being deleted. afterTextChanged then removes a neighbouring character too, re-detects
 * the card type, reformats the Editable in place and reports the type to any listener.
 * ignoreChange is raised meanwhile, because those edits fire this watcher again.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.brabelio.common.controls.FormattedCreditCardEditText;

/**
 * Listens for changes to the credit card number to format the text on screen.
 *
 */
public class FormattedCardTextWatcher implements TextWatcher
{
    final FormattedCreditCardEditText editText;

    private boolean ignoreChange;
    private boolean deleting;
    private int deletePosition;
    private boolean deleteForward;

    public FormattedCardTextWatcher(FormattedCreditCardEditText l){
        editText = l;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if  (!ignoreChange && charSequence != null) {
            int selectionStart = Selection.getSelectionStart(charSequence);
            int selectionEnd = Selection.getSelectionEnd(charSequence);

            // This matches exactly one character removed with nothing inserted, where that
            // character was a space and the cursor was collapsed. deleteForward is true when the
            // cursor sat just after the space.
            if (charSequence.length() > 1
                    && count == 1                   // Deletion is happening
                    && after == 0
                    && charSequence.charAt(start) == ' '
                    && selectionStart == selectionEnd) { // no selection

                // Check whether we need to jump over space when deleting.
                deleting    = true;
                deletePosition        = start;
                deleteForward = selectionStart == start + 1;
            }
            else {
                deleting = false;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    synchronized public void afterTextChanged(Editable editable) {
        if (!ignoreChange && editable != null) {
            ignoreChange = true;
            if (deleting) {
                // A space at position 0 gets no extra deletion. In '4111 1111' with the cursor
                // after the space, index 4 goes and then index 3, leaving '4111111' before
                // reformatting.
                if (deletePosition > 0) {

                    if (deleteForward) {
                        // Delete forward
                        if (deletePosition - 1 < editable.length()) {
                            editable.delete(deletePosition - 1, deletePosition);
                        }
                    }
                    else {
                        // Delete backward
                        if (deletePosition < editable.length()) {
                            // With the cursor before the space, the character that slid into the
                            // space's old position is removed instead.
                            editable.delete(deletePosition, deletePosition + 1);
                        }
                    }
                }
            }
            FormattedCreditCardEditText.setCardType(editText, editText.detectCardType(FormattedCreditCardEditText.stripFormatting(editable.toString())));

            FormattedCreditCardEditText.formatText(editText, editable);
            if (FormattedCreditCardEditText.getCardTypeListener(editText) != null) {
                String valueToValidate = editable.toString();
                // For an empty field with a stored number, the listener gets the stored number's
                // type rather than that of empty text.
                if (GeneralUtils.isBlank(valueToValidate) && FormattedCreditCardEditText.hasStoredNumber(editText)) {
                    valueToValidate = FormattedCreditCardEditText.getStoredNumber(editText);
                }

                FormattedCreditCardEditText.getCardTypeListener(editText).onCardTypeChanged(editText.detectCardType(FormattedCreditCardEditText.stripFormatting(valueToValidate)));
            }
            ignoreChange = false;
        }
    }
}
