/*
 * Serializable holder for one street address with its city, state, postal code and a
 * latitude/longitude pair, with plain getters and setters and no validation.
 */
package unnamed;

import java.io.Serializable;

public class Address2 implements Serializable {
	private static final long SERIAL_VERSION_UID = 1L;
	
	private String address1;
	private String city;
	private String state;
	private String postalCode;
	private double latitude;
	private double longitude;

	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address) {
		this.address1 = address;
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
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Builds one line with each value after a braced label and a leading space; unset strings
	 * print as "null" and unset coordinates as 0.0, e.g. " {Address1} null {City} null ... {Lat}
	 * 0.0 {Lon} 0.0".
	 */
	@Override
	public String toString() {
		return " {Address1} " + this.address1 + " {City} " + this.city
				+ " {State} " + this.state + " {Postal code} "
				+ this.postalCode + " {Lat} " + this.latitude
				+ " {Lon} " + this.longitude;
	}
}
