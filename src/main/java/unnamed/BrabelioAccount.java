/*
 * Keeps one Brabelio sign-in as plain strings behind the Booking interface and drives its login
 * requests. The getters and setters pair up as follows: setTitle feeds getTitle (accountId),
 * setDescription feeds getDescription (email) and setSubtitle feeds getSubtitle (username). The
 * rest cross over: setCode feeds getLabel, setLabel feeds getKey, and setImageUrl feeds getCode.
 * openWithRequest starts a login whose result passes through GuidRetrievalCallback.
 * openWithOptions sends the stored title and description to loadByEmail, and BrabelioLoginCallback
 * takes over from there. refresh blanks every field, and openWithCallback calls it.
 */
package unnamed;

import android.content.Context;

public class BrabelioAccount implements Booking {
	/**
	 * Package-visible on purpose: GuidRetrievalCallback writes the retrieved GUID straight into
	 * this Customer before looking it up.
	 */
	Customer request;
	private String accountId;
	private String username;
	private String email;
	private String lastName;
	private String profileImage;
	private String firstName;

	public BrabelioAccount(Customer request) {
		this.request = request;
	}

	@Override
	public String getCode() {
		return lastName;
	}

	@Override
	public String getDescription() {
		return email;
	}

	@Override
	public String getKey() {
		return firstName;
	}

	@Override
	public String getLabel() {
		return profileImage;
	}

	@Override
	public String getSubtitle() {
		return username;
	}

	@Override
	public String getTitle() {
		return accountId;
	}

	@Override
	public SharingService getDetails() {
		return SharingService.Brabelio;
	}

	@Override
	public void open(Context context, AppStorageManager session) {
		// Restores only accountId, email and username from the Brabelio account saved in the
		// session. If no customer or no Brabelio account is stored, every field keeps its current
		// value.
		Customer customer = session.loadAccount(context);
		// The cast assumes the account stored under SharingService.Brabelio is a BrabelioAccount;
		// any other type throws ClassCastException.
		BrabelioAccount account = customer == null ? null : (BrabelioAccount) customer.getAccount(SharingService.Brabelio);

		if (customer != null && account != null) {
			this.accountId = account.getTitle();
			this.email = account.getDescription();
			this.username = account.getSubtitle();
		}
	}

	@Override
	public void openWithListener(Context context, AppStorageManager session, Customer customer) {
		session.saveAccount(context, customer);
	}

	@Override
	public void openWithRequest(Context context, AppStorageManager session, RequestFactory request2, ResultCallback3 listener) {
		Logger.logMessage("Enter Begin Loggin");
		// The login reply goes to GuidRetrievalCallback, which stores the GUID on this account's
		// Customer and then issues the lookup that reaches the listener.
		request2.loginCustomer(request).executeWithObserver(new GuidRetrievalCallback(this, listener, request2));
	}

	@Override
	public void openWithCallback(Context context, AppStorageManager session, MovieListener next) {

		session.hasAccountRecord();
		// Ends with every field set to an empty string, so isActive then returns false.
		refresh();
	}

	@Override
	public void processWithCallback(AppStorageManager session, MovieListener next) {

	}

	@Override
	public void setCode(String code) {
		this.profileImage = code;
	}

	@Override
	public void setDescription(String description) {
		this.email = description;
	}

	@Override
	public void setImageUrl(String imageUrl) {
		// The value lands in lastName, which getCode returns and isCancelled tests; getImageUrl
		// does not read it.
		this.lastName = imageUrl;
	}

	@Override
	public void setLabel(String label) {
		this.firstName = label;
	}

	@Override
	public void setStatus(String status) {

	}

	@Override
	public void setSubtitle(String subtitle) {
		this.username = subtitle;
	}

	@Override
	public void setTitle(String title) {
		this.accountId = title;
	}

	@Override
	public boolean isCancelled() {
		// Reports true exactly when lastName, the value given to setImageUrl, is non-blank.
		return !GeneralUtils.isBlank(lastName);
	}

	@Override
	public boolean isActive() {
		// Both fields are required because openWithOptions sends them as the customer's email and
		// password.
		return !GeneralUtils.isBlank(accountId) && !GeneralUtils.isBlank(email);
	}

	@Override
	public void process(AppStorageManager session, BaseManager request, MovieListener next) {

	}

	@Override
	public void openWithCallbacks(Context context, AppStorageManager session, BaseManager request, MovieListener next) {

	}

	@Override
	public void openWithOptions(Context context, AppStorageManager session, CustomerManager request, BaseManager request2, MovieListener next) {
		// The cast requires request2 to be a CustomerManager2, or it throws ClassCastException.
		CustomerManager2 handler2 = (CustomerManager2) request2;
		Customer c = request.loadAccount(context, session);
		// accountId becomes the customer's email and the email field becomes the password, in that
		// order, before the lookup.
		c.setEmail(accountId);
		c.setPassword(email);
		handler2.loadByEmail(c, new BrabelioLoginCallback(this, next, handler2));
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	@Override
	public void refresh() {
		// Each field is set through its setter, so each ends up as "" rather than null; the
		// setStatus call stores nothing.
		setSubtitle("");
		setImageUrl("");
		setStatus("");
		setDescription("");
		setTitle("");
		setCode("");
		setLabel("");
	}

}
