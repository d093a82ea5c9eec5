/*
 * Stores the access token and expiry of a TokenSession in the private "facebook-session"
 * preferences file, and restores or erases them. Every method does nothing when the context is
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for saving, restoring and clearing the facebook session in the shared preferences.
 */
public class SessionStore {

    private static final String PREFS_NAME = "facebook-session";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    /**
     * Returns false for a null context. Otherwise it returns the result of commit, which is true
     * only when the token and expiry were written.
     */
    public static boolean saveSession(TokenSession session, Context context) {
        boolean result = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();        
            editor.putString(KEY_ACCESS_TOKEN, session.getAccessToken());
            editor.putLong(KEY_EXPIRES_IN, session.getExpiresIn());
            result = editor.commit();
        }
        return result;
    }

    /**
     * Keys that are absent load as a null token and an expiry of 0. The result comes from
     * isSessionValid on the session after loading, not from whether anything was stored.
     */
    public static boolean restoreSession(TokenSession session, Context context) {
        boolean result = false;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
            session.setAccessToken (sharedPreferences.getString(KEY_ACCESS_TOKEN, null));
            session.setExpiresIn(sharedPreferences.getLong(KEY_EXPIRES_IN, 0));
            result = session.isSessionValid();
        }
        return result;
    }

    /**
     * Clears every key in the file, not only the two written by saveSession; the result of commit
     * is ignored.
     */
    public static void clearSession(Context context) {
        if (context != null) {        
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();        
            editor.clear();
            editor.commit();
        }
    }
}
