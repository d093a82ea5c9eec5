/*
 * Snapshot of a linked social-login user, built from a UserProfile2 and changeable afterwards
 * through plain setters.
 */
package unnamed;

public class FacebookUserResponse extends BaseResponse {

	private boolean loggedIn;

	private boolean verified;

	private String email;
	private String firstName;
	private String lastName;
	private String locale;

	private String facebookId;

	/**
	 * profile must not be null. loggedIn comes from the profile's linked-account login flag and
	 * verified from its general login flag. facebookId is not filled here and stays null until
	 * setFacebookId is called.
	 */
	public FacebookUserResponse(UserProfile2 profile) {
		loggedIn = profile.isFacebookUserLoggedIn();
		verified = profile.isLoggedIn();
		// The profile's fields hold what UserDetailsParser puts there: the e-mail in profileUrl,
		// the first name in email and the last name in avatarUrl.
		email = profile.getProfileUrl();
		firstName = profile.getEmail();
		lastName = profile.getAvatarUrl();
		locale = profile.getAvatarUrl();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLocale() {
		return locale;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isVerified() {
		return verified;
	}

	/**
	 * Reports only the loggedIn flag, for example " facebookUserLoggedinStatus : true" followed by
	 * a newline. The names, the e-mail and the id are left out.
	 */
	@Override
	public String toString() {

		String result = " facebookUserLoggedinStatus : " + loggedIn + "\n";

		return result;
	}
}
