/*
 * Reads the sign-up status from the signupstatus attribute of a <fanalert> element and stores it
 * in the results map under "signupstatus". Element text is never used and is cleared at each end
 * tag, while both callbacks log the names they receive.
 */
package unnamed;

import org.xml.sax.Attributes;

public class FanAlertSignupParser extends XmlResponseParser {

	public static String TAG = FanAlertSignupParser.class.getSimpleName();
	public static String TAG_RESPONSE = "fanalertsignupbypostalcoderesponse";
	public static String TAG_DATA = "data";
	public static String TAG_FAN_ALERT = "fanalert";
	public static String TAG_SIGNUP_STATUS = "signupstatus";

	private String signupStatus;

	@Override
	public void startElement(String theUri, String theTag, String theName,
			Attributes attributes) {
		Log2.log(TAG, "tag=" + theTag +" name=" + theName);

		theTag = !GeneralUtils.isBlank(theTag) ? theTag : theName;

		if (theTag.equals(TAG_FAN_ALERT)) {
			// A missing attribute makes getValue return null, and that null is what is passed to
			// put.
			this.signupStatus = attributes.getValue(TAG_SIGNUP_STATUS);
			this.results.put(TAG_SIGNUP_STATUS, this.signupStatus);
		}
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
		Log2.log(TAG, "theUri=" + theUri + " theTag=" + theTag + " theName="
				+ theName);
		if (GeneralUtils.isBlank(theTag)) {
		}
		this.text = "";
	}

}
