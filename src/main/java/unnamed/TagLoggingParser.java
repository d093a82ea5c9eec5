/*
 * Logs the names passed to each start and end callback and clears the gathered text after each end
 * tag; it builds no results.
 */
package unnamed;

import org.xml.sax.Attributes;

public class TagLoggingParser extends XmlResponseParser {

	public static String TAG = TagLoggingParser.class.getSimpleName();

	@Override
	public void startElement(String theUri, String theTag, String theName,
			Attributes attributes) {
		Log2.log(TAG, "tag=" + theTag +" name=" + theName);
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
		Log2.log(TAG, "theUri=" + theUri + " theTag=" + theTag + " theName="
				+ theName);
		this.text = "";
	}

}
