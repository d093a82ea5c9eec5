package unnamed;

import org.xml.sax.Attributes;

public class CustomerAuthenticateParser extends XmlResponseParser {
	
	/*
	 * XML Tag and Element Constants
	 */
	public static final String TAG_CUSTOMER = "customer";
	public static final String TAG_CUSTOMER_GUID = "customerguid";
	private static final String LOG_TAG = "CustomerAccountAuthenticateParser";
	
	/*
	 * Declared Variables 
	 */
	private Customer customer;

    @Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes) 
	{
        // Fall back to the qualified name when the parser reports no local name, as a parser
        // without namespace awareness does.
        theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;
		// Check to see if this is a new customer object...
		if (theTag.equals(TAG_CUSTOMER))
		{
			// If customer hasn't been initialized yet, we'll do that here...
			if (this.customer == null)
			{
				// Only the first <customer> creates the object; later ones reuse it.
				this.customer = new Customer();
				
				//Grab the header and attributes...
				attributes.getValue("authenticated");
				String updated = attributes.getValue("updated");
				
				// A missing "updated" attribute gives null, which parseBoolean turns into false.
				this.customer.setUpdated(Boolean.parseBoolean(updated));
			}
		}
	}
    @Override
	public void endElement(String theUri, String theTag, String theName) 
	{
        theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;
		if (theTag.equals(TAG_CUSTOMER))
		{
			if (this.customer != null)
			{
				this.results.put("customer", this.customer);
			}
		}
		else if (theTag.equals(TAG_CUSTOMER_GUID))
		{
			if (this.customer != null)
			{
				// The GUID is kept only after a <customer> start tag has been seen.
				this.customer.setGuid(this.text);
				Log2.log(LOG_TAG, "Setting Guid: " + this.text);
			}
		}
		this.text = "";
	}
}
