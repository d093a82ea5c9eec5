/*
 * Turns a theater-listing XML response into a Hashtable of Theater objects, keyed by each thtr
 * element's id attribute, acting as a SAX handler. startElement creates or reuses the Theater for
 * each thtr and copies its attributes onto it. endElement copies child-element text from the
 * inherited text field into that theater or into its pending Address2. The map, the current
 * theater and address, and the inTheater flag carry state between the two callbacks. The map is
 * published under the thtrs key only when the thtrs element closes.
 */
package unnamed;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class TheaterParser extends XmlResponseParser {
	public static final String THEATERS_TAG = "thtrs";
	public static final String THEATER_TAG = "thtr";
	public static final String NAME_TAG = "nm";
	public static final String LATITUDE_TAG = "lat";
	public static final String LONGITUDE_TAG = "lon";
	public static final String ADDRESS1_TAG = "adr1";
	public static final String DISTANCE_TAG = "dstmls";
	public static final String CITY_TAG = "cty";
	public static final String STATE_TAG = "st";
	public static final String POSTAL_CODE_TAG = "pc";
	public static final String PHONE_TAG = "phn";
	public static final String AMENITIES_TAG = "amns";
	public static final String AMENITY_TAG = "amn";
	
	/**
	 * Raw Hashtable, created by whichever of thtrs or the first thtr opens first and kept for the
	 * rest of the parse.
	 */
	private Hashtable theaterMap;
	private Theater currentTheater;
	private Address2 currentAddress;
	private TheaterTimeZone currentTimeZone;
	/**
	 * True between a thtr start tag and its end tag; name and address children outside that span
	 * are ignored.
	 */
	private boolean inTheater = false;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals(THEATERS_TAG)) {
			if (theaterMap == null) {
				theaterMap = new Hashtable<String, Theater>();
			}
		} else if (localName.equals(THEATER_TAG)) {
			inTheater = true;
			String theaterId = GeneralUtils.toStringOr(attributes.getValue("id"), "");
			currentAddress = new Address2();
			if (theaterMap == null) {
				theaterMap = new Hashtable<String, Theater>();
				currentTheater = new Theater();
				theaterMap.put(theaterId, currentTheater);
			} else {
				// A repeated id reuses the existing Theater, so its attributes are overwritten and
				// its address is replaced when this thtr closes.
				currentTheater = (Theater) theaterMap.get(theaterId);
				if (currentTheater == null) {
					currentTheater = new Theater();
					theaterMap.put(theaterId, currentTheater);
				}
			}
			String timeZoneName = attributes.getValue("tz");
			// Boolean.parseBoolean returns true only for "true" in any letter case, so a missing
			// or other value gives false.
			boolean dst = Boolean.parseBoolean(attributes.getValue("dst"));
			boolean isWired = Boolean.parseBoolean(attributes.getValue("iswired"));
			currentTimeZone = TheaterTimeZone.ofId(timeZoneName, dst);
			
			currentTheater.setId(theaterId);
			currentTheater.setTmsId(attributes.getValue("tmsid"));
			currentTheater.setRegion(attributes.getValue("pur"));
			currentTheater.setFeatured(isWired);
			currentTheater.setTimeZone(currentTimeZone);
			currentTheater.setChainId(attributes.getValue("chainid"));		
		} 
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals(THEATERS_TAG)) {
			results.put(THEATERS_TAG, theaterMap);
		} 
		
		if(localName.equals(NAME_TAG)) {
			if (inTheater) {
				currentTheater.setName(GeneralUtils.toStringOr(text, ""));
			}
		} else if (inTheater && localName.equals(ADDRESS1_TAG)) {
			currentAddress.setAddress1(GeneralUtils.toStringOr(text, ""));
		} else if (inTheater && localName.equals(CITY_TAG)) {
			currentAddress.setCity(GeneralUtils.toStringOr(text, ""));
		} else if (inTheater && localName.equals(STATE_TAG)) {
			currentAddress.setState(GeneralUtils.toStringOr(text, ""));
		} else if (inTheater && localName.equals(POSTAL_CODE_TAG)) {
			currentAddress.setPostalCode(GeneralUtils.toStringOr(text, "90064"));
		} else if (inTheater && localName.equals(LATITUDE_TAG)) {
			currentAddress.setLatitude(GeneralUtils.toDouble(text, 34.0386656));
		} else if (inTheater && localName.equals(LONGITUDE_TAG)) {
			currentAddress.setLongitude(GeneralUtils.toDouble(text, -118.4221519));
		} else if (localName.equals(DISTANCE_TAG)) {
			if (currentTheater != null) {
				currentTheater.setDistance(GeneralUtils.toDouble(text, -1.0));
			}
		} else if (localName.equals(PHONE_TAG)) {
			if (currentTheater != null) {
				currentTheater.setPhone(GeneralUtils.toStringOr(text, ""));
			}
		} else if (localName.equals(THEATER_TAG)) {
			inTheater = false;
			// The address built from this thtr's children is attached only here, at the close tag.
			if (currentAddress != null) {
				currentTheater.setAddress(currentAddress);
			}
		}
		// Reset after every end tag so the next element starts from an empty value.
		text = "";
	}
}
