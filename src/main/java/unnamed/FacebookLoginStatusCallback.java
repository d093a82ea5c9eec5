/*
 * Applies the same reset as the login callback on a successful reply: blank subtitle, image URL
 * and status, the new login state, and a cleared stored user when logged out. It then hands the
 * same event to next, if one was given. A reply with extras reaches nobody.
 */
package unnamed;

import android.content.Context;

class FacebookLoginStatusCallback implements MovieListener {
	final Context context;
	final AppStorageManager session;
	final FacebookAccount account;
	final MovieListener next;

	FacebookLoginStatusCallback(FacebookAccount account,
			AppStorageManager session, Context context, MovieListener next) {
		this.account = account;
		this.session = session;
		this.context = context;
		this.next = next;
	}

	@Override
	public void onEvent(BaseItem event) {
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

			// Go ahead with whatever
			if (next != null) {
				next.onEvent(event);
			}
		}
	}
};
