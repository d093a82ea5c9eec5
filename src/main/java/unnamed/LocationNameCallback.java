/*
 * Receives the place lookup started by FanAlertDialog2.resolveLocationName and writes a name into
 * the dialog's second field. It uses only the first entry of the returned list: that entry's city
 * if it is non-blank, otherwise the stored alert zip code if that is non-empty.
 */
package unnamed;

import java.util.List;

class LocationNameCallback implements MovieListener {
    final FanAlertDialog2 dialog;
    final AppStorageManager user;

    LocationNameCallback(FanAlertDialog2 dialog, AppStorageManager user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onEvent(BaseItem item) {
        if (item != null) {
            LabeledList ll = (LabeledList) item;
            // Extras mark a failed lookup, which is only logged. A null item or an empty list
            // leaves the field unchanged.
            if (!ll.hasExtras()) {
                List entries = ll.getEntries();
                if (entries.size() > 0) {
                    BrabelioLocation userLoc = (BrabelioLocation) entries.get(0);

                    // If bad data, use last known
                    if (GeneralUtils.isBlank(userLoc.getCity())) {
                        String mode = this.user.getFanAlertZipCode();
                        if (mode != null && mode.length() > 0) {
                            this.dialog.nameField.setText(mode);
                        }
                    } else {
                        this.dialog.nameField.setText(userLoc.getCity());
                    }

                }
            } else {
                Log2.debug("ActionController", "resolveCurrentLocationName Exception");
            }
        }
    }
}
