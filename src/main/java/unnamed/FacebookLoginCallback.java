/*
 * On a successful status reply it blanks the account's subtitle, image URL and status and records
 * the login state. If the user is logged out it also clears the stored user. It then continues
 * with openWithOptions, passing no CustomerManager. A reply with extras is dropped, and next is
 * not called.
 */
package unnamed;

import android.content.Context;

class FacebookLoginCallback implements MovieListener {
	final Context context;
	final AppStorageManager session;
	final FacebookAccount account;
	final BaseManager request;
	final MovieListener next;

	FacebookLoginCallback(FacebookAccount account, AppStorageManager session, Context context, BaseManager request,
			MovieListener next) {
		this.account = account;
		this.session = session;
		this.context = context;
		this.request = request;
		this.next = next;
	}

	@Override
	public void onEvent(BaseItem event) {
		// The cast precedes the extras check, so every event here must be a UserProfile2.
		UserProfile2 user = (UserProfile2) event;
		if (!event.hasExtras()) {
			account.setSubtitle("");
			account.setImageUrl("");
			account.setStatus("");
			account.setLoggedIn(user.isFacebookUserLoggedIn());
			Log2.log(FacebookAccount.ACCOUNT_NAME, "is User logged in to facebook" + user.isFacebookUserLoggedIn());

			if (!user.isFacebookUserLoggedIn()) {
				session.clearFacebookUser(context);
			}

			// Keep going...
			account.openWithOptions(context, session, null, request, next);
		}
	}
};
