/*
 * Parses a geocoding XML response into a list of BrabelioLocation objects stored in the results
 * map under ZIP_KEY, and stores the response status under STATUS_KEY. startElement opens a new
 * result, the list and the nesting flags; endElement fills the current result from the text of
 * each closing element. type elements directly under a result only set flags that decide whether
 * that result is kept. type elements inside an address_component route the preceding long_name
 * into a field of the result. A result is added at its end tag only when its own types included
 * postal_code, locality or administrative_area_level_1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// ----------------------------------------------------------------------------
public class GeocodeLocationNameParser extends XmlResponseParser {

    // ------------------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------------------

    public static final String ZIP_KEY               = "location.zip.key";
    public static final String STATUS_TAG            = "status";
    public static final String GEOCODE_RESPONSE_TAG  = "GeocodeResponse";
    public static final String RESULT_TAG            = "result";
    public static final String LONG_NAME_TAG         = "long_name";
    public static final String ADDRESS_COMPONENT_TAG = "address_component";
    public static final String TYPE_TAG              = "type";
    public static final String GEOMETRY_TAG          = "geometry";
    public static final String LOCATION_TAG          = "location";
    public static final String LAT_TAG               = "lat";
    public static final String LNG_TAG               = "lng";
    public static final String STATUS_KEY            = "status";
    
    public static final String LOCALITY_TYPE         = "locality";
    public static final String SUBLOCALITY_TYPE      = "sublocality";
    public static final String POSTAL_CODE_TYPE      = "postal_code";
    public static final String ADMIN_AREA_LEVEL_1_TYPE = "administrative_area_level_1";
    public static final String FORMATTED_ADDRESS_TAG = "formatted_address";
    
    // ------------------------------------------------------------------------
    // Instance Variables
    // ------------------------------------------------------------------------

    private String    longName;
    private List      results3;
    private BrabelioLocation currentResult;
    private boolean   inAddressComponent;
    /**
     * hasPostalCode, hasLocality and hasAdminArea record the result-level types of the current
     * result. They are cleared once that result is added.
     */
    private boolean   hasPostalCode;
    private boolean   hasLocality;
    private boolean   hasAdminArea;
    private boolean inGeometry;
    private boolean inLocation;

    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    /**
     * called when the beginning of a new xml tag is found
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        if (localName.equals(ADDRESS_COMPONENT_TAG)) {
            inAddressComponent = true;
        }
        else if (localName.equals(GEOCODE_RESPONSE_TAG)) {
            results3 = new ArrayList();
        }
        else if (localName.equals(RESULT_TAG)) {
            currentResult = new BrabelioLocation();
        }
        else if (localName.equals(GEOMETRY_TAG)) {
            inGeometry = true;
        }
        else if (localName.equals(LOCATION_TAG)) {
            inLocation = true;
        }
    }

    /**
     * called when the end of an xml tag is found
     */
    @Override
    public void endElement(String uri, String localName, String qName) {

        if (localName.equals(ADDRESS_COMPONENT_TAG)) {
            inAddressComponent = false;
        }
        else if (localName.equals(TYPE_TAG)) {

            // Outside an address_component a type element describes the whole result, so it only
            // marks which kinds were seen and writes no field.
            if (!inAddressComponent) {

                if (POSTAL_CODE_TYPE.equals(this.text)) {
                    hasPostalCode = true;
                }
                if (LOCALITY_TYPE.equals(this.text)) {
                    hasLocality = true;
                }
                if (ADMIN_AREA_LEVEL_1_TYPE.equals(this.text)) {
                    hasAdminArea = true;
                }
            }
            else {

                // Each type element is routed on its own text. postal_code goes to city, locality
                // to state, sublocality to country and administrative_area_level_1 to locationId.
                // For example, long_name "94103" with type postal_code sets the city to "94103".
                if (POSTAL_CODE_TYPE.equals(this.text)) {
                    currentResult.setCity(longName);
                }
                else if (LOCALITY_TYPE.equals(this.text)) {
                    currentResult.setState(longName);
                }
                else if (SUBLOCALITY_TYPE.equals(this.text)) {
                    currentResult.setCountry(longName);
                }
                else if (ADMIN_AREA_LEVEL_1_TYPE.equals(this.text)) {
                    currentResult.setLocationId(longName);
                }
            }
        }
        else if (localName.equals(LONG_NAME_TAG)) {
            longName = this.text;
        }
        else if (localName.equals(GEOCODE_RESPONSE_TAG)) {
            // The list is published when the response closes. It contains only the results that
            // passed the type check below.
            results.put(ZIP_KEY, results3);
        }
        else if ((hasPostalCode || hasLocality || hasAdminArea) && localName.equals("result")) {
            results3.add(currentResult);
            if (hasPostalCode)
                hasPostalCode = false;
            if (hasLocality)
                hasLocality = false;
            if (hasAdminArea)
                hasAdminArea = false;
        }
        else if (localName.equals(GEOMETRY_TAG)) {
            inGeometry = false;
        }
        else if (localName.equals(LOCATION_TAG)) {
            inLocation = false;
        }
        else if (localName.equals(LAT_TAG)) {
            // Latitude is taken only while inside both geometry and location, so lat elements
            // anywhere else are ignored.
            if((inGeometry && inLocation) && this.text !="")
            currentResult.setLatitude(Double.valueOf(this.text));
        }
        else if (localName.equals(LNG_TAG)) {
            if((inGeometry && inLocation) && this.text !="")
            currentResult.setLongitude(Double.valueOf(this.text));

        }
        else if (localName.equals(STATUS_TAG)) {
            // The status text is stored as it appears, next to the list, under its own key.
            results.put(STATUS_KEY, this.text);
        }
        else if (localName.equals(FORMATTED_ADDRESS_TAG)) {
            currentResult.setAddress(this.text);
        }

        Log2.debug("GoogleLocationNameParser",
                String.format("{%s}%s", localName, this.text));
        // The text is cleared after every end tag so the next element starts with empty text.
        this.text = "";
    }
}

// ----------------------------------------------------------------------------
