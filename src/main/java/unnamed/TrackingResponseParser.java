/*
 * Collects tracking entries as StringTuple triples of name, code and url from a tracking XML
 * response, and stores the list under TRACKING_RESPONSE_TAG. A tuple starts at each name element
 * and is filled as name, code and url close. It is added to the list when url closes. A response
 * that carries only a code still produces one entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TrackingResponseParser extends XmlResponseParser {

    public static final String CODE_TAG = "code";
    public static final String TRACKING_RESPONSE_TAG = "TrackingResponse";
    public static final String NAME_TAG = "name";
    public static final String URL_TAG = "url";
    public static final String RESPONSE_TAG = "response";
    private static final String LOG_TAG = "InstallReferrerParser";

    private List trackings;
    private StringTuple current;
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {

        if (localName.equals(TRACKING_RESPONSE_TAG)) {
            trackings = new ArrayList();
        } else if (localName.equals(NAME_TAG)) {
            // Each name start replaces current, so the code and url that follow belong to a fresh
            // tuple.
            current = new StringTuple();
        }
        
        Log2.debug(LOG_TAG, this.text);
    }

    // ------------------------------------------------------------------------
    /**
     * called when the end of an xml tag is found
     */
    @Override
    public void endElement(String uri, String localName, String qName) {

        if (localName.equals(CODE_TAG)) {
            if (current == null)
                current = new StringTuple();
            current.setSecond(this.text);
        } else if (localName.equals(NAME_TAG)) {
            current.setFirst(this.text);
        } else if (localName.equals(URL_TAG)) {
            current.setThird(this.text);
            // The tuple is added but kept as current, so the end-of-response check sees its name
            // and url set.
            trackings.add(current);
        } else if (localName.equals(TRACKING_RESPONSE_TAG)) {
            if (current == null)
                current = new StringTuple();
            // For example, a response with only code "X" produces one tuple (null, "X", null). A
            // tuple already added at url end has a name or url, so it is not added twice.
            if (current.getFirst() == null && current.getThird() == null
                    && current.getSecond() != null) {
                trackings.add(current);
            }
            results.put(TRACKING_RESPONSE_TAG, trackings);
        }

        Log2.debug(LOG_TAG, this.text);
        // The text is cleared after every end tag so the next element starts with empty text.
        this.text = "";
    }
}
