/*
 * Parses a TicketTypes response into a list of ConcessionItem objects, one for each Ticket
 * element, plus an optional BaseException for an Error element. FeeAmt and SurchargeAmt values are
 * remembered and stamped onto each ticket when it opens. PriceCode, PriceDesc and Price children
 * then fill in the open ticket.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TicketTypesParser extends XmlResponseParser {

	public static final String TICKET_TYPES_TAG = "TicketTypes";
	public static final String FEE_AMT_TAG = "FeeAmt";
	public static final String SURCHARGE_AMT_TAG = "SurchargeAmt";
	public static final String TICKET_TAG = "Ticket";
	public static final String PRICE_CODE_TAG = "PriceCode";
	public static final String PRICE_DESC_TAG = "PriceDesc";
	public static final String PRICE_TAG = "Price";
	public static final String ERROR_TAG = "Error";
	
	private ArrayList ticketTypes;
	private ConcessionItem currentTicketType;
	private BaseException currentError;
	/**
	 * These values are copied into each ticket at its start tag, so a FeeAmt or SurchargeAmt that
	 * appears after a Ticket affects only later tickets; text that cannot be parsed gives 0.
	 */
	private float fee = 0.0f;
	private float surcharge = 0.0f;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals(TICKET_TYPES_TAG)) {
			ticketTypes = new ArrayList();
		} else if (localName.equals(TICKET_TAG)) {
			currentTicketType = new ConcessionItem();
			currentTicketType.setFee(fee);
			currentTicketType.setTaxRate(surcharge);
		} else if (localName.equalsIgnoreCase(ERROR_TAG)) {
			String id = attributes.getValue("id");
			currentError = new BaseException(
					GeneralUtils.isBlank(id) ? "" : id,
					"", null);
		}
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals(FEE_AMT_TAG)) {
			fee = GeneralUtils.toFloat(text, 0.0f);
		} else if (localName.equals(SURCHARGE_AMT_TAG)) {
			surcharge = GeneralUtils.toFloat(text, 0.0f);
		} else if (localName.equals(PRICE_CODE_TAG)) {
			if (currentTicketType != null) {
				currentTicketType.setCode(text);
			}
		} else if (localName.equals(PRICE_DESC_TAG)) {
			if (currentTicketType != null) {
				currentTicketType.setName(text);
			}
		} else if (localName.equals(PRICE_TAG)) {
			if (currentTicketType != null) {
				// The price is parsed as a float and then widened to Double, so 9.99 is stored as
				// 9.989999771118164.
				currentTicketType.setPrice(Double.valueOf(GeneralUtils.toFloat(text, 0.0f)));
			}
		} else if (localName.equals(TICKET_TAG)) {
			if (currentTicketType != null) {
				ticketTypes.add(currentTicketType);
			}
		} else if (localName.equals(TICKET_TYPES_TAG)) {
			if (ticketTypes != null) {
				// The list reaches results only once TicketTypes closes.
				results.put(TICKET_TYPES_TAG, ticketTypes);
			}
		} else if (localName.equalsIgnoreCase(ERROR_TAG)) {
			if (currentError != null) {
				currentError.setReason(text);
				results.put(ERROR_TAG, currentError);
			}
		}
		text = "";
	}
}
