/*
 * Turns a SAX stream for a customer account reply into entries of the inherited results map: a
 * Customer under "customer", the most recently closed error under "error" and the list of errors
 * under "errors". startElement creates the Customer, the current error and the error list on
 * demand. endElement fills them from the text gathered for the closing element and publishes them.
 * The text field is cleared at the end of every endElement call, so a value read there never
 * carries over text from an element closed earlier.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Parses a customer account response together with its list of errors.
 */
public class CustomerAccountErrorParser extends XmlResponseParser {

	public static final String TAG_CUSTOMER = "customer";
	public static final String TAG_CUSTOMER_GUID = "customerguid";
	public static final String TAG_ERRORS = "errors";
	public static final String TAG_ERROR = "error";
	public static final String TAG_METHOD = "method";
	public static final String TAG_MESSAGE = "message";
	public static final String TAG_SOURCE = "source";

	/*
	 * Declared Variables
	 */
	private ArrayList errors;
	private Customer customer;
	private BaseException error;

	private static final String LOG_TAG = "CustomerAccountAuthenticateParser";

	@Override
	public void startElement(String theUri, String theTag, String theName,
			Attributes attributes) {
		// With SAX namespace processing off, the local name arrives empty, so the qualified name
		// is used instead; endElement applies the same fallback so both callbacks compare the same
		// name.
		theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;

		// Check to see if this is a new customer object...
		if (theTag.equals(TAG_CUSTOMER)) {
			// If customer hasn't been initialized yet, we'll do that here...
			if (this.customer == null) {
				// Only the first <customer> creates an instance; any later <customer> elements
				// keep filling the same object.
				this.customer = new Customer();

				// Grab the header and attributes...
				attributes.getValue("authenticated");
				String updated = attributes.getValue("updated");

				// A missing "updated" attribute skips the setter; Boolean.parseBoolean gives true
				// only for "true" in any case, so "yes" sets updated to false.
				if (updated != null) {
					try {
						this.customer.setUpdated(Boolean.parseBoolean(updated
								.toLowerCase()));
					} catch (Exception e) {
						// Do nothing
					}
				}
			}
		} else if (theTag.equals(TAG_ERROR)) {
			// An error is created only when none is open; a blank or missing id becomes the code
			// "", and the reason stays empty until </message> sets it.
			if (this.error == null) {
				String code = attributes.getValue("id");
				this.error = new BaseException(GeneralUtils.isBlank(code) ? ""
						: code, "", null);
			}
		} else if (theTag.equals(TAG_ERRORS)) {
			if (this.errors == null) {
				this.errors = new ArrayList();
			}
		}
	}

	@Override
	public void endElement(String theUri, String theTag, String theName) {
		theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;

		if (theTag.equals(TAG_CUSTOMER)) {
			if (customer != null) {
				this.results.put("customer", customer);
			}
		} else if (theTag.equals(TAG_CUSTOMER_GUID)) {
			if (customer != null) {
				customer.setGuid(this.text);
				Log2.log(LOG_TAG, "Setting Guid: " + this.text);
			}
		} else if (theTag.equals(TAG_MESSAGE)) {
			if (this.error != null) {
				this.error.setReason(this.text);
			}
		} else if (theTag.equals(TAG_ERROR)) {
			// An error is appended and published only when an <errors> list is open, so "error"
			// ends up holding the last one closed; it is cleared either way so the next <error>
			// starts fresh.
			if (errors != null) {
				errors.add(this.error);
				this.results.put("error", this.error);
			}
			this.error = null;
		} else if (theTag.equals(TAG_ERRORS)) {
			if (this.errors != null) {
				this.results.put("errors", this.errors);
			}
			// Dropping the reference makes a later <errors> block start a new list instead of
			// growing the one already published.
			this.errors = null;
		}

		this.text = "";
	}
}
