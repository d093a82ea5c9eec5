/*
 * Clears the search dialog's input when tapped, writing through the dialog's package-visible
 * EditText.
 */
package unnamed;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SearchDialogFragment dialog;

    ClearClickListener(SearchDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // TextView treats null text as empty, so this empties the field.
        dialog.searchEditText.setText(null);
    }
}
