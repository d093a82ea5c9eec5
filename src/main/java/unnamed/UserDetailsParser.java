package unnamed;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses a user-details response into a UserProfile2. parse is the ResponseParser entry point and
 * returns the same result as parseUser.
 */
public class UserDetailsParser implements ResponseParser {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";

    private static String TAG = "Facebook-PublishToWallParser";

    @Override
    public BaseItem parse(String response) {
        return parseUser(response);
    }

    public UserProfile2 parseUser(String response) {
        Log2.debug("FB response=" + response);
        UserProfile2 user = new UserProfile2();
        try {
            JSONTokener tokener = new JSONTokener(response);
            JSONObject jsonObject = null;
            // Each top-level value must be a JSON object. If there are several, later objects
            // overwrite fields set by earlier ones. An empty response skips the loop and returns a
            // blank profile.
            while (tokener.more()) {
                jsonObject = (JSONObject)tokener.nextValue();
                // Each key is optional and only calls its setter when present, so missing keys
                // leave the matching profile field unchanged.
                if (jsonObject.has(KEY_ID)) {
                    user.setFirstName(jsonObject.getString(KEY_ID));
                }
                if (jsonObject.has(KEY_NAME)) {
                    user.setLastName(jsonObject.getString(KEY_NAME));
                }
                if (jsonObject.has(KEY_FIRST_NAME)) {
                    user.setEmail(jsonObject.getString(KEY_FIRST_NAME));
                }
                if (jsonObject.has(KEY_LAST_NAME)) {
                    user.setAvatarUrl(jsonObject.getString(KEY_LAST_NAME));
                }
                if (jsonObject.has(KEY_EMAIL)) {
                    user.setProfileUrl(jsonObject.getString(KEY_EMAIL));
                    Log2.debug("email=" + jsonObject.getString(KEY_EMAIL));
                }
            }
        }
        catch (Exception ex) {
            Log2.info(TAG, ex.getMessage());
            // Any parse failure, including a value that is not a JSON object, returns null instead
            // of a partly filled profile.
            user = null;
        }
        return user;
    }


}
