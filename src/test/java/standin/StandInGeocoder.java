/*
 * A Robolectric shadow for android.location.Geocoder that answers name and coordinate lookups over
 * HTTP. Each public lookup builds one query parameter and passes it to lookup. lookup fetches the
 * XML answer, keeps at most maxResults of its result elements in document order, and maps each one
 * to an Address through address and text. The class keeps no state between calls.
 */
package standin;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the device's geocoding service behind the platform Geocoder (a device service that
 * Robolectric does not provide): it asks the Google geocoding XML API, which stubs/hosts maps to
 * the stand-in server, and turns each result into an Address. Registered in robolectric.properties.
 */
@Implements(Geocoder.class)
public class StandInGeocoder {
    private static final String GEOCODE_URL = "http://maps.googleapis.com/maps/api/geocode/xml?sensor=true&";

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // URLEncoder writes spaces as +, which is then replaced by %20. For example, Los Angeles
        // becomes address=Los%20Angeles.
        return lookup("address=" + URLEncoder.encode(locationName, "UTF-8").replace("+", "%20"), maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Locale.US fixes the decimal point, and %f gives six decimals. For example, 39.9526,
        // -75.1652 becomes latlng=39.952600,-75.165200.
        return lookup(String.format(Locale.US, "latlng=%f,%f", latitude, longitude), maxResults);
    }

    private static List<Address> lookup(String query, int maxResults) throws IOException {
        // Opens a new connection for each lookup. An HTTP error status makes getInputStream throw
        // an IOException, which reaches the caller as is.
        HttpURLConnection connection = (HttpURLConnection) new URL(GEOCODE_URL + query).openConnection();
        List<Address> addresses = new ArrayList<>();
        try (InputStream in = connection.getInputStream()) {
            NodeList results = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("result");
            // A maxResults of zero or less returns an empty list without reading any result. An
            // answer with no result element also gives an empty list, not an exception.
            for (int i = 0; i < results.getLength() && addresses.size() < maxResults; i++) {
                addresses.add(address((Element) results.item(i)));
            }
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            // Parser setup and XML errors become IOException, the one exception the Geocoder
            // methods declare.
            throw new IOException("unreadable geocoding answer", e);
        } finally {
            // Runs after try-with-resources has closed the stream, whether or not the read
            // succeeded.
            connection.disconnect();
        }
        return addresses;
    }

    private static Address address(Element result) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, text(result, "formatted_address"));
        // Takes the first location element in document order, and reads lat and lng from it.
        Element location = (Element) result.getElementsByTagName("location").item(0);
        address.setLatitude(Double.parseDouble(text(location, "lat")));
        address.setLongitude(Double.parseDouble(text(location, "lng")));
        NodeList components = result.getElementsByTagName("address_component");
        for (int i = 0; i < components.getLength(); i++) {
            Element component = (Element) components.item(i);
            NodeList types = component.getElementsByTagName("type");
            for (int t = 0; t < types.getLength(); t++) {
                String type = types.item(t).getTextContent();
                // A component may carry several types, and each recognised type sets its field. A
                // later component of the same type overwrites an earlier one. The admin area takes
                // short_name (for example CA), the others take long_name, and country sets both
                // the name and the code.
                if (type.equals("postal_code")) {
                    address.setPostalCode(text(component, "long_name"));
                } else if (type.equals("locality")) {
                    address.setLocality(text(component, "long_name"));
                } else if (type.equals("administrative_area_level_1")) {
                    address.setAdminArea(text(component, "short_name"));
                } else if (type.equals("country")) {
                    address.setCountryName(text(component, "long_name"));
                    address.setCountryCode(text(component, "short_name"));
                }
            }
        }
        return address;
    }

    private static String text(Element parent, String tag) {
        // Reads the first matching descendant only. If the tag is missing, item(0) is null and the
        // call throws NullPointerException.
        return parent.getElementsByTagName(tag).item(0).getTextContent();
    }
}
