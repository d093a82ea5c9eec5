/*
 * Builds one Customer from an account lookup reply and stores it in the inherited results map
 * under "customer" when </customer> closes. startElement only creates the Customer at the first
 * <customer>. endElement copies the gathered text of each known child element into the matching
 * setter and then clears the text. Tags are matched by their local name only, so the parser
 * depends on a namespace-aware SAX reader that fills that name in.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses a customer account lookup response into a Customer.
 */
public class CustomerAccountLookupParser extends XmlResponseParser {
	
	/*
	 * XML Tag and Element Constants
	 */
	public static final String TAG_CUSTOMER = "customer";
	public static final String TAG_CUSTOMER_GUID = "customerguid";
	public static final String TAG_USERNAME = "username";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_FIRST_NAME = "firstname";
	public static final String TAG_LAST_NAME = "lastname";
	public static final String TAG_CC_NUMBER = "ccnumber";
	public static final String TAG_CC_EXP_MONTH = "ccexpmonth";
	public static final String TAG_CC_EXP_YEAR = "ccexpyear";
	public static final String TAG_CC_TYPE = "cctype";
	public static final String TAG_BILLING_POSTAL_CODE = "billingpostalcode";
	private static final String LOG_TAG = "CustomerAccountLookupParser";
	/*
	 * Declared Variables 
	 */
	private Customer customer;

    @Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes) 
	{
		// Check to see if this is a new customer object...
		if (theTag.equals(TAG_CUSTOMER))
		{
			// If customer hasn't been initialized yet, we'll do that here...
			if (this.customer == null)
			{
				// Later <customer> elements reuse this instance rather than replacing it.
				this.customer = new Customer();
			}
		}
	}
    @Override
	public void endElement(String theUri, String theTag, String theName) 
	{
		if (theTag.equals(TAG_CUSTOMER))
		{
			if (customer != null)
			{
				// The Customer is published when its element closes, so child values that close
				// after </customer> still change the stored object but come after the map entry
				// was made.
				this.results.put("customer", customer);
			}
		}
		else if (theTag.equals(TAG_EMAIL))
		{
			// Child elements that close before any <customer> has opened find no Customer and
			// their text is dropped.
			if (this.customer != null)
			{
				customer.setEmail(this.text);
			}
		}
		else if (theTag.equals(TAG_CUSTOMER_GUID))
		{
			if (this.customer != null)
			{
				customer.setGuid(this.text);
			}
		}
		else if (theTag.equals(TAG_FIRST_NAME))
		{
			if (this.customer != null)
			{
				customer.setFirstName(this.text);
			}
		}
		else if (theTag.equals(TAG_LAST_NAME))
		{
			// The last name is logged even when no Customer exists to receive it.
			Log2.log(LOG_TAG, "found last name: " + this.text);
			if (this.customer != null)
			{
				customer.setLastName(this.text);
			}
		}
		else if (theTag.equals(TAG_USERNAME))
		{
			if (this.customer != null)
			{
				customer.setUserName(this.text);
				Log2.log(LOG_TAG, "username =" + this.text);
			}
		}
		else if (theTag.equals(TAG_CC_NUMBER))
		{
			if (this.customer != null)
			{
  			customer.setCreditCardNumber(this.text);
			}
		}
		else if (theTag.equals(TAG_CC_EXP_MONTH))
		{
			if (this.customer != null)
			{
				customer.setCreditCardExpMonth(this.text);
			}
		}
		else if (theTag.equals(TAG_CC_EXP_YEAR))
		{
			if (this.customer != null)
			{
				customer.setCreditCardExpYear(this.text);
			}
		}
		else if (theTag.equals(TAG_CC_TYPE))
		{
			if (this.customer != null)
			{
				// CreditCard.typeFromName turns the card type text into the value the Customer
				// stores, rather than keeping the raw text.
				customer.setCreditCardType(CreditCard.typeFromName(this.text));
			}
		}
		else if (theTag.equals(TAG_BILLING_POSTAL_CODE))
		{
			if (this.customer != null)
			{
				customer.setBillingPostalCode(this.text);
			}
		}
		// Cleared after every end tag, matched or not, so the next element starts with no leftover
		// text.
		this.text = "";
	}
}
