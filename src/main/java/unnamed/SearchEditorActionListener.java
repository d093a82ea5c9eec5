/*
 * Submits the search when the keyboard reports Done or an Enter key event arrives.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchDialogFragment dialog;

    SearchEditorActionListener(SearchDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String query = v.getText().toString();
            // Blank queries keep the dialog open, but the action is still consumed by returning
            // true.
            if (!GeneralUtils.isBlank(query)) {
                // Dismissal happens before the host receives the query.
                dialog.dismiss();
                dialog.searchListener.onSearchSubmitted(query);
            }
            result = true;
        }
        return result;
    }
}
