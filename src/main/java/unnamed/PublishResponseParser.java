/*
 * Turns a wall-post response into a UserProfile2. A success marks the profile logged in, an error
 * stores a BaseException in its extras, and null is returned when parsing fails.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses the response of a wall post into a success flag or an error.
 */
public class PublishResponseParser {

    private static final String KEY_ERROR = "error";
    private static final String KEY_TYPE = "type";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ID = "id";

    private static String TAG = "Facebook-PublishToWallParser";

    public static UserProfile2 parse(String response) {
        // Any occurrence of the text "error", even inside a value, selects the error path. For
        // example, {"id":"1_2"} takes the success path.
        return (response.contains(KEY_ERROR)) ? parseError(response) : parseSuccess(response);
    }

    private static UserProfile2 parseError(String response) {
        UserProfile2 user = new UserProfile2();
        try {
            JSONTokener tokener = new JSONTokener(response);
            JSONObject jsonObject = null;
            // Reads each top-level JSON value in turn. If there are several error objects, the
            // last one's exception wins. An empty response skips the loop and returns a blank
            // profile.
            while (tokener.more()) {
                jsonObject = (JSONObject)tokener.nextValue();
                JSONObject error = jsonObject.getJSONObject(KEY_ERROR);
                final String type = error.getString(KEY_TYPE);
                final String message = error.getString(KEY_MESSAGE);
                Log2.info(TAG, type + ":" + message);
                Log2.info(TAG, AppConfig.getGeneralFacebookError());
                // The exception shows the general message from AppConfig; the type and message
                // from the server go only into the cause, for example "OAuthException:msg".
                user.setExtras(new BaseException(type, AppConfig.getGeneralFacebookError(),
                    new Exception(type + ":" + message)));
            }
        }
        catch (Exception ex) {
            Log2.info(TAG, ex.getMessage());
            // A missing type or message, or a value that is not a JSON object, ends here and gives
            // null.
            user = null;
        }
        return user;
    }

    private static UserProfile2 parseSuccess(String response) {
        UserProfile2 user = new UserProfile2();
        try {
            JSONTokener tokener = new JSONTokener(response);
            JSONObject jsonObject = null;
            // Each object must have an "id" key, or getString throws and the result becomes null.
            // The id is read only to check that it is there.
            while (tokener.more()) {
                jsonObject = (JSONObject)tokener.nextValue();
                String postId = jsonObject.getString(KEY_ID);
                user.setLoggedIn(true);
            }
        }
        catch (Exception ex) {
            Log2.info(TAG, ex.getMessage());
            user = null;
        }
        return user;
    }

}
