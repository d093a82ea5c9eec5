/*
 * Reads a ticket purchase response as a SAX handler and fills an Order, either the one passed in
 * or a new one created when Purchase opens. Child text such as the transaction id, confirmation
 * number and redemption code is copied to the order at each end tag. Barcodes inside
 * MobileTicketing are gathered into a list. Error or err elements become BaseException objects,
 * which are also grouped into a list when an errors or errs wrapper is open. Results are published
 * under the Purchase, MobileTicketing, error and errors keys as each element closes.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TicketPurchaseParser extends XmlResponseParser {

	public static final String PURCHASE_TAG = "Purchase";
	public static final String TRANSACTION_ID_TAG = "transactionid";
	public static final String ENCRYPTED_ID_TAG = "encryptedid";
	public static final String FEE_AMT_TAG = "FeeAmt";
	public static final String TOTAL_QUANTITY_TAG = "TtlQuantity";
	public static final String TOTAL_TAG = "Total";
	public static final String CONF_NUM_TAG = "ConfNum";
	public static final String SURCHARGE_AMT_TAG = "SurchargeAmt";
	public static final String REDEMPTION_CODE_TAG = "RedemptionCode";
	public static final String MOBILE_TICKETING_TAG = "MobileTicketing";
	public static final String BARCODE_TAG = "Barcode";
	public static final String ERRORS_TAG = "errors";
	public static final String ERROR_TAG = "error";
	public static final String METHOD_TAG = "method";
	public static final String MESSAGE_TAG = "message";
	public static final String ERRS_TAG = "errs";
	public static final String ERR_TAG = "err";
	public static final String MTH_TAG = "mth";
	public static final String MSG_TAG = "msg";
	public static final String SOURCE_TAG = "source";
	
	private static final String LOG_TAG = "TicketPurchaseParser";

	/**
	 * Static, so it is shared by every instance; each constructor call resets it to false, which
	 * lets the first valid barcode after construction become the order's mobile barcode.
	 */
	private static boolean barcodeReversed = false;
	
	private ArrayList barcodes;
	private ArrayList errors;
	private BaseException currentError;
	private Order order;
	
	public TicketPurchaseParser(Order order) {
		this.order = order;
		
		this.barcodeReversed = false;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		Log2.log(LOG_TAG, localName);
		if (localName.equals(PURCHASE_TAG)) {
			if (order == null) {
				Log2.log(LOG_TAG, "Creating new Order object");
				order = new Order();
			} else {
				Log2.log(LOG_TAG, "Using old Order object");
			}
		} else if (localName.equals(MOBILE_TICKETING_TAG)) {
			// Barcode elements that come before any MobileTicketing are ignored, because barcodes
			// is still null until this point.
			barcodes = new ArrayList();
		} else if (localName.equals(BARCODE_TAG)) {
			// Each <Barcode> adds its Url and Code pair to the list; the first valid pair
			// is also stored on the order, as (code, url), as its mobile barcode.
			if (barcodes != null) {
				String barcodeUrl = attributes.getValue("Url");
				String barcodeCode = attributes.getValue("Code");
				if (barcodeUrl != null) {
					// Spaces are encoded as %20 in both values; for example, "a b" becomes
					// "a%20b".
					barcodeUrl = barcodeUrl.replace(" ", "%20");
				}
				if (barcodeCode != null) {
					barcodeCode = barcodeCode.replace(" ", "%20");
				}
				if ((barcodeUrl != null && barcodeCode != null) && (barcodeUrl.length() > 0 && barcodeCode.length() > 0)) {
					barcodes.add(new KeyValue2(barcodeUrl, barcodeCode));
				}
				
				order.getConfirmationNumber();
				
				if ((barcodeReversed == false) && (barcodeUrl != null && barcodeUrl.length() > 0) && (barcodeCode != null && barcodeCode.length() > 0)) {
					barcodeReversed = true;
					order.setMobileBarcode(new KeyValue2(barcodeCode, barcodeUrl));
				}
			}
		} else if (localName.equals(ERROR_TAG) || localName.equals(ERR_TAG)) {
			// While an error is pending, further openings are ignored; currentError is cleared
			// when its error or err element closes.
			if (currentError == null) {
				String id = attributes.getValue("id");
				currentError = new BaseException(id, "", null);
			}
		} else if (localName.equals(ERRORS_TAG) || localName.equals(ERRS_TAG)) {
			if (errors == null) {
				errors = new ArrayList();
			}
		}
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals(TRANSACTION_ID_TAG)) {
			if (order != null) {
				// Text fields are copied only when an order exists, which holds from construction
				// or from the Purchase start tag onward.
				order.setTransactionId(text);
			}
		} else if (localName.equals(ENCRYPTED_ID_TAG)) {
			
		} else if (localName.equals(CONF_NUM_TAG)) {
			if (order != null) {
				order.setConfirmationNumber(text);
			}
		} else if (localName.equals(REDEMPTION_CODE_TAG)) {
			if (order != null) {
				order.setRedemptionCode(text);
			}
		} else if (localName.equals(PURCHASE_TAG)) {
			if (order != null) {
				results.put(PURCHASE_TAG, order);
			}
		} else if (localName.equals(MOBILE_TICKETING_TAG)) {
			if (barcodes != null) {
				results.put(MOBILE_TICKETING_TAG, barcodes);
			}
		} else if (localName.equals(MESSAGE_TAG) || localName.equals(MSG_TAG)) {
			if (currentError != null) {
				currentError.setReason(text);
			}
		} else if (localName.equals(ERROR_TAG) || localName.equals(ERR_TAG)) {
			if (errors != null) {
				// When an errors or errs wrapper is open, each closed error is also appended to
				// that list.
				errors.add(currentError);
			}
			
			if (currentError != null) {
				// Non-blank text current at the error's close is used as its message; otherwise any
				// message set by a message or msg child is kept.
				if (text != null && text.trim().length() > 0) {
					currentError.setReason(text);
				}
				// The error key holds only the most recently closed error.
				results.put(ERROR_TAG, currentError);
			}
			
			currentError = null;
		} else if (localName.equals(ERRORS_TAG) || localName.equals(ERRS_TAG)) {
			if (errors != null) {
				results.put(ERRORS_TAG, errors);
			}
			
			// Clearing the list makes a later wrapper start a new list instead of appending to
			// this one.
			errors = null;
		}
		
		text = "";
	}
}
