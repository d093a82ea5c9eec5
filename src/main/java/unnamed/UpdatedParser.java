/*
 * Reads the text of <updated> into a boolean stored under "updated" in the results map, passing
 * false as the second argument to GeneralUtils.toBoolean. Other elements are ignored apart from
 * clearing the text.
 */
package unnamed;

import org.xml.sax.Attributes;

public class UpdatedParser extends XmlResponseParser {

	/*
	 * XML Tag and Element Constants
	 */
	public static final String TAG_UPDATED = "updated";

	@Override
	public void startElement(String theUri, String theTag, String theName,
			Attributes attributes) {
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
		if (theTag.equals(TAG_UPDATED)) {
			boolean updated = GeneralUtils.toBoolean(this.text, false);
			this.results.put(TAG_UPDATED, updated);
		}
		this.text = "";
	}
}
