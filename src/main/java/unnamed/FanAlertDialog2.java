/*
 * Builds and shows a dialog that collects an email address and a location value for a movie alert
 * signup. The constructor inflates the layout and prefills the email in this order: the signed-in
 * session email, the stored alert email, then the stored Facebook email. It prefills the second
 * field from the stored location's city, or asks the location service to resolve a name. It shows
 * itself before wiring the send button, whose checks live in SendClickListener2;
 * LocationNameCallback and SendResultCallback later write into the package-visible fields.
 */
package unnamed;

import com.brabelio.R;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class FanAlertDialog2 extends AlertDialog {

    private Context context;
    /**
     * These fields are package-visible so the click listener and callbacks can read and update
     * them after construction.
     */
    EditText emailField;
    EditText nameField;
    TextView statusText;

    public FanAlertDialog2(Context context, AppStorageManager user, MovieManager2 alertService, LocationFinder locationService, CustomerManager sessionFactory, Movie2 movie, FanAlertListener calledFrom) {
        super(context, AlertDialog.THEME_TRADITIONAL);

        this.context = context;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.track_movie_dialog, null);
        this.setView(view);

        emailField = (EditText) view.findViewById(R.id.tmd_emailField);
        nameField = (EditText) view.findViewById(R.id.tmd_nameField);
        statusText = (TextView) view.findViewById(R.id.tmd_statusText);

        Customer session = sessionFactory.loadAccount(this.context, user);
        // The session email is used only when the primary account is active and the email is
        // non-blank; otherwise the stored fallbacks are tried.
        boolean isLoggedIn = session.getAccount(SharingService.Brabelio).isActive() && !GeneralUtils.isBlank(session.getEmail());
        if (isLoggedIn) {
            emailField.setText(session.getEmail());
        } else {
            String email = user.getFanAlertEmail();
            if (!GeneralUtils.isBlank(email)) {
                emailField.setText(email);
            } else {
                email = user.getFacebookEmail(this.context);
                if (email != null && email.length() > 0) {
                    emailField.setText(email);
                }
            }
        }

        BrabelioLocation loc = LocationFinder.getLocation(user);
        // With no stored location, the second field stays empty and no lookup starts.
        if (loc != null) {
            if (!GeneralUtils.isBlank(loc.getCity())) {
                nameField.setText(loc.getCity());
            } else {
                this.resolveLocationName(user, locationService);
            }
        }
        this.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new CancelClickListener2(this));
        // AlertDialog dismisses itself after any button listener, so this do-nothing listener only
        // makes the button exist; the real handler is set on the button view after show().
        this.setButton(AlertDialog.BUTTON_NEUTRAL, "Send FanAlert", new NoOpClickListener3(this));

        // show() must come first, because getButton returns the button only once the dialog is
        // created. Setting the view's own OnClickListener keeps the dialog open when validation
        // fails.
        this.show();
        this.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new SendClickListener2(this, alertService, user, movie, calledFrom));
    }

    /**
     * Starts a name lookup for the stored coordinates, and LocationNameCallback fills the second
     * field later. It does nothing if the city is already set, and it expects a stored location to
     * exist.
     */
    protected void resolveLocationName(AppStorageManager user, LocationFinder locationService) {
        BrabelioLocation loc = LocationFinder.getLocation(user);
        if (GeneralUtils.isEmpty(loc.getCity())) {
            locationService.requestLocationByCoords(this.context,
                    loc.getLatitude(),
                    loc.getLongitude(),
                    new LocationNameCallback(this, user));
        }
    }
}
