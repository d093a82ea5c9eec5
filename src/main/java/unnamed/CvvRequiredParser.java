package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the <cvvrequired /> element, which tells whether
 * the CVV data is required or not.
 */
public class CvvRequiredParser extends XmlResponseParser
{
	/**
	 * XML Parsing constants for <cvvrequired />
	 */
	public static final String CVV_REQUIRED_TAG = "cvvrequired";
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) { }
	
	
	@Override
	public void endElement(String theUri, String theTag, String theName)
	{
		if (theTag.equals(CVV_REQUIRED_TAG))
		{
			// parseBoolean gives true only for "true" in any letter case, so empty or other text
			// stores false.
			this.results.put(CVV_REQUIRED_TAG, Boolean.parseBoolean(this.text));
		}
		// Reset so the next element's value starts empty.
		this.text = "";
	}
}
