/*
 * Reformats the phone field after each edit and puts the cursor back near the point of the edit.
 * beforeTextChanged records where the edit starts and the old length, and afterTextChanged
 * rewrites the text and sets the selection from them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoneNumberFormatter implements TextWatcher {
    int startIndex;
    int previousLength;
    int cursorOffset;
    int newSelection;
    final SignInJoinFragment owner;

    public PhoneNumberFormatter(SignInJoinFragment owner) {
        this.owner = owner;
        this.startIndex = 0;
        this.previousLength = 0;
        this.cursorOffset = 0;
        this.newSelection = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher detaches itself while calling setText; otherwise setText would fire it again
        // and recurse.
        owner.phoneField.removeTextChangedListener(this);
        owner.phoneField.setText(ShowtimeFormatter.formatPhoneNumber(s.toString()));
        if (owner.phoneField.length() > previousLength) {
            // If the text grew, the cursor moves ahead by the growth. For example, an edit at
            // index 3 of a 3-character text that formats to 5 characters gives 3 + (5 - 3) = 5;
            // otherwise the cursor stays at the edit start.
            newSelection = startIndex + (owner.phoneField.length() - previousLength);
        } else {
            newSelection = startIndex;
        }
        // Clamped to the text length, since formatting can shorten the text below the computed
        // position.
        owner.phoneField.setSelection(owner.phoneField.length() < newSelection ? owner.phoneField.length()
                : newSelection);
        owner.phoneField.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        startIndex = start;
        previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
