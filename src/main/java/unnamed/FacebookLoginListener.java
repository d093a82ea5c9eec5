/*
 * Receives the result of the FacebookManager login started by FacebookAccount.openWithOptions. It
 * copies the profile into that account and into AppStorageManager, then forwards the same event to
 * the wrapped listener in every case, including errors.
 */
package unnamed;

import android.content.Context;

class FacebookLoginListener implements MovieListener
{
    final FacebookAccount account;
    final AppStorageManager storageManager;
    final Context context;
    final MovieListener listener;
    
    FacebookLoginListener(final FacebookAccount account, final AppStorageManager storageManager, final Context context, final MovieListener listener) {
        this.account = account;
        this.storageManager = storageManager;
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public void onEvent(final BaseItem base) {
        // The cast runs before the error check, so even an error event must be a UserProfile2.
        final UserProfile2 response = (UserProfile2)base;
        if (base.hasExtras()) {
            Log2.log("FacebookAccount", "beginLogin event callback, exception error code: " + base.getExtras().getCode());
        }
        else {
            Log2.log("FacebookAccount", "beginLogin event callback, no exception");
            Log2.log("FacebookAccount", String.format("isUserLoggedIntoFacebook?[%s]", response.isFacebookUserLoggedIn()));
            // UserProfile2 getters are read in a shifted order: getLastName supplies the user
            // name, getFirstName the user id, getEmail the first name, getAvatarUrl the last name
            // and getProfileUrl the email. This matches the account setters and saveFacebookUser's
            // parameter order, and the log labels follow the same mapping.
            Log2.log("FacebookAccount", String.format("userName[%s]", response.getLastName()));
            Log2.log("FacebookAccount", String.format("firstName[%s]", response.getEmail()));
            Log2.log("FacebookAccount", String.format("lastName[%s]", response.getAvatarUrl()));
            Log2.log("FacebookAccount", String.format("userID[%s]", response.getFirstName()));
            Log2.log("FacebookAccount", String.format("email[%s]", response.getProfileUrl()));
            this.account.setLoggedIn(response.isFacebookUserLoggedIn());
            this.account.setSubtitle(response.getLastName());
            this.account.setImageUrl(response.getFirstName());
            this.account.setStatus(String.format("http://graph.facebook.com/%s/picture", response.getFirstName()));
            this.account.setCode(response.getEmail());
            this.account.setLabel(response.getAvatarUrl());
            this.account.setEmail(response.getProfileUrl());
            // The net effect is that the profile stays stored when the user is logged in and is
            // cleared otherwise, since clearFacebookUser runs after this save.
            this.storageManager.saveFacebookUser(this.context, response.getLastName(), response.getFirstName(), response.getEmail(), response.getAvatarUrl(), response.getProfileUrl());
            if (!response.isFacebookUserLoggedIn()) {
                this.storageManager.clearFacebookUser(this.context);
            }
            else {
                this.storageManager.saveFacebookUser(this.context, response.getLastName(), response.getFirstName(), response.getEmail(), response.getAvatarUrl(), response.getProfileUrl());
            }
        }
        this.listener.onEvent(base);
    }
}
