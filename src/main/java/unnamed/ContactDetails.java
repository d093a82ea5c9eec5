/*
 * Serializable record of one contact's name, address, phone, email, URL and notes, with public
 * fields set directly or through either constructor.
 */
package unnamed;

import java.io.Serializable;

public class ContactDetails implements Serializable {
	private static final long serialVersionUID = 773471653202675384L;

	public String name;
	public String street;
	public String city;
	public String phone;
	public String email;
	public String url;
	public String notes;
	public boolean hasPhone = false;
	public boolean enabled;
	public long timestamp = 0;

	/**
	 * Starts every text field as an empty string rather than null.
	 */
	public ContactDetails() {
		name = "";
		street = "";
		city = "";
		phone = "";
		email = "";
		url = "";
		notes = "";
	}

	public ContactDetails(String name, String street, String city, String phone, String email, String url, String notes) {
		this.name = name;
		this.street = street;
		this.city = city;
		this.phone = phone;
		this.email = email;
		// hasPhone becomes true only for a non-null, non-empty phone; a phone of only spaces still
		// counts. enabled and timestamp stay false and 0.
		if (phone != null && !phone.equals("")) {
			this.hasPhone = true;
		}
		this.url = url;
		this.notes = notes;
	}
}
