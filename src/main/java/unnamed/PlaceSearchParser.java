/*
 * Collects place-search results into a list stored under PlaceSearchResponse. The root start
 * creates the list, each result start creates a TheaterSearchRequest, and child tags fill it: name
 * as query, vicinity, lat and lon into its location, rating as radius, prive_level as maxResults.
 * Each result is added when it closes, and the list is published when the root closes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Parses Place Searches to return a List of TheaterSearchRequest objects
 * 
 */
public class PlaceSearchParser extends XmlResponseParser {

	public static final String TAG_PLACE_SEARCH_RESPONSE = "PlaceSearchResponse";
	
	TheaterSearchRequest currentResult;

	/**
	 * Created only at the root start, so result elements must appear inside the root for the add
	 * to succeed.
	 */
	List results4;
	
	@Override
	public void startElement (String uri, String localName,
			String qName, Attributes attributes) {
		if(localName.equals(TAG_PLACE_SEARCH_RESPONSE)) {
			results4 = new ArrayList();
		} else if(localName.equals("result")) {
			currentResult = new TheaterSearchRequest();
		}
	}

	@Override
	public void endElement (String uri, String localName, String qName)
	{
		if(localName.equals("result")) {
			results4.add(currentResult);
		} else if(localName.equals(TAG_PLACE_SEARCH_RESPONSE)) {
			results.put(TAG_PLACE_SEARCH_RESPONSE, results4);
		} else if(currentResult != null) {
			if(localName.equals("name")) {
				currentResult.setQuery(text);
			} else if(localName.equals("vicinity")) {
				currentResult.getLocation().setAddress(text);
			} else if(localName.equals("lat")) {
				// Unparseable coordinates are logged and fall back to 0.0.
				try {
					currentResult.getLocation().setLatitude(Double.parseDouble(text));
				} catch(NumberFormatException e) {
					Logger.logError("Failure parsing Lat", e);
					currentResult.getLocation().setLatitude(0.0);
				}
			} else if(localName.equals("lon")) {
				try {
					currentResult.getLocation().setLongitude(Double.parseDouble(text));
				} catch(NumberFormatException e) {
					Logger.logError("Failure parsing Lon", e);
					currentResult.getLocation().setLongitude(0.0);
				}
			} else if(localName.equals("rating")) {
				try {
					// A rating such as "4.3" becomes radius 4.3; bad text gives -1.0F.
					currentResult.setRadius(Float.parseFloat(text));
				} catch(NumberFormatException e) {
					Logger.logError("Failure parsing Rating", e);
					currentResult.setRadius(-1.0F);
				}
			} else if(localName.equals("prive_level")) {
				try {
					// Bad or missing text for prive_level gives -1.
					currentResult.setMaxResults(Integer.parseInt(text));
				} catch(NumberFormatException e) {
					Logger.logError("Failure parsing Price", e);
					currentResult.setMaxResults(-1);
				}
			}
		}
		text = "";
	}
	
	

}
