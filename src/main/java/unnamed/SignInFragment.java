/*
 * Sign-in screen that switches between a signed-out form and a signed-in panel based on the stored
 * customer. onAttach takes the session, account store and cache from the host's service locator.
 * onActivityCreated finds the views, attaches listeners built around this fragment, loads the
 * customer and calls updateViewState. The package-visible emailValid and passwordValid flags gate
 * both the sign-in button and attemptSignIn. attemptSignIn copies the typed credentials onto a
 * freshly loaded customer and opens its account, with signInCallback receiving the result.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.common.controls.EmailEditText;
import com.brabelio.common.controls.PasswordEditText;

public class SignInFragment extends Fragment {
	private static final String TAG = "MyAccountInfoFragment";
    /**
     * HTML template whose %s is filled, in bold, with the customer's first non-empty text.
     */
    private static final String SIGNED_IN_FORMAT = "Signed in as <b>%s</b>";
    ActivityCallbacks activityCallbacks;
	ProgressDialog signingInDialog;
	private View signedInPanel;
	private View signedOutPanel;
	private TextView signedInLabel;
	EmailEditText emailField;
    TextView emailErrorView;
    View passwordErrorView;
	PasswordEditText passwordField;
    Button signInButton;
	private Button signOutButton;
	private View createAccountButton;
    /**
     * Both flags start false, so the sign-in button stays disabled until both become true.
     */
    boolean emailValid;
    boolean passwordValid;
    Customer customer;
    AppStorageManager session;
    ServiceLocator managerFactory;
    private CustomerManager accountManager;
    private CustomerManager2 sessionStore;

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			managerFactory = ((ServiceLocatorProvider) activity).getServiceLocator();
            session = managerFactory.getLoyaltyManager(activity);
            accountManager = managerFactory.getDataStore();
            sessionStore = managerFactory.getCacheManager();
            activityCallbacks = (ActivityCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ManagerFactoryProvider");
		}
	}

    /**
     * These field initializers run before onAttach and hold this fragment; onActivityCreated
     * attaches them to the views.
     */
    private ValidationListener emailWatcher = new AccountEmailFocusHandler(this);
    private ValidationListener passwordWatcher = new AccountPasswordFocusHandler(this);

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null parent, so the root element's layout params are not resolved
		// against the container.
		return inflater.inflate(getLayoutResId(), null);
	}

    private View.OnClickListener signInClickListener = new ContinueClickListener(this);

    private View.OnClickListener createAccountClickListener = new BackClickListener(this);

    private View.OnClickListener signOutClickListener = new SubmitClickListener(this);

    private MovieListener signInCallback = new AuthenticationListener(this);

	/**
	 * Overridable so a subclass can supply another layout, which must contain every view id looked
	 * up below.
	 */
	protected int getLayoutResId() {
		return R.layout.fragment_my_account_sign_in;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		emailField = ((EmailEditText) getView().findViewById(R.id.fragment_join_edittext_email));
		passwordField = ((PasswordEditText) getView().findViewById(R.id.fragment_join_edittext_password));
		signedInLabel = (TextView) getView().findViewById(R.id.fragment_sign_in_label);
		signInButton = (Button) getView().findViewById(R.id.fragment_join_button_continue);
		signOutButton = (Button) getView().findViewById(R.id.fragment_join_button_submit);
		signedOutPanel = getView().findViewById(R.id.fragment_sign_in_logged_out);
		signedInPanel = getView().findViewById(R.id.fragment_sign_in_logged_in);
		createAccountButton = getView().findViewById(R.id.fragment_join_button_back);
		emailErrorView = ((TextView) getView().findViewById(R.id.fragment_join_edittext_email_errors));
		passwordErrorView = ((TextView) getView().findViewById(R.id.fragment_join_edittext_password_errors));

		// Hook up the onClick listeners
		signInButton.setOnClickListener(signInClickListener);
		signOutButton.setOnClickListener(signOutClickListener);
		createAccountButton.setOnClickListener(createAccountClickListener);

		// Add text watchers
        emailField.setValidationListener(emailWatcher);
		passwordField.setValidationListener(passwordWatcher);

		// Turn off errors on the textboxes
        emailField.setErrorsEnabled(false);
		passwordField.setErrorsEnabled(false);

		// Set up listeners
		passwordField.setOnEditorActionListener(new PasswordDoneListener(this));
		TextView forgotTextView = (TextView) getView().findViewById(R.id.fragment_sign_in_forgot_password);
		forgotTextView.setOnClickListener(new ForgotPasswordListener(this));

        // Load account
        customer = accountManager.loadAccount(getActivity(), session);
		// Created once per view; attemptSignIn shows it, and the user cannot cancel it with back.
		signingInDialog = new ProgressDialog(getActivity());
		signingInDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		signingInDialog.setMessage("Signing In...");
		signingInDialog.setCancelable(false);
        updateViewState();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handle what we show as the currently logged in information
     */
    final void updateViewState() {
        Log2.debug(TAG, "Handling view state");

        // Refresh the account info
        customer = accountManager.loadAccount(getActivity(), session);

        // Dump logged in if we have one
        if (customer.hasGuid() && !GeneralUtils.isEmpty(customer.getGuid())) {
            Log2.debug(TAG, "Customer athenticated: " + String.valueOf(customer.hasGuid()));
            Log2.debug(TAG, "Customer email: " + customer.getEmail());
        } else {
            Log2.debug(TAG, "Customer is NULL");

        }

        // Change the view state
        if(customer.hasEmailAndPassword()) {
            managerFactory.getImageLoader().removeFilter(customer);
            Log2.debug(TAG, "Signed in");
            // Show user signed in panel
            signedOutPanel.setVisibility(View.GONE);
            signedInPanel.setVisibility(View.VISIBLE);

            // Update label
            signedInLabel.setText(Html.fromHtml(String.format(SIGNED_IN_FORMAT,
                    MovieIcons.getFirstNonEmptyText(customer))));

            // Turn off create button
            createAccountButton.setVisibility(View.GONE);
        } else {
            managerFactory.getImageLoader().applyFilter(customer);
            Log2.debug(TAG, "Signed out");

            // Hide logged in panel
            signedInPanel.setVisibility(View.GONE);
            signedOutPanel.setVisibility(View.VISIBLE);

            // Turn on create button
            createAccountButton.setVisibility(View.VISIBLE);

            // Make sure the sign in button is in the right state
            updateSignInButton();
        }
    }

    final void updateSignInButton() {
		// Enabled only when both flags are true; a valid email with an invalid password leaves it
		// disabled.
		if (emailValid && passwordValid) {
			signInButton.setEnabled(true);
		} else {
			signInButton.setEnabled(false);
		}
	}

    /**
     *  Try to login
     */
    final void attemptSignIn() {
        // Take care of password validation if we have some typed in there
        if (!GeneralUtils.isEmpty(passwordField.getText().toString())) {
            passwordValid = true;
        }

        // Sign in if we can
        if (passwordValid && emailValid) {

            // Start loading icon
            emailErrorView.setVisibility(View.GONE);
            passwordErrorView.setVisibility(View.GONE);
            signingInDialog.show();

            // Load account object
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            customer = accountManager.loadAccount(getActivity(), session);
            customer.setEmail(email);
            customer.setPassword(password);

            // Try to authenticate
            customer.getAccount(SharingService.Brabelio)
                    .openWithOptions(getActivity(), session, accountManager, sessionStore, signInCallback);
        } else {
            // Validate fields if we need to
            if (!passwordValid) {
                passwordErrorView.setVisibility(View.VISIBLE);
            }
            if (!emailValid) {
                emailErrorView.setText(R.string.app_email_error_invalid);
                emailErrorView.setVisibility(View.VISIBLE);
            }
        }
    }
	public void showNextFragment(){
		// Replaces the contents of base_container with a new join fragment without adding the
		// transaction to the back stack.
		FragmentManager fm = getFragmentManager();
		SignInJoinFragment f = new SignInJoinFragment();

		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.base_container, f);
		transaction.commit();
	}
}
