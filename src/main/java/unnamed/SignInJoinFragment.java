/*
 * Sign-in form with an optional sign-up section. onAttach takes the managers from the host's
 * service locator. onActivityCreated binds the views and wires the validation handlers, the phone
 * formatter and the password masking listeners, then focuses the email field. The handlers keep
 * emailValid, passwordValid and phoneValid current, and updateSubmitButton enables submit from
 * them, counting the phone only while the sign-up box is checked. Submitting sends the credentials
 * through the cache manager with this fragment as listener, and onEvent turns the reply into an
 * email error, an error dialog, or a saved account followed by onSignedIn.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelio.common.controls.EmailEditText;
import com.brabelio.common.controls.PasswordEditText;
import com.brabelio.common.controls.PhoneNumberEditText;
import com.brabelio.util.TextUtil;

import java.util.ArrayList;

public class SignInJoinFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MovieListener {
    /**
     * Upper bound of the length check in PasswordFocusHandler, which also holds the lower bound of
     * 4.
     */
    protected static final int MAX_PASSWORD_LENGTH = 40;
    protected static final int MAX_ERROR_LINES = 4;
    /**
     * Container whose content showAccountFragment replaces with a SignInFragment.
     */
    public static final int DEFAULT_CONTENT_ID = R.id.base_container;
    protected boolean dirty;
    // views
    EmailEditText emailField;
    /**
     * Shared by two messages: the format error set by showEmailError and the email-in-use text
     * that onEvent sets.
     */
    TextView emailError;
    PasswordEditText passwordField;
    TextView passwordError;
    PhoneNumberEditText phoneField;
    TextView phoneError;
    /**
     * Scrolled by ScrollToBottomTask so that newly shown errors or the sign-up section come into
     * view.
     */
    ScrollView scrollView;

    private View signUpSection;
    private Button submitButton;
    private View helpView;
    /**
     * Package-visible so that PrivacyLinkClickListener can tell a tap on this view from a tap on
     * the other link view.
     */
    TextView privacyLinksView;

    private CheckBox signUpCheckbox;
    private CheckBox rememberCheckbox;

    private LinearLayout formLayout;

    // dialogs
    private ProgressDialog progressDialog;
    /**
     * Holds the latest error dialog so that the next onEvent can dismiss it before handling a new
     * reply.
     */
    private AlertDialog alertDialog;

    // logic
    private AuthResponseListener mAuthResponseListener;

    // services
    private ActivityCallbacks host;
    /**
     * Set in onAttach; every other service field below is taken from it.
     */
    private ServiceLocator managerFactory;
    /**
     * Receives the sign-in submission through cancelByEmail and, when remember-me is checked, the
     * account lookup.
     */
    private CustomerManager2 accountManager;
    private CustomerManager dataStore;
    /**
     * Bound to the activity; passed to each loadAccount call and used to save the account records
     * after sign-in.
     */
    private AppStorageManager loyaltyManager;

    // listeners
    private IndexedClickHandler privacyLinkListener = new PrivacyLinkClickListener(this);
    /**
     * Created with the fragment and attached to their fields in onActivityCreated.
     */
    private ValidationListener phoneValidationListener = new PhoneFocusHandler(this);
    private ValidationListener emailValidationListener = new EmailFocusHandler(this);
    private ValidationListener passwordValidationListener = new PasswordFocusHandler(this);

    // tags
    private static final String TAG = "MyAccountSignInJoinFragment";

    // focus states
    boolean emailValid;
    /**
     * All start false, so a field counts as invalid in onClick and updateSubmitButton until its
     * handler reports it valid.
     */
    boolean passwordValid;
    boolean phoneValid;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks ServiceLocatorProvider or ActivityCallbacks fails here at attach with
        // a ClassCastException instead of failing at first use.
        try {
            managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
            accountManager = managerFactory.getCacheManager();
            dataStore = managerFactory.getDataStore();
            loyaltyManager = managerFactory.getLoyaltyManager(activity);
            host = (ActivityCallbacks) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ManagerFactoryProvider");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getLayoutId so that subclasses can swap it; it is inflated without
        // a parent.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accountManager = managerFactory.getCacheManager();
        formLayout = (LinearLayout) getView().findViewById(R.id.accountLayout);

        emailError = (TextView) getView().findViewById(R.id.emailErrorView);
        passwordError = (TextView) getView().findViewById(R.id.passwordErrorView);
        phoneError = (TextView) getView().findViewById(R.id.phoneErrorView);

        signUpSection = getView().findViewById(R.id.signUpSection);
        scrollView = (ScrollView) getView().findViewById(R.id.scroller);

        submitButton = (Button) getView().findViewById(R.id.continueButton);
        submitButton.setOnClickListener(this);
        rememberCheckbox = (CheckBox) getView().findViewById(R.id.rememberCheckbox);
        // Found through the back button id; a click on it replaces this fragment with a
        // SignInFragment.
        helpView = (TextView) getView().findViewById(R.id.backButton);

        privacyLinksView = (TextView) getView().findViewById(R.id.privacyStatementLink);
        // both checkbox labels share one bold span over their first word
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.rememberLogin));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolds the first 7 characters of the remember label, and the sign-up label gets its first
        // 8; each end must fit the string's length, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(boldSpan, 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rememberCheckbox.setText(builder);

        signUpCheckbox = (CheckBox) getView().findViewById(R.id.signUpCheckbox);
        builder = new SpannableStringBuilder(getString(R.string.sign_up));
        builder.setSpan(boldSpan, 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        signUpCheckbox.setText(builder);
        // The checked-change callback drives the sign-up section, while the click listeners set
        // below only mask the password again.
        signUpCheckbox.setOnCheckedChangeListener(SignInJoinFragment.this);

        mAuthResponseListener = new AuthResponseListener(SignInJoinFragment.this);

        rememberCheckbox.setOnClickListener(this);
        signUpCheckbox.setOnClickListener(this);
        helpView.setOnClickListener(this);

        emailField = (EmailEditText) getView().findViewById(R.id.emailField);
        passwordField = (PasswordEditText) getView().findViewById(R.id.passwordField);
        phoneField = (PhoneNumberEditText) getView().findViewById(R.id.phoneField);

        emailField.setValidationListener(emailValidationListener);
        // Built-in errors are switched off for email and password, whose messages come from
        // emailError and passwordError through the handlers; the phone field keeps its default.
        emailField.setErrorsEnabled(false);

        passwordField.setValidationListener(passwordValidationListener);
        passwordField.setErrorsEnabled(false);

        phoneField.addTextChangedListener(new PhoneNumberFormatter(this));
        phoneField.setValidationListener(phoneValidationListener);

        setupPrivacyLinks();
        // Takes focus for the email field and asks for the soft keyboard to be shown.
        focusEmailField();

        // Focusing or touching the password field reveals it. Losing focus, touching elsewhere on
        // the form, clicking a checkbox or submitting masks it again.
        passwordField.setOnFocusChangeListener(new PasswordFocusChangeListener(this));

        passwordField.setOnTouchListener(new PasswordClearTouchListener(this));
        formLayout.setOnTouchListener(new PasswordMaskTouchListener(this));

        // Runs again on each onResume.
        refreshViewState();

    }

    /**
     * Get the layout id for the fragment view. Override in inheriting classes to change default view layout  for fragment.
     *
     * @return the layout id.
     */
    protected int getLayoutId() {
        return R.layout.my_account_sign_in_join;
    }


    /**
     * Loads the stored customer, logs whether it has a usable GUID, and applies the image filter
     * for that customer; nothing on screen changes.
     */
    private void refreshViewState() {
        Logger.info(TAG, "Handling view state");

        Customer info = dataStore.loadAccount(getActivity(), loyaltyManager);
        // A customer counts as present only with the GUID flag set and a non-empty GUID value.
        if (!(info.hasGuid() && !GeneralUtils.isEmpty(info.getGuid()))) {
            Logger.info(TAG, "Customer is NULL");
        } else {
            Logger.info(TAG, "Customer athenticated: " + info.hasGuid());
            Logger.info(TAG, "Customer email: " + info.getEmail());

        }
        managerFactory.getImageLoader().applyFilter(info);
        Logger.info(TAG, "Signed out");
    }


    private void focusEmailField() {
        emailField.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void setupPrivacyLinks() {
        // Both link views get spans for the same two phrases. The list order, privacy policy first
        // and terms second, lines up with the indices 0 and 1 that PrivacyLinkClickListener
        // handles.
        TextView privacyLinks = (TextView) getView().findViewById(R.id.flipperPrivacyStatementLink);
        ArrayList<String> linksToFind = new ArrayList<String>();
        linksToFind.add("Your Privacy Rights -- Privacy Policy");
        linksToFind.add("Terms of Use");
        TextUtil.setClickableSpans(privacyLinks, linksToFind, getResources().getColor(R.color.link), privacyLinkListener);
        TextUtil.setClickableSpans(privacyLinksView, linksToFind, getResources().getColor(R.color.link), privacyLinkListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshViewState();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every checked change masks the password again before the box is looked at.
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Check which checkbox was clicked

        if (buttonView != null) {
            switch (buttonView.getId()) {
            case R.id.rememberCheckbox:
                // remember me checkbox, don't do anything when checked or unchecked
                break;
            case R.id.signUpCheckbox:
                // Checking reveals the phone section and scrolls to it; unchecking hides the
                // section and any phone error. Either way submit is recomputed, because phone
                // validity counts only while the box is checked.
                if (isChecked) {
                    signUpSection.setVisibility(View.VISIBLE);
                    scrollToBottom();
                } else {
                    signUpSection.setVisibility(View.GONE);
                    if (phoneError != null) {
                        phoneError.setVisibility(View.GONE);
                    }
                }
                updateSubmitButton();
                break;
            }
        }
    }

    @Override
    public void onEvent(BaseItem response) {
        Logger.info(TAG, "IEventListener");

        // Both dialogs close first, so that each outcome below starts with neither one showing.
        dismissProgressDialog();
        dismissAlertDialog();

        // Any reply that is not a MediaEntry is treated as null and only gets the unexpected-error
        // toast.
        MediaEntry result = (response instanceof MediaEntry) ? (MediaEntry) response : null;

        if (result == null) {
            // There was an unexpected error
            Toast.makeText(this.getActivity(), this.getString(R.string.unexpectedError), Toast.LENGTH_SHORT).show();
        } else if (result.hasExtras()) {

            // Metadata without a GUID refreshes this service's stored account, if any, before the error is reported.
            if (result.getMetadata() != null && !result.getMetadata().hasGuid()
                    && dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio) != null) {
                dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio).refresh();
            }

            Logger.error(TAG, "Received exception ", response.getExtras());
            // AccountAlreadyExists is handled in place only while the activity is not finishing;
            // any other code, or a finishing activity, falls through to the general error dialog.
            boolean addressed = false;
            if (result.getExtras() != null && result.getExtras().getCode() != null
                    && !getActivity().isFinishing() && "AccountAlreadyExists".equals(result.getExtras().getCode())) {
                emailError.setText(R.string.emailInUse);
                emailError.setVisibility(View.VISIBLE);
                emailField.requestFocus();
                scrollToBottom();
                addressed = true;
            }


            // general error message
            if (result.getExtras() != null && !addressed) {
                showErrorDialog(getString(R.string.unexpectedError));
            }
        } else if (result.getMetadata() != null && GeneralUtils.isEmpty(result.getMetadata().getGuid())) {
            // Reached with no extras and an empty metadata GUID, which is reported as an email
            // already in use; the stored account is refreshed first when the GUID flag is absent.
            if (!result.getMetadata().hasGuid()
                    && dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio) != null) {
                dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio).refresh();
            }
            emailField.requestFocus();
            emailError.setText(R.string.emailInUse);
            emailError.setVisibility(View.VISIBLE);
            scrollToBottom();
        } else {
            // login success
            Customer li = dataStore.loadAccount(getActivity(), loyaltyManager);
            // The typed credentials are copied onto the customer that loadAccount returns.
            li.setEmail(emailField.getText().toString());
            li.setPassword(passwordField.getText().toString());
            if (dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio) != null) {
                dataStore.loadAccount(getActivity(), loyaltyManager).getAccount(SharingService.Brabelio)
                        .openWithListener(getActivity(), loyaltyManager, result.getMetadata());
            }

            Toast toast = Toast.makeText(this.getActivity(), getString(R.string.accountInfoUpdated), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            String email = emailField.getText().toString();
            Boolean saveEmail = rememberCheckbox.isChecked();

            // The lookup runs only when remember-me is checked and the email passes
            // Validator.isEmail; its reply goes to AuthResponseListener, which logs any extras.
            if (Validator.isEmail(email) && saveEmail == true) {
                accountManager.loadByKey(email, mAuthResponseListener);
            }

            refreshViewState();

            // The account is saved and the DataEvent is posted before host.onSignedIn, so both
            // happen before the host reacts.
            loyaltyManager.saveAccountRecords(dataStore.loadAccount(getActivity(), loyaltyManager), getActivity());
            EventBus.post(DataEvent.class, new DataEvent(dataStore.loadAccount(getActivity(), loyaltyManager)));

            host.onSignedIn();

        }
    }

    @Override
    public void onClick(View v) {
        // hide soft keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for every click handled here, whichever view was clicked.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (v == submitButton) {

            // Moving focus to the button takes it from the field that had it, which can run that
            // field's validation before the flags below are read.
            submitButton.requestFocus();
            String password = passwordField.getText().toString();
            String email = emailField.getText().toString();
            String phone = ShowtimeFormatter.digitsOnly(phoneField.getText().toString());

            if (!emailValid) {
                showEmailError();
            } else {
                emailError.setVisibility(View.GONE);
            }

            if (!passwordValid) {
                showPasswordError();
            } else {
                passwordError.setVisibility(View.GONE);
            }

            // A phone error matters only while sign-up is checked; otherwise any phone error is
            // hidden.
            if (!phoneValid && (signUpCheckbox != null && signUpCheckbox.isChecked())) {
                showPhoneError();
            } else {
                phoneError.setVisibility(View.GONE);
            }

            // Same condition as updateSubmitButton. For example, valid email and password with an
            // invalid phone still submit when sign-up is unchecked.
            if (emailValid && passwordValid && (phoneValid || !signUpCheckbox.isChecked())) {
                // Dismissing first keeps a repeated submit from stacking a second showing of the
                // reused dialog.
                dismissProgressDialog();
                showProgressDialog();

                Customer li = new Customer();
                li.setEmail(email);
                li.setPassword(password);
                // To get here with sign-up checked, phoneValid must be true, so this is true
                // exactly when the phone is valid; a valid phone is sent even with sign-up
                // unchecked.
                if (phoneValid || signUpCheckbox.isChecked()) {
                    li.setStoredPassword(phone);
                }

                // The reply comes back to this fragment's onEvent.
                accountManager.cancelByEmail(li, this);
            }
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (v == rememberCheckbox || v == signUpCheckbox) {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (v == helpView) {
            showAccountFragment();
        }
    }

    protected void showProgressDialog() {
        // Built once and reused; it cannot be cancelled, so it stays up until onEvent dismisses
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(this.getString(R.string.progressBarSubmittingData));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    protected void showErrorDialog(String message) {
        Activity activity = this.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.sorryMessage);
        builder.setIcon(R.drawable.udpopdown_callout);
        builder.setMessage(message);
        // Not cancellable, so only the OK button closes it, through DialogDismissListener.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogDismissListener(this));

        alertDialog = builder.create();

        alertDialog.show();
    }

    protected void dismissProgressDialog() {
        try {
            // Called before any dialog exists, dismiss throws on the null field, and the exception
            // is swallowed so that onEvent carries on.
            progressDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    protected void dismissAlertDialog() {
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    public void showAccountFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = new SignInFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // No back stack entry is added, so Back does not return to this fragment.
        transaction.replace(DEFAULT_CONTENT_ID, fragment);
        transaction.commit();
    }

    final void updateSubmitButton() {
        // For example, valid email and password with sign-up checked and an invalid phone leave
        // submit disabled; unchecking sign-up enables it.
        submitButton.setEnabled(emailValid && passwordValid && (phoneValid || !signUpCheckbox.isChecked()));
    }

    final void showEmailError() {
        emailError.setText(R.string.emailErrorMessage);
        emailError.setVisibility(View.VISIBLE);
        // Each error display scrolls so the message comes into view below the form.
        scrollToBottom();
    }

    final void showPasswordError() {
        passwordError.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    final void showPhoneError() {
        phoneError.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Each call posts its own task, so several errors shown together queue several scrolls to
        // the same bottom.
        scrollView.post(new ScrollToBottomTask(SignInJoinFragment.this));
    }

}
