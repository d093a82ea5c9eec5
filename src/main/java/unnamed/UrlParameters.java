package unnamed;

import java.util.ArrayList;

/**
 * Arraylist of UrlEncodedPairs that renders as the query params of a URL.
 */
public class UrlParameters extends ArrayList<UrlEncodedPair> {
    private static final long serialVersionUID = 1882950229939227056L;

    /**
     * Method to get full URL param field (everything after the question mark)
     */
    @Override
    public String toString() {
        String result = "";
        // An empty list returns an empty query.
        if (!isEmpty()) {
            for (UrlEncodedPair p : this) {
                result += p.toString();
            }
            // snip off the last '&'
            if (!result.isEmpty()) {
                result = result.substring(0, (result.length() - 1));
            }
        }
        return result;
    }

    public void addParam(final String name, final String value) {
        add(new UrlEncodedPair(name, value));
    }
}
