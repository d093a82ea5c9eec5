/*
 * The constructor sets the title, message and both buttons, with the dialog itself handling both
 * buttons' clicks. show writes the shown flag to AppStorageManager, and onClick launches the store
 * page when allowed and then always dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks once, after a purchase, to rate the app. Showing it records that the prompt was shown;
 * "Rate now" opens the app's store page when a store app can open it.
 */
public class AccountPromptDialog extends AlertDialog implements DialogInterface.OnClickListener
{
    private final Activity activity;
    private final AppStorageManager storage;

    public AccountPromptDialog(Activity activity, AppStorageManager storage)
    {
        super(activity);
        this.activity = activity;
        this.storage = storage;
        setTitle("Rate this app");
        setMessage("Enjoying the app? Please take a moment to rate it.");
        setButton(BUTTON_POSITIVE, "Rate now", this);
        setButton(BUTTON_NEGATIVE, "No thanks", this);
    }

    @Override
    public void show()
    {
        // Written before the dialog appears, so the flag is set whatever button is chosen and even
        // if the dialog is cancelled.
        storage.setShownRateMyApp(true);
        super.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Rate now without a store app that can open the page just closes the dialog, like No
        // thanks.
        if (which == BUTTON_POSITIVE && DeviceHelper2.canOpenMarket(activity))
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
        dialog.dismiss();
    }
}
