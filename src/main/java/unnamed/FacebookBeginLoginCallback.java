/*
 * Handles the reply to the Facebook login start. On success it copies the UserProfile2 values into
 * the FacebookAccount, then saves them in the session or clears them there. In every case it then
 * calls the listener with a new, empty ContentResponse.
 */
package unnamed;

import android.content.Context;

class FacebookBeginLoginCallback implements MovieListener {
	final Context context;
	final AppStorageManager session;
	final FacebookAccount account;
	final ResultCallback3 listener;

	FacebookBeginLoginCallback(FacebookAccount account, AppStorageManager session, Context context, ResultCallback3 listener) {
		this.account = account;
		this.session = session;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onEvent(BaseItem event) {
		// The cast runs before any check, so the event must be a non-null UserProfile2 even on the
		// error path.
		UserProfile2 user = (UserProfile2) event;
		if (event.hasExtras()) {
			// On error only the code is logged; the account and session stay untouched, but the
			// listener below is still called.
			Log2.log("FacebookAccount", "beginLogin event callback, exception error code: " + event.getExtras().getCode());
		} else {
			Log2.log("FacebookAccount", "beginLogin event callback, no exception");
			Log2.log("FacebookAccount", String.format("isUserLoggedIntoFacebook?[%s]", user.isFacebookUserLoggedIn()));
			Log2.log("FacebookAccount", String.format("userName[%s]", user.getLastName()));
			Log2.log("FacebookAccount", String.format("firstName[%s]", user.getEmail()));
			Log2.log("FacebookAccount", String.format("lastName[%s]", user.getAvatarUrl()));
			Log2.log("FacebookAccount", String.format("userID[%s]", user.getFirstName()));
			Log2.log("FacebookAccount", String.format("email[%s]", user.getProfileUrl()));
			account.setLoggedIn(user.isFacebookUserLoggedIn());
			account.setSubtitle(user.getLastName());
			account.setImageUrl(user.getFirstName());
			// The status gets a Graph picture address built from the same value passed to
			// setImageUrl.
			account.setStatus(String.format("http://graph.facebook.com/%s/picture", user.getFirstName()));
			account.setCode(user.getEmail());
			account.setLabel(user.getAvatarUrl());
			account.setEmail(user.getProfileUrl());
			// The user is saved first. A logged-out user is then cleared, so that state never
			// leaves stale data; a logged-in user is saved again with the same values.
			this.session.saveFacebookUser(context, user.getLastName(), user.getFirstName(), user.getEmail(), user.getAvatarUrl(), user
					.getProfileUrl());
			if (!user.isFacebookUserLoggedIn()) {
				session.clearFacebookUser(context);
			} else {
				session.saveFacebookUser(context, user.getLastName(), user.getFirstName(), user.getEmail(), user.getAvatarUrl(), user
						.getProfileUrl());
			}
		}
		// Called on both paths with a fresh response carrying no profile data.
		listener.onResult(new ContentResponse());
	}
}
