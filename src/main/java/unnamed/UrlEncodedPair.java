package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sub-class of NameValuePair that takes a name/value pair, and converts the name and value into a
 * URL encoded String that can then be concatenated together to form query params in a URL
 */
public class UrlEncodedPair extends BasicNameValuePair implements Serializable {
    /**
     * A fixed UID keeps serialized pairs readable after the class changes.
     */
    private static final long serialVersionUID = -4122270561603847496L;

    public UrlEncodedPair(final String key, final String value) {
        super(key, value);
    }

    /**
     * Returns a string that can be used as part of the query params in a URL. Example:
     * <p/>
     * name1=value1&name2=value2
     */
    @Override
    public String toString() {
        String result = "";

        try {
            // A pair with a null name or value renders as an empty string and drops out of the
            // query.
            if (getName() != null && getValue() != null) {
                // Each pair ends with '&', which UrlParameters trims from the last one. For
                // example, "a b"/"x&y" gives "a+b=x%26y&".
                result = URLEncoder.encode(getName(), "UTF-8") + "=" + URLEncoder.encode(getValue(), "UTF-8") + "&";
            }
        } catch (UnsupportedEncodingException uee) {
            Log2.logMessage("cinemaapp", "UTF-8 not supported?");
            // Unencoded fallback, so special characters are passed through as is.
            result = getName() + "=" + getValue() + "&";
        }

        return result;
    }
}
