/*
 * Keeps a user's login and profile fields and implements Booking by mapping its generic accessors
 * onto them: title is the email, subtitle the user name, description the password and image URL
 * the guid. process and openWithOptions hand this object and a callback to the account manager;
 * the callback copies the fetched fields back in. open restores email and password from the stored
 * account snapshot, and openWithListener saves them.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

public class RegalUser implements Booking {

	protected String userEmail;
	protected String userName;
	protected String userPassword;
	protected String userGuid;
    protected Boolean loggedIn;
	
	protected String firstName;
	protected String lastName;
	protected String cardNumber;
	protected Date dateOfBirth;
	protected boolean optInNews;
	protected boolean optInPartner;
	protected boolean active;
	protected String sessionToken;
    protected Customer session;
	
	public RegalUser(Customer sess) {
		this.session = sess;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public boolean isOptInNews() {
		return optInNews;
	}

	public void setOptInNews(boolean optInNews) {
		this.optInNews = optInNews;
	}

	public boolean isOptInPartner() {
		return optInPartner;
	}

	public void setOptInPartner(boolean optInPartner) {
		this.optInPartner = optInPartner;
	}

	@Override
	public void openWithOptions(Context context, AppStorageManager settings,
			CustomerManager listener, BaseManager manager, MovieListener delegate) {
		// manager must be the account-manager subtype cast here, or ClassCastException is thrown.
		RegalAccountManager regalManager = (RegalAccountManager) manager;
		// The update callback copies the fetched fields into this object before notifying
		// delegate.
		RegalUserUpdateCallback callback = new RegalUserUpdateCallback(this, delegate);
		regalManager.fetchRegalAccount(this, callback);
	}

	@Override
	public void openWithCallback(Context context,
			AppStorageManager settings,
			MovieListener delegate) {
		settings.hasLoginRecord();
		// refresh runs after the settings call, so this path ends with the mapped fields blanked.
		refresh();
	}

	@Override
	public String getTitle() {
		return userEmail;
	}

	@Override
	public String getSubtitle() {
		return userName;
	}

	@Override
	public String getDescription() {
		return userPassword;
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	@Override
	public boolean isActive() {
		// Active means both the email and the password are non-blank, as judged by
		// GeneralUtils.isBlank.
		return !GeneralUtils.isBlank(userEmail) && !GeneralUtils.isBlank(userPassword);
	}

	@Override
	public void open(Context context, AppStorageManager settings) {
		// Copies only the email and password from the stored account for this service. When no
		// such account is stored, the fields keep their current values.
		Customer session = settings.loadAccountSnapshot(context);
		RegalUser regal = (RegalUser) session.getAccount(SharingService.Regal);
		if (regal != null) {
			regal.getTitle();
		}
		if (session != null && regal != null) {
			this.userEmail = regal.getTitle();
			this.userPassword = regal.getDescription();
		}
	}

	@Override
	public void setTitle(String title) {
		this.userEmail = title;
	}

	@Override
	public void setImageUrl(String imageUrl) {
		this.userGuid = imageUrl;
	}

	@Override
	public void setSubtitle(String subtitle) {
		this.userName = subtitle;
	}

	@Override
	public void setDescription(String description) {
		this.userPassword = description;
	}

	@Override
	public String getCode() {
		return userGuid;
	}

	/**
	 * setCode writes firstName, which getLabel returns, while getCode returns userGuid, which is
	 * set through setImageUrl. Likewise, setLabel writes lastName, which getKey returns.
	 */
	@Override
	public void setCode(String code) {
		this.firstName = code;
	}

	@Override
	public void openWithListener(Context context, 
			AppStorageManager settings, Customer session) {
		// persist this object to settings
		settings.saveLogin(context, userEmail, userPassword);
	}

	@Override
	public String getLabel() {
		return firstName;
	}

	@Override
	public String getKey() {
		return lastName;
	}

	@Override
	public void setLabel(String label) {
		this.lastName = label;
	}

	/**
	 * Blanks every Booking-mapped field and clears the birth date and both opt-ins. Card number,
	 * session token, active and loggedIn keep their values.
	 */
	@Override
	public void refresh() {
		setSubtitle("");
		setImageUrl("");
		setStatus("");
		setDescription("");
		setTitle("");
		setCode("");
		setLabel("");
		setDateOfBirth(null);
		setOptInNews(false);
		setOptInPartner(false);
	}

	@Override
	public void openWithCallbacks(Context context, 
			AppStorageManager settings, BaseManager manager,
			MovieListener moviesManager) {
	}

	@Override
	public SharingService getDetails() {
		return SharingService.Regal;
	}

	@Override
	public void process(AppStorageManager settings,
			BaseManager manager, MovieListener delegate) {
		RegalAccountManager restTemplate = (RegalAccountManager) manager;
		// The login callback fills this object from the authentication result and then notifies
		// delegate.
		RegalUserLoginCallback callback = new RegalUserLoginCallback(this, delegate);
		restTemplate.authenticateRegalAccount(this, true, callback);
	}

	@Override
	public void processWithCallback(AppStorageManager settings,
			MovieListener delegate) {
		
	}

	/**
	 * Returns true once a non-blank guid is stored through setImageUrl.
	 */
	@Override
	public boolean isCancelled() {
		return !GeneralUtils.isBlank(userGuid);
	}

	@Override
	public void setStatus(String status) {
		// unsupported
	}

	@Override
	public void openWithRequest(Context context, AppStorageManager settings,
			RequestFactory rf, ResultCallback3 callback) {
	}

	public boolean isActive2() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String regalSessionToken) {
		this.sessionToken = regalSessionToken;
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(String.format("mUserEmail {%s}", userEmail));
		buf.append(String.format("mUserName {%s}", userName));
		// A non-blank password is shown as asterisks; the session token is not included at all.
		buf.append(String.format("mUserPassword {%s}", GeneralUtils.isBlank(userPassword) ? "" : "****"));
		buf.append(String.format("mUserGUID {%s}", userGuid));
		buf.append(String.format("mFirstName {%s}", firstName));
		buf.append(String.format("mLastName {%s}", lastName));
		buf.append(String.format("isLoggedIn {%s}", loggedIn));
		buf.append(String.format("mCardNumber {%s}", cardNumber));
		buf.append(String.format("mDOB {%s}", dateOfBirth));
		buf.append(String.format("mOptInNews {%s}", optInNews));
		buf.append(String.format("mOptInPartner {%s}", optInPartner));
		return buf.toString();
	}
	
}
