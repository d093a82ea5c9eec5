/*
 * Interprets the subscription reply. Extras put the server error text into the dialog's status
 * line; otherwise the listener gets onSent(true) only when the trimmed alias equals "true", and
 * onSent(false) in every other case.
 */
package unnamed;

import com.brabelio.R;

class SendResultCallback implements MovieListener {
    final SendClickListener2 sender;

    SendResultCallback(SendClickListener2 sender) {
        this.sender = sender;
    }

    @Override
    public void onEvent(BaseItem item) {
        NameRecord nr = (NameRecord) item;
        // A null reply changes nothing: no status text and no onSent call.
        if (nr != null) {
            if (nr.hasExtras()) {
                this.sender.dialog.statusText.setText(R.string.e_server_error);
            } else {
                boolean success = false;
                String re = nr.getAlias();
                if ((re != null) && (GeneralUtils.equalsTrimmed(re, "true"))) {
                    success = true;
                }
                this.sender.listener.onSent(success);
            }
        }
    }

}
