package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dialog for signing up to a fan alert for one movie. Constructing it shows it at once.
 */
public class FanAlertDialog extends AlertDialog
{

    /** context that surrounds the FanAlertDialog; */
    private Context context;

    /** status text view */
    TextView statusText;

    /** the edit text field that is the email input */
    EditText emailInput;

    /** the edit text field for the location input */
    EditText locationInput;

    /**
     * Constructs the FanAlertDialog by creating it, setting it's view, and
     * saving current values. By default, the email and location fields should
     * reflect the user's settings, but this can be overrided by saves values
     * from the actual user input.
     * 
     * @param context
     *            program context
     * @param appStorageManager
     *            Application storage manager.
     * @param requestFactory
     *            request factory, allows us to build more requests.
     * @param sessionHolder
     *            global session holder;
     * @param movie
     *            movie to submit to
     * @param submitListener
     *            to listen for the submit action
     */
    public FanAlertDialog(final Context context,
            final AppStorageManager appStorageManager,
            final RequestFactory requestFactory, final Customer sessionHolder,
            final Movie2 movie, final FanAlertListener submitListener)
    {
        // The traditional theme is passed explicitly, so this dialog does not follow the app
        // theme.
        super(context, AlertDialog.THEME_TRADITIONAL);

        // store context
        this.context = context;

        // set the layout inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate this view
        View fanAlertDialogView = inflater.inflate(LayoutIds.fan_alert_dialog, null);

        // set the view to the alert dialog
        setView(fanAlertDialogView);

        // get the UI components for the input and text view
        emailInput = (EditText) fanAlertDialogView.findViewById(ColorIds.fan_alert_email);
        locationInput = (EditText) fanAlertDialogView.findViewById(ColorIds.fan_alert_location);
        statusText = (TextView) fanAlertDialogView.findViewById(ColorIds.fan_alert_status);

        // by default,
        // use the account email if the account is linked and has an email,
        // otherwise first check for a fan alert email,
        // then check for a facebook email
        boolean hasUserAlertBeenSubmitted = sessionHolder.getAccount(
                SharingService.Brabelio).isActive()
                && !GeneralUtils.isBlank(sessionHolder.getEmail());

        /*
         * if our email is provided and valid, we will prefill the email with
         * that value
         */
        if (hasUserAlertBeenSubmitted)
        {
            emailInput.setText(sessionHolder.getEmail());
        }
        else
        {
            // fall back to 1st our local fan email
            String fanAlertEmail = appStorageManager.getFanAlertEmail();
            if (!GeneralUtils.isBlank(fanAlertEmail))
            {
                emailInput.setText(fanAlertEmail);
            }
            else
            {
                // Finally, fall back to the profile of the logged in user on
                // facebook
                String facebookEmail = appStorageManager
                        .getFacebookEmail(this.context);
                // This fallback is left empty unless the Facebook email is non-null and non-empty.
                if (facebookEmail != null && facebookEmail.length() > 0)
                {
                    emailInput.setText(facebookEmail);
                }
            }

        }

        // set the current location as given from the application state
        BrabelioLocation savedLocation = appStorageManager.getSavedLocation();

        // fill out the saved location
        if (savedLocation != null)
        {
            // A saved location with a city fills the field at once. Without a city, a lookup by
            // coordinates is started. With no saved location, the field is left empty.
            if (!GeneralUtils.isBlank(savedLocation.getCity()))
            {
                locationInput.setText(savedLocation.getCity());
            }
            else
            {
                // simply resolve the current location
                resolveLocation(requestFactory, appStorageManager);
            }
        }

        // set the cancel button to dismiss (use the base implementation)
        setButton(BUTTON_NEGATIVE, "Cancel", new CancelClickListener(this));

        // a temporary listener, which does nothing
        setButton(BUTTON_NEUTRAL, "Send FanAlert", new NoOpClickListener2(this));

        /*
         * we need to show the alert dialog, then override after its shown. We
         * show it intentionally so that we will have access to the Neutral
         * button so we can reconfigure it.
         */
        show();

        /*
         * this allows us to set the send button to our custom button listener.
         * we need to do this as we need a reference to the submit ui, so that
         * dismissal can take place when a validation succeeds.
         */

        getButton(BUTTON_NEUTRAL).setOnClickListener(
                new SendClickListener(this, movie, sessionHolder,
                        requestFactory, appStorageManager, submitListener));
    }

    /**
     * Resolves the current location for us. If the saved location has no
     * city, we try to resolve it by requesting a list of locations near the
     * saved latitude and longitude. If none has a city then the saved zip
     * code is used.
     * 
     * @param requestFactory
     *            the request factory that builds requests for us to be placed
     *            into the execution queue.
     * @param appStorageManager
     *            the app storage manager, this is what holds the state for the
     *            app
     */
    protected void resolveLocation(RequestFactory requestFactory,
            AppStorageManager appStorageManager)
    {
        // only resolve when the saved location has no city
        BrabelioLocation savedLocation = appStorageManager.getSavedLocation();
        // Assumes a saved location is present. A null here would throw on getCity(). The city
        // field of the lookup's first result fills the location field.
        if (GeneralUtils.isEmpty(savedLocation.getCity()))
        {
            requestFactory
                    .getLocationByCoordinates(context,
                            Double.valueOf(savedLocation.getLatitude()),
                            Double.valueOf(savedLocation.getLongitude()))
                    .executeWithObserver(new LocationLookupCallback(this, appStorageManager));
        }
    }
    

}
