/*
 * Builds a list of BrabelioLocation objects from a geocoding XML response, one per result, and
 * stores it in the inherited results map under LAT_LON_KEY when GeocodeResponse closes.
 * startElement creates the result object and the list, and sets the location and address_component
 * flags. endElement reads the text collected for each closing element, fills the current result
 * and then clears that text. lat and lng values are taken only inside a location element. They are
 * copied into the result when that element closes, and the result is added to the list at the same
 * point.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// ----------------------------------------------------------------------------
public class GeocodeLatLonParser extends XmlResponseParser {

    // ------------------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------------------

    public static final String LAT_LON_KEY = "location.lat.lon.key";
    public static final String GEOCODE_RESPONSE_TAG = "GeocodeResponse";
    public static final String LOCATION_TAG = "location";
    public static final String LAT_TAG = "lat";
    public static final String LNG_TAG = "lng";
    public static final String FORMATTED_ADDRESS_TAG = "formatted_address";
    public static final String LONG_NAME_TAG = "long_name";
    public static final String SHORT_NAME_TAG = "short_name";
    public static final String TYPE_TAG = "type";
    public static final String ADDRESS_COMPONENT_TAG = "address_component";
    public static final String RESULT_TAG = "result";
    
    public static final String LOCALITY_TYPE = "locality";
    public static final String POSTAL_CODE_TYPE = "postal_code";
    
    // ------------------------------------------------------------------------
    // Instance Variables
    // ------------------------------------------------------------------------
    
    private double lat;
    private double lon;
    /**
     * Created when GeocodeResponse starts. A result is added only when its location element ends,
     * so a result without a location element never reaches the list.
     */
    private List results2;
    private BrabelioLocation currentResult;
    private String shortName;
    private boolean inLocation;
    private boolean inAddressComponent;
    
    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------
    
    /**
     * called when the beginning of a new xml tag is found
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // This is a separate check, not part of the chain below, so the BrabelioLocation for a result
        // is always created before any of its child elements fill it.
        if(localName.equals(RESULT_TAG)){
            currentResult = new BrabelioLocation();
        }
        if (localName.equals(LOCATION_TAG)) {
            inLocation = true;
        } 
        else if (localName.equals(GEOCODE_RESPONSE_TAG)) {
            results2 = new ArrayList();
        } 
        else if (localName.equals(ADDRESS_COMPONENT_TAG)) {
            inAddressComponent = true;
        }
    }

    /**
     * called when the end of an xml tag is found
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
        
        // The collected text must be a number. Double.valueOf throws NumberFormatException on
        // empty or non-numeric text, for example an empty lat element.
        if (inLocation && localName.equals(LAT_TAG)) {
            lat = Double.valueOf(this.text);
        }
        else if (inLocation && localName.equals(LNG_TAG)) {
            lon = Double.valueOf(this.text);
        }
        else if(localName.equals(LOCATION_TAG)){
            // lat and lon are fields that keep their previous values, so a location without lng
            // reuses the longitude of the result before it.
            inLocation = false;
            currentResult.setLatitude(lat);
            currentResult.setLongitude(lon);
            results2.add(currentResult);
        }
        else if (localName.equals(GEOCODE_RESPONSE_TAG)) {
            results.put(LAT_LON_KEY, results2);
        } 
        else if (localName.equals(FORMATTED_ADDRESS_TAG)) {
            currentResult.setAddress(this.text);
        }
        else if (localName.equals(SHORT_NAME_TAG)){
            // Only the latest short_name is kept. The type elements that follow it in the same
            // address_component decide which field receives it.
            shortName = this.text;
        }
        else if (localName.equals(TYPE_TAG)) {
            
            // Matched case-insensitively and without checking inAddressComponent. For example,
            // short_name "SF" followed by type "locality" sets the state to "SF".
            if (LOCALITY_TYPE.equalsIgnoreCase(this.text)) {
                currentResult.setState(shortName); 
            }
            // postal_code stores the short name in the city field, but only inside an
            // address_component.
            if (POSTAL_CODE_TYPE.equalsIgnoreCase(this.text) && inAddressComponent) {
                currentResult.setCity(shortName); 
            }
        }
        
        else if(localName.equals(ADDRESS_COMPONENT_TAG)) {
            inAddressComponent = false;
        }

        Log2.debug("GoogleLatLonParser",
                String.format("{%s}%s", localName, this.text));
        // The text is cleared after every end tag so the next element starts with empty text.
        this.text = "";

    }

}
// ----------------------------------------------------------------------------
