/*
 * Builds Theater objects from a SAX stream of thtrs and thtr elements. At each thtr start it reads
 * the id, time zone, wired flag, chain and purchase attributes; child end tags supply name,
 * address, phone and distance. Amenities come from the CacheManager given at construction and are
 * created and cached on a miss; while inTheaters is set, they are attached to the current theater.
 * After thtrs ends, amn elements instead record their text as detail and in a map keyed by amenity
 * id. results receives the coordinates text, the theater list under THEATERS_TAG, and that map
 * under AMENITIES_TAG when dt ends.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class TheaterLocationParser extends XmlResponseParser
{
	
   //######################################################
    public static final String AMENITY_TAG  = "amn";
    /**
     * Same value as THEATER_ID_TAG; the two read the id attribute of amn and thtr elements
     * respectively.
     */
    public static final String ID_TAG ="id";
	
    //######################################################
    public static final String DATE_TAG  = "dt";
	
	
   //######################################################
    public static final String COORDINATES_TAG  = "coordinates";
	
   //######################################################
   public static final String THEATERS_TAG = "thtrs";
   public static final String THEATER_TAG = "thtr";

   public static final String THEATER_ID_TAG = "id";
   public static final String WIRED_TAG = "iswired";
   public static final String TMS_ID_TAG = "tmsid";
   public static final String CHAIN_ID_TAG = "chainid";

   public static final String PURCHASE_TAG = "pur";

   /**
    * The theater's time zone.
    */
   public static final String TIMEZONE_TAG = "tz";

   /**
    * Daylight savings flag for the theater's time zone.
    */
   public static final String DST_TAG = "dst";

   /**
    * The name of the theater
    */
   public final static String NAME_TAG = "nm";

 	public static final String LAT_TAG = "lat";
 	public static final String LON_TAG = "lon";

 	public static final String ADDRESS1_TAG = "adr1";
 	public static final String DST_MILES_TAG = "dstmls";
 	public static final String CITY_TAG = "cty";

 	public static final String STATE_TAG = "st";
 	public static final String POSTAL_CODE_TAG = "pc";
 	public static final String PHONE_TAG = "phn";
 	

    public static final String AMENITIES_TAG = "amns";
 	
	/**
	 * Set at each thtr start and cleared when thtrs ends. It decides whether an amn element joins
	 * the theater's amenity list or the amenity map.
	 */
	private boolean inTheaters;
	private ArrayList theaterList;
	private Theater currentTheater;
	private TheaterTimeZone currentTimeZone;
	private Address2 currentAddress;
	private ResponseStatus currentAmenity;
	/**
	 * Replaced at each thtr start, so every theater gets its own list.
	 */
	private ArrayList amenityList;
	private String currentAmenityId;
	/**
	 * Created once with the parser and never reassigned, so the dt end tag publishes it even when
	 * it is empty.
	 */
	private Map amenityMap = new HashMap(0);
	/**
	 * Injected cache through which amenities are looked up and stored by id.
	 */
	private CacheManager repository;

	@Inject
	public TheaterLocationParser(CacheManager repository)
	{
		this.repository=repository;
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes)
	{

		qName = (GeneralUtils.isBlank(localName)) ? qName : localName;
		
							if (qName.equals(THEATERS_TAG))
							{
								theaterList = new ArrayList();
							} 
							else if (qName.equals(THEATER_TAG))
							{
								
								// Missing dst or iswired attributes count as false, because
								// Boolean.parseBoolean returns false for null.
								String rep = attributes.getValue(TIMEZONE_TAG);
								boolean isDst = Boolean.parseBoolean(attributes.getValue(DST_TAG));
								boolean isWired = Boolean.parseBoolean(attributes.getValue(WIRED_TAG));
								currentTimeZone = TheaterTimeZone.ofId(rep, isDst);
								currentTheater = new Theater();
								currentTheater.setId(attributes.getValue(THEATER_ID_TAG));
								currentTheater.setTmsId(attributes.getValue(TMS_ID_TAG));
								currentTheater.setFeatured(isWired);
								currentTheater.setTimeZone(currentTimeZone);
								currentTheater.setChainId(attributes.getValue(CHAIN_ID_TAG));
								currentTheater.setRegion(attributes.getValue(PURCHASE_TAG));
								inTheaters = true;
								// The address and amenity list are fresh for each theater and are
								// joined to it only at the thtr end tag.
								amenityList = new ArrayList(0);
								currentAddress= new Address2();
							}
							
							else if (qName.equals(AMENITY_TAG))
							{

								currentAmenityId = attributes.getValue(ID_TAG);
								
								// A cached amenity is reused. On a miss, a new one with the id as
								// its code is created and stored through cacheAmenity.
								currentAmenity = repository.getCachedAmenity(currentAmenityId);
								if(currentAmenity == null){
									currentAmenity = new ResponseStatus();
									currentAmenity.setCode(currentAmenityId);
									repository.cacheAmenity(currentAmenity);
								}
								
								// Only a non-empty nm attribute replaces the name; otherwise a
								// cached amenity keeps its earlier name. nm is also the element
								// whose text becomes the theater name.
								if (!GeneralUtils.isEmpty(attributes.getValue(NAME_TAG))) {
									currentAmenity.setMessage(attributes.getValue(NAME_TAG));
									
								}
								currentAmenity.setCode(currentAmenityId);
								if (inTheaters)
									amenityList.add(currentAmenity);
								
							}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		 qName = (GeneralUtils.isBlank(localName)) ? qName : localName;

			
				// The coordinates element is stored as raw text under COORDINATES_TAG without
				// parsing.
				if (qName.equals(COORDINATES_TAG))
				{
					results.put(COORDINATES_TAG,text);
				}
				
				// must be in theater
				
				else if (qName.equals(NAME_TAG))
				{
					// Child tags are ignored until the first thtr has started, and the same guard
					// covers the address fields below.
					if (currentTheater != null)
						currentTheater.setName(text);
				}
				
				else if (qName.equals(LAT_TAG))
				{
					if (currentTheater != null){
						// Double.parseDouble throws NumberFormatException on empty or non-numeric
						// text, and the exception propagates out of endElement. lat, lon and
						// dstmls all depend on this call.
						Double latitude = Double.parseDouble(text); 
						currentAddress.setLatitude(latitude);
					}
				}
				
				else if (qName.equals(LON_TAG))
				{
					if (currentTheater != null){
						Double longitude = Double.parseDouble(text);
						currentAddress.setLongitude(longitude);
					}
				}
				
				else if (qName.equals(ADDRESS1_TAG))
				{
					if (currentTheater != null)
						currentAddress.setAddress1(text);
				}
				
				else if (qName.equals(CITY_TAG))
				{
					if (currentTheater != null)
						currentAddress.setCity(text);
				}
				
				else if (qName.equals(POSTAL_CODE_TAG))
				{
					if (currentTheater != null)
						currentAddress.setPostalCode(text);
				}
				
				else if (qName.equals(PHONE_TAG))
				{
					if (currentTheater != null)
						currentTheater.setPhone(text);
				}
				
				else if (qName.equals(STATE_TAG))
				{
					if (currentTheater != null)
						currentAddress.setState(text);
				}

				else if (qName.equals(DST_MILES_TAG))
				{
					if (currentTheater != null){
						Double distance = Double.parseDouble(text);
						currentTheater.setDistance(distance);
					}
				}
				
				else if (qName.equals(THEATER_TAG))
				{
					// The address and amenity list collected since the thtr start are attached
					// here, and then the theater is appended to the list.
					if (currentTheater != null){
						currentTheater.setAddress(currentAddress);
						currentTheater.setAmenities(amenityList);
						theaterList.add(currentTheater);
					}
				}
				
				else if (qName.equals(THEATERS_TAG))
				{
					// Clearing the flag sends later amn elements to the map branch below.
					inTheaters = false;
					results.put(THEATERS_TAG,theaterList);
				}
				
				else if (qName.equals(AMENITY_TAG))
				{
					
					// Outside thtrs, the text becomes the detail only when it is non-empty, but
					// the map gets an entry for the id even with empty text. A repeated id keeps
					// the last text.
					if (currentAmenity != null)
					{
						if (!inTheaters){
							if (!GeneralUtils.isEmpty(text)) {
								currentAmenity.setDetail(text);
							}
							amenityMap.put(currentAmenityId, text);
							
							
						}
					}
					
				}
				
				else if (qName.equals(DATE_TAG))
				{
					if (amenityMap != null)
						results.put(AMENITIES_TAG,amenityMap);
				}
				
				// Cleared after every end tag so that an element with no text does not inherit the
				// previous value.
				text = "";

	}
}
