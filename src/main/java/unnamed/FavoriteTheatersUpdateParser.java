/*
 * Reads a result code and an error from an update reply into the results map. The code attribute
 * of <resultcode> is stored under "resultcode". An error built from the id attribute of <error>
 * and the text of its <message> is stored under "err" when </errors> closes. inError links message
 * text to an open error, and every end tag is logged with its text.
 */
package unnamed;

import org.xml.sax.Attributes;

public class FavoriteTheatersUpdateParser extends XmlResponseParser {
	
	public static final String TAG_FAN_REVIEW_ID = "frdi";
	public static final String TAG_DATA = "data";
	public static final String TAG_RESULT_CODE = "resultcode";
	private static final String LOG_TAG = "FavoriteTheatersUpdateParser";
	private static final String TAG_MESSAGE = "message";
	
	/* Backing Values */
	private String resultCode;
	
	private String errorId;
	private String errorIdAttribute;
	private BaseException error;
	private boolean inError = false;
	
	private final String errorTag = "error";
	private final String errorsTag = "errors";
	

	
	@Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes)
	{
		if (theTag.equals(TAG_RESULT_CODE))
		{
			// Read at the opening tag and published at the closing tag, so a missing attribute
			// stores null.
			this.resultCode = attributes.getValue("code");
		}
		else if (theTag.equals(errorTag)){
			this.errorIdAttribute = attributes.getValue("id");
			inError = true;
		}
	}
	
	@Override
	public void endElement(String theUri, String theTag, String theName)
	{ 	
		if (theTag.equals(TAG_RESULT_CODE))
		{  	
				this.results.put(TAG_RESULT_CODE, this.resultCode);
        }
		else if (theTag.equals(TAG_MESSAGE)){
			// A <message> outside an open error is ignored.
			if (inError) {
				String messageText = text;
				this.error = new BaseException(errorIdAttribute, messageText, null);
			}
			
		}
		else if (theTag.equals(errorsTag)) {
			// If no <message> closed inside an error, this stores null or a BaseException kept
			// from an earlier block.
			results.put("err", this.error);
			inError = false;
		}
		Log2.log(LOG_TAG, String.format("tag %s value[%s]", theTag, text));
        this.text="";
	}
	
	
	
}
