/*
 * Holds a purchaser's contact details, card data and the Performance being bought, as one
 * serializable value object. Only setCardType and getFormattedDate do more than store or return a
 * field. getFormattedDate reads the ticket's time, so setTicket must be called before it.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class CreditCardInfo implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = 518088721746825907L;
	private String confirmationNumber;
	private String firstName;
	private String lastName;
	private String address;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String email;
	private String cardNumber;

	private String securityCode;
	/**
	 * Stays null until setCardType runs, and is never null after that call.
	 */
	private CardType cardType;
	private String cardHolder;
	private Performance ticket;

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public Performance getTicket() {
		return ticket;
	}

	/**
	 * Starts from Visa and switches to any constant whose name matches the argument ignoring case,
	 * so "visa" and "VISA" both select Visa and an unmatched name keeps Visa. A null argument
	 * throws NullPointerException on the first comparison.
	 */
	public void setCardType(String cardType) {
		this.cardType = CardType.Visa;
		for (CardType value : CardType.values()) {
			if (cardType.equalsIgnoreCase(value.name())) {
				this.cardType = value;
			}
		}
	}

	public String getFormattedDate() {
		// A new formatter is built on each call, so no formatter instance is shared between
		// callers. The result is month, day and two-digit year joined by hyphens, in the default
		// time zone.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd-yy");
		return format.format(ticket.getTime());
	}
	
	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public CardType getCardType() {
		return cardType;
	}

	public void setSecurityCode(String code) {
		this.securityCode = code;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setZip(String eventManager_PostalCode) {
		this.zip = eventManager_PostalCode;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	public String getZip() {
		return zip;
	}

	public void setTicket(Performance ticket2) {
		this.ticket = ticket2;
	}

}
