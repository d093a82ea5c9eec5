/*
 * Holds one location: coordinates, optional address parts, flags for a fix and a cached reading,
 * accuracy, speed and a timestamp in epoch milliseconds. The no-argument and android Location
 * constructors stamp the current time. The copy constructor carries over the source timestamp with
 * address, coordinates, flags, city, state, country, accuracy and speed. formatAddress builds the
 * display text, which toString returns. equals compares coordinates only.
 */
package unnamed;

import android.location.Location;

import java.io.Serializable;

/**
 * Represents a geographical location with some information about its address
 * attached.
 * 
 */
@SuppressWarnings("serial")
public class BrabelioLocation extends BaseItem implements Serializable {
	private String address;
	private double latitude;
	private double longitude;
	private String country;
	private String state;
	private String city;
	private String postalCode;
	private String locationLabel;
	private int accuracy;
	private String locationId;
	/**
	 * Set to true only by the android Location constructor or setHasFix; isExpired never reports
	 * an unfixed reading as expired.
	 */
	private boolean hasFix;
	private boolean cached;
	private double speed;
	/**
	 * Epoch milliseconds; isExpired measures the reading's age from this value.
	 */
	private long timestamp;
	private static final long serialVersionUID = -7111248392345259685L;

	public BrabelioLocation() {
		super();
		this.timestamp = System.currentTimeMillis();
	}

	public BrabelioLocation(BrabelioLocation location) {
		super();

		this.address = location.address;
		this.latitude = location.latitude;
		this.longitude = location.longitude;
		this.hasFix = location.hasFix;
		this.cached = location.cached;
		this.city = location.city;
		this.state = location.state;
		this.country = location.country;
		this.accuracy = location.accuracy;
		this.speed = location.speed;
		this.timestamp = location.getTimestamp();
	}

	public BrabelioLocation(final Location location) {
		super();

		// Only latitude and longitude are taken from the platform fix; accuracy, speed and address
		// parts keep their defaults.
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
		this.hasFix = true;
		this.timestamp = System.currentTimeMillis();
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public boolean hasFixed() {
		return this.hasFix;
	}

	public void setHasFix(boolean hasFix) {
		this.hasFix = hasFix;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	/**
	 * Any one of address, country, state or city being non-blank is enough; postalCode is not
	 * checked.
	 */
	public boolean hasAddress() {
		return !GeneralUtils.isBlank(this.address) || !GeneralUtils.isBlank(this.country) || !GeneralUtils.isBlank(this.state)
				|| !GeneralUtils.isBlank(this.city);
	}

	public String formatAddress() {
		String label = null;

		// A multi-line address yields its second line, and a one-line address is used as is. For
		// example, "12 Main St\nParis" gives "Paris". An empty address splits into one empty part,
		// so it returns "" without reaching the fallback.
		String[] split = (address == null) ? null : address.split("\n");
		if (split != null && split.length >= 2) {
			label = split[1];
		} else if (split != null && split.length == 1) {
			label = split[0];
		} else {
			// With no address, country wins over state, and a city is appended after a comma:
			// country "France" and city "Paris" give "France, Paris".
			if (!GeneralUtils.isEmpty(country)) {
				label = country;
			} else if (!GeneralUtils.isEmpty(state)) {
				label = state;
			}
			if (!GeneralUtils.isEmpty(city)) {
				if (label != null) {
					label += ", " + city;
				} else {
					label = city;
				}
			}
			// The fixed text "Current Location" is used only when none of country, state or city
			// supplied anything.
			if (GeneralUtils.isEmpty(label)) {
				label = "Current Location";
			}
		}
		return label;
	}

	@Override
	public String toString() {
		return formatAddress();
	}

	@Override
	public boolean equals(Object object) {
		boolean result = false;

		if (object instanceof BrabelioLocation) {
			BrabelioLocation location = (BrabelioLocation) object;
			// Exact double comparison of both coordinates; timestamp, address and flags are
			// ignored.
			result = (this.latitude == location.latitude && this.longitude == location.longitude);
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Truncates latitude toward zero: 48.85 hashes to 48. Equal locations share a latitude, so
		// their hashes agree.
		return (int) latitude;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isExpired() {
		// 300000 ms is five minutes.
		long readingDelay = 300000;
		long elapsedTime = System.currentTimeMillis() - this.timestamp;
		Log2.log("BrabelioLocation", String.format("getIsLocationExpired() [%s]: elapsedTime[%s]", elapsedTime > readingDelay, elapsedTime));

		// The log records the age comparison even for unfixed readings, but only a reading with a
		// fix can be reported as expired.
		return hasFix && (elapsedTime > readingDelay);
	}

	/**
	 * @param postalCode the postalCode to set
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * @return postalCode the postalCode
	 */
	public String getPostalCode() {
		return this.postalCode;
	}

}
