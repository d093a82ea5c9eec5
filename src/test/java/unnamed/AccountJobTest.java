/*
 * End-to-end Robolectric tests of the account features of BaseActivity and DialogActivity, run
 * against StandInServer. launch reproduces a launcher start with both location providers on and a
 * network reading, and settle lets background requests answer. openAccountItem, type and tap drive
 * the screens as a user would, first asserting that the control is usable. What one start leaves
 * in the app's storage, such as a signed-in account, is read by a later start in the same test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.activities.DialogActivity;
import com.brabelio.fragments.MyAccountFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (a sign-in restored at start among them) from the start, through the app's screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * An account StandInServer already has: the password Secret12 signs it in, and joining with
     * this address is refused as in use.
     */
    static final String DEMO = "demo@brabelio.example";

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    /** Idles the main looper while the background requests answer. */
    static void settle() throws InterruptedException {
        // About one second in all: 40 rounds of idling plus a 25 ms sleep let background threads
        // answer and post back. The final idle runs what the last sleep let them post.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app started as the launcher starts it, with a location fix in West Los Angeles. */
    static BaseActivity start() throws InterruptedException {
        // The same start as launch, keeping only the activity.
        return launch().get();
    }

    static ActivityController<BaseActivity> launch() throws InterruptedException {
        // Runs at every launch, so a test that starts twice, as aStoredAccountComesUpSignedIn
        // does, clears JobStart's pending requests before each start.
        JobStart.forgetPendingRequests();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Both providers are on before setup, so the activity finds them enabled when it is
        // created. The reading itself arrives after setup, on the network provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<BaseActivity> activity = Robolectric.buildActivity(BaseActivity.class).setup();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(34.0386656);
        fix.setLongitude(-118.4221519);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Gives the requests that follow the reading time to answer before the caller continues.
        settle();
        return activity;
    }

    /**
     * Runs queued main-looper work, then pending fragment transactions, then reads the container.
     * Without these steps the previous screen can still be found.
     */
    static Fragment content(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.base_container);
    }

    static TextView accountItem(BaseActivity activity, int id) {
        MyAccountFragment panel = (MyAccountFragment) activity.getFragmentManager()
                .findFragmentById(R.id.account_fragment);
        // The panel sits in R.id.account_fragment, outside base_container, so its items are found
        // through the panel's own view.
        return (TextView) panel.getView().findViewById(id);
    }

    /** ACCOUNT tab, then one of its items. */
    static Fragment openAccountItem(BaseActivity activity, int id) {
        // Tab 4 is ACCOUNT. The content() call in between lets the panel commit before its item is
        // looked up.
        activity.getActionBar().setSelectedNavigationItem(4);
        content(activity);
        accountItem(activity, id).performClick();
        return content(activity);
    }

    /** Text typed as the user types it: into a field that shows, takes input and has room. */
    static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        // A field that was never laid out has width 0, so typing into a view that is not really on
        // screen fails here instead of passing silently.
        assertTrue(field.isShown() && field.isEnabled() && field.getWidth() > 0);
        field.setText(text);
    }

    /** A tap as the user makes it: on a control that shows and is enabled. */
    static void tap(View control) {
        assertTrue(control.isShown() && control.isEnabled());
        control.performClick();
    }

    /**
     * Fills both sign-in fields, taps continue and waits for the answer; the caller checks the
     * outcome.
     */
    static void signIn(SignInFragment signIn, String email, String password) throws InterruptedException {
        type(signIn.getView(), R.id.fragment_join_edittext_email, email);
        type(signIn.getView(), R.id.fragment_join_edittext_password, password);
        tap(signIn.getView().findViewById(R.id.fragment_join_button_continue));
        settle();
    }

    /** Signs the demo account in from the ACCOUNT tab. */
    static BaseActivity startSignedIn() throws InterruptedException {
        BaseActivity activity = start();
        // For the sign-in item, openAccountItem returns a SignInFragment.
        signIn((SignInFragment) openAccountItem(activity, R.id.signInRadioButton), DEMO, "Secret12");
        return activity;
    }

    @Test
    public void signInThenSignOut() throws Exception {
        BaseActivity activity = startSignedIn();
        // Once signed in, the sign-in item's label reads sign out.
        assertEquals(activity.getString(R.string.sign_out), accountItem(activity, R.id.signInRadioButton).getText().toString());

        // The relabelled item shows who is signed in, with the sign-out button.
        SignInFragment signedIn = (SignInFragment) openAccountItem(activity, R.id.signInRadioButton);
        View view = signedIn.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_sign_in_logged_in).getVisibility());
        assertTrue(((TextView) view.findViewById(R.id.fragment_sign_in_label)).getText().toString()
                .startsWith("Signed in as "));

        // Sign out.
        tap(view.findViewById(R.id.fragment_join_button_submit));
        settle();
        // The same fragment view switches groups on sign-out: the signed-out group shows, the
        // signed-in group is gone, and the label no longer shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_sign_in_logged_out).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fragment_sign_in_logged_in).getVisibility());
        assertFalse(view.findViewById(R.id.fragment_sign_in_label).isShown());
        assertEquals(activity.getString(R.string.sign_in), accountItem(activity, R.id.signInRadioButton).getText().toString());
    }

    @Test
    public void aStoredAccountComesUpSignedIn() throws Exception {
        // The first start signs in and leaves the account stored. The second start is a new
        // BaseActivity that must read it back.
        startSignedIn();
        BaseActivity again = start();
        SignInFragment account = (SignInFragment) openAccountItem(again, R.id.signInRadioButton);
        assertEquals(again.getString(R.string.sign_out), accountItem(again, R.id.signInRadioButton).getText().toString());
        assertTrue(((TextView) account.getView().findViewById(R.id.fragment_sign_in_label)).getText().toString()
                .startsWith("Signed in as "));
    }

    @Test
    public void signInFromTheDialogActivity() throws Exception {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)).setup().get();
        signIn((SignInFragment) content(dialog), DEMO, "Secret12");
        // A successful sign-in from DialogActivity finishes that activity.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void createAnAccount() throws Exception {
        BaseActivity activity = start();
        SignInFragment signIn = (SignInFragment) openAccountItem(activity, R.id.signInRadioButton);
        // The back button on the sign-in screen brings SignInJoinFragment into the same container.
        signIn.getView().findViewById(R.id.fragment_join_button_back).performClick();
        SignInJoinFragment join = (SignInJoinFragment) content(activity);
        View view = join.getView();
        type(view, R.id.emailField, "new.member@brabelio.example");
        type(view, R.id.passwordField, "Popcorn99");
        view.findViewById(R.id.rememberCheckbox).performClick();
        view.findViewById(R.id.continueButton).performClick();
        settle();
        // Two settle rounds, about two seconds, give the join and the requests that follow it time
        // to answer.
        settle();
        // Remember me: the address is also signed up for the newsletter.
        assertTrue(standin.StandInServer.start().requests().stream().anyMatch(request ->
            request.contains("newsletterregistration.aspx?source=mobile&e=new.member")));

        assertEquals(activity.getString(R.string.accountInfoUpdated), ShadowToast.getTextOfLatestToast());
        // Reads the account back from the data store through the service locator, passing the
        // loyalty manager as the storage argument.
        Customer stored = activity.getServiceLocator().getDataStore()
                .loadAccount(activity, activity.getServiceLocator().getLoyaltyManager(activity));
        assertEquals("new.member@brabelio.example", stored.getEmail());
        assertEquals(activity.getString(R.string.sign_out), accountItem(activity, R.id.signInRadioButton).getText().toString());
    }

    @Test
    public void saveAndDeleteACard() throws Exception {
        BaseActivity activity = start();
        SavedCreditCardFragment cards = (SavedCreditCardFragment) openAccountItem(activity, R.id.settingsRadioButton);
        View view = cards.getView();
        View save = view.findViewById(R.id.save_button);
        // Save starts disabled with the form empty, and stays disabled while the card number is
        // refused.
        assertFalse(save.isEnabled());

        type(view, R.id.zip_entry, "90064");
        ((Spinner) view.findViewById(R.id.year_spinner)).setSelection(2);
        // Idling after the year pick lets the spinner's posted selection callback run before the
        // card number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(view, R.id.credit_card_edit_text, "4111111111111112");
        assertFalse(save.isEnabled());
        type(view, R.id.credit_card_edit_text, "4111111111111111");
        // tap asserts that save is enabled, so a valid number, zip and year together must enable
        // it.
        tap(save);

        assertEquals("Card Saved", ShadowToast.getTextOfLatestToast());
        AppStorageManager storage = activity.getServiceLocator().getLoyaltyManager(activity);
        CreditCard card = storage.getStoredCreditCard(activity);
        assertEquals("4111111111111111", card.getNumber());
        assertEquals("90064", card.getBillingPostalCode());
        assertEquals(View.VISIBLE, view.findViewById(R.id.delete_button).getVisibility());

        tap(view.findViewById(R.id.delete_button));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the confirm lets the deletion finish before storage and the button are
        // checked. Afterwards the stored card is null and the delete button is INVISIBLE, not
        // GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(storage.getStoredCreditCard(activity));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.delete_button).getVisibility());
    }

    @Test
    public void aboutLinksOpenTheBrowser() throws Exception {
        BaseActivity activity = start();
        AboutFragment about = (AboutFragment) openAccountItem(activity, R.id.helpRadioButton);
        TextView legal = (TextView) about.getView().findViewById(R.id.aboutListTabletLegalText);
        ClickableSpan[] links = ((Spanned) legal.getText()).getSpans(0, legal.getText().length(), ClickableSpan.class);
        // Three links, in text order: privacy policy, terms of use, purchase policy. Each click
        // starts one ACTION_VIEW intent, which is taken off the shadow in turn.
        assertEquals(3, links.length);
        String[] pages = {"/privacypolicy.aspx", "/termsofuse.aspx", "/PurchasePolicy.aspx"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(legal);
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The URL is the assert message, so a failure shows what was opened; only the path
            // ending is compared.
            assertTrue(browser.getDataString(), browser.getDataString().endsWith(pages[i]));
        }
        TextView help = (TextView) about.getView().findViewById(R.id.aboutListTabletHelpText);
        ((Spanned) help.getText()).getSpans(0, help.getText().length(), ClickableSpan.class)[0].onClick(help);
        // The help text's first link opens exactly AboutFragment.HELP_URL.
        assertEquals(AboutFragment.HELP_URL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // ---- the rules these jobs rest on

    @Test
    public void aWrongPasswordOrAnEmptyFieldDoesNotSignIn() throws Exception {
        BaseActivity activity = start();
        SignInFragment signIn = (SignInFragment) openAccountItem(activity, R.id.signInRadioButton);
        signIn(signIn, DEMO, "Wrong1234");
        TextView emailError = (TextView) signIn.getView().findViewById(R.id.fragment_join_edittext_email_errors);
        // A wrong password puts the invalidEmailPassword message on the e-mail error line, and the
        // account item still reads sign in.
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(activity.getString(R.string.invalidEmailPassword), emailError.getText().toString());
        assertEquals(activity.getString(R.string.sign_in), accountItem(activity, R.id.signInRadioButton).getText().toString());

        // With no e-mail, Sign In stays off; the keyboard's Done says what is missing.
        type(signIn.getView(), R.id.fragment_join_edittext_email, "");
        TextView password = signIn.getView().findViewById(R.id.fragment_join_edittext_password);
        // With the e-mail cleared, continue is disabled. Done on the password field then puts the
        // invalid e-mail message on that same error line, and the signed-out view stays.
        assertFalse(signIn.getView().findViewById(R.id.fragment_join_button_continue).isEnabled());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.app_email_error_invalid), emailError.getText().toString());
        assertEquals(View.VISIBLE, signIn.getView().findViewById(R.id.fragment_sign_in_logged_out).getVisibility());

        // A password the strength rule refuses keeps Sign In off, and its line says what it needs.
        type(signIn.getView(), R.id.fragment_join_edittext_email, DEMO);
        // lantern42 has a digit and lower-case letters but no upper-case letter.
        type(signIn.getView(), R.id.fragment_join_edittext_password, "lantern42");
        assertFalse(signIn.getView().findViewById(R.id.fragment_join_button_continue).isEnabled());
        TextView passwordError = signIn.getView().findViewById(R.id.fragment_join_edittext_password_errors);
        assertTrue(passwordError.isShown() && passwordError.getText().toString().startsWith("Passwords need eight"));
    }

    @Test
    public void aWeakPasswordOrAnEmailInUseDoesNotJoin() throws Exception {
        BaseActivity activity = start();
        ((SignInFragment) openAccountItem(activity, R.id.signInRadioButton)).getView()
                .findViewById(R.id.fragment_join_button_back).performClick();
        // The join screen uses its own field ids (emailField, passwordField), not the sign-in
        // screen's.
        View view = content(activity).getView();
        type(view, R.id.emailField, DEMO);
        // A password needs eight characters with a digit, a lower-case and an upper-case letter.
        type(view, R.id.passwordField, "another1");
        // another1 has no upper-case letter, so continue shows the password rule and leaves the
        // e-mail error line GONE.
        view.findViewById(R.id.continueButton).performClick();
        TextView passwordError = view.findViewById(R.id.passwordErrorView);
        assertTrue(passwordError.isShown() && passwordError.getText().toString().startsWith("Passwords need eight"));
        assertEquals(View.GONE, view.findViewById(R.id.emailErrorView).getVisibility());

        // A strong password for an e-mail that has an account already: the server says it is in use.
        type(view, R.id.passwordField, "Another12");
        JobStart.tap(view.findViewById(R.id.continueButton));
        settle();
        TextView emailError = view.findViewById(R.id.emailErrorView);
        // Another12 passes the strength rule, so the join goes to StandInServer, which refuses
        // DEMO as in use.
        assertEquals(activity.getString(R.string.emailInUse), emailError.getText().toString());
        // It stays in view once the posted scroll to the bottom has run.
        assertTrue(emailError.isShown());
    }
}
