/*
 * Persists the app's local state through three stores. Small settings and flags live as keys in
 * one SharedPreferences file. Structured rows go through the injected DataStore: contact records
 * under the fixed ids 1, 2 and 3, favorite theaters, orders, rewards and dated purchases. Raw byte
 * files are read and written under one static lock. Favorite theaters are split across two stores:
 * the theater rows sit in the DataStore, while their display order is kept in prefs as one integer
 * key per theater id. The card getter caches a CreditCard in instance fields until a save or clear
 * marks the cache stale. Many methods take a Context they never use. Several others reopen the
 * same prefs file through that Context instead of the field.
 */
package unnamed;

import javax.inject.Inject;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppStorageManager {

	
    private static SharedPreferences sharedPreferences = null;
   
    /**
     * Notification flags are plain booleans. Their getters use different defaults: false for the
     * master switch and for my-movies-now-in-theatres, true for sound, vibrate, post-review and
     * upcoming showtimes.
     */
    private static final String KEY_NOTIFICATION_ENABLED = "notificationEnabled";
    private static final String KEY_POST_MOVIE_REVIEW_NOTIFICATION_ENABLED = "postMovieReviewNotificationEnabled";
    private static final String KEY_UPCOMING_SHOWTIMES_NOTIFICATION_ENABLED = "upcomingShowtimesNotificationEnabled";
    private static final String KEY_MY_MOVIES_NOW_IN_THEATRES_NOTIFICATION_ENABLED = "myMoviesNowInTheateresNotificationEnabled";
    private static final String KEY_MY_MOVIES_IM_IN_CLICKED = "mymoviesiminclicked";
    private static final String KEY_NOTIFICATION_SOUND_ENABLED = "notificationSoundEnabled";
    private static final String KEY_NOTIFICATION_VIBRATE_ENABLED = "notificationVibrateEnabled";
	private static final String KEY_LAUNCH_COUPON_NOTIFIED = "launchCouponNotified";
	private static final String KEY_FAN_ALERT = "fanAlert";
	
 	/**
 	 * Written as the record timestamp by saveLogin and passed as the record id by
 	 * loadAccountSnapshot. It sits beside ids 1 and 2, which the account and billing lookups read.
 	 */
 	private static final long RECORD_TYPE_LOGIN = 3L;

 	private static final String KEY_SYNC_FAVORITE_THEATERS = "synchfavoritetheaters";
 	
	private static final String KEY_SHOWN_SYNC_FAVORITE_THEATERS_MESSAGE = "shownsynchfavoritetheatersmessage";
 	
	private static final String KEY_SYNC_REWARD_CARD = "synchrewardcard";
	
	private static final String KEY_SHOWN_SYNC_REWARDS_MESSAGE = "shownsynchrewardsmessage";
		
	private static final String KEY_SYNC_CREDIT_CARD = "synchcreditcard";
	
	private static final String KEY_SHOWN_SYNC_CREDIT_CARD_MESSAGE = "shownsynchcreditcardmessage";
	
	private static final String KEY_QUICKTIX_REGISTERED = "quicktixregistered";
	
	private static final String KEY_CREDIT_CARD_SCANNER_USED = "creditcardscannerused";
	
	private static final String KEY_QUICKTIX_SWIPE_COACHMARK_SHOWN = "quicktixswipecoacjmarkshown";
	
	public static Customer currentAccount;
    public static CreditCard currentCreditCard;
    
    private Customer pendingAccount;
    
    private DataStore database;
	private boolean accountCacheValid;
	/**
	 * getCreditCard uses this flag to decide whether cachedCreditCardInstance can be returned.
	 * saveCreditCard and clearCreditCard set it false, so the next read goes back to record 2.
	 */
	private boolean creditCardCacheValid;
	private CreditCard cachedCreditCardInstance;
	private SharedPreferences prefs;
	private static final String KEY_CONFIRMATION_EMAIL = "CONF_EMAIL";
	private static final String KEY_PURCHASE_DATE_FILTER = "PURCH_DATE_FLTR";
	private static final String KEY_WEB_TRENDS_UDID = "WEB_TRENDS_UDID";
	private static final String KEY_LAST_SYNC_TIME = "lastSyncDateAndTime";
	private static final String KEY_FACEBOOK_USERNAME = "facebookusername";
	private static final String KEY_FACEBOOK_USER_ID = "facebookuserid";
	private static final String KEY_FACEBOOK_FIRST_NAME = "fbuserfname";
	private static final String KEY_FACEBOOK_LAST_NAME = "fbuserlname";
	private static final String KEY_GOOGLE_PLUS_LOGGED_IN = "gpLoggedIn";
	private static final String KEY_GOOGLE_PLUS_USER_NAME = "gpUserName";
	private static final String KEY_FACEBOOK_EMAIL = "fbemail";
    private static final String KEY_LAST_APP_INTERACTION_TIME = "lastAppInteractionTime";
	/**
	 * The constructor opens the prefs field from this name, and every method that calls
	 * context.getSharedPreferences passes the same name. Both routes therefore reach one
	 * preferences file.
	 */
	private static String PREFS_NAME = "BrabelioPreferences"; 
	
	protected static final String LOG_TAG = "StorageManager";
	
	/**
	 * Static, so readFile and writeFile in every instance serialise on a single monitor rather
	 * than one per object.
	 */
	private static Object fileLock = new Object();
	private static Customer cachedAccount = null;
	private static boolean accountLoaded = false;
	private static CreditCard cachedCreditCardValue = null;
	private static boolean creditCardLoaded = false;
	public static Date cachedPurchaseDate;
	public static String cachedUdid;
	public static boolean cachedFlag = false;
	public static String cachedEmail;
	
	public static String KEY_APP_VERSION = "APP_VERSION";
	
	/**
	 * Mode 0 is Context.MODE_PRIVATE. The prefs handle is fetched once here and reused by most
	 * accessors below.
	 */
	@Inject 
	public AppStorageManager(Context context, DataStore db) {
		this.database = db;
		prefs = context.getSharedPreferences(PREFS_NAME,0);
	}
	
	
    /**
     * Reads record 1 and spreads its fields over a new Customer. phone and email become the card
     * number and expiry, name becomes the billing postal code, and street, city and url become
     * email, password and user name. Card fields are set only when phone is non-empty. A Customer
     * is returned even when record 1 is missing, so a null check cannot detect absence;
     * hasAccountRecord or getAccountRecord must be used instead.
     */
    public Customer loadAccount(Context context) {
    	ContactDetails ccRecord = getAccountRecord();
    	Customer crd = new Customer();
    	if(ccRecord != null && crd != null) {
	    	CreditCard creditCard = new CreditCard(ccRecord.phone, ccRecord.email);
	    	if(!GeneralUtils.isEmpty(ccRecord.phone)) {
		    	crd.setCreditCard(creditCard);
		    	crd.setCreditCardNumber(creditCard.getNumber());
		    	crd.setCreditCardExpMonth(creditCard.getExpiryMonth());
		    	crd.setCreditCardExpYear(creditCard.getExpiryYear());
		    	crd.setCreditCardType(creditCard.getType());
	    		crd.setBillingPostalCode(ccRecord.name);
	    	}
	    	
			crd.setEmail(ccRecord.street);
			crd.setPassword(ccRecord.city);
			crd.setUserName(ccRecord.url);
    	}
    	return crd;
    }

    /**
     * Reads record 3, the one saveLogin writes, and wraps its street and city as the title and
     * description of a BrabelioAccount attached to a new Customer. When the record is missing, the
     * returned Customer carries no account.
     */
    public Customer loadAccountSnapshot(Context context) {
    	ContactDetails snapshot = getRecord(RECORD_TYPE_LOGIN);
    	Customer crd = new Customer();
    	if(snapshot != null && crd != null) {
	    	BrabelioAccount stub = new BrabelioAccount(crd);
	    	stub.setTitle(snapshot.street);
	    	stub.setDescription(snapshot.city);
	
	    	crd.addOrReplaceAccount(stub);
    	}

    	return crd;
    }

    
    public void saveAccount(Context context, Customer crd)
    {
        saveAccountRecords(crd, context);
    }

    /**
     * Flattens the customer into one ContactDetails. The card type is reduced to its toString()
     * text, or an empty string when the type is null.
     */
    public void saveAccountRecords(Customer crd, Context context) 
    { 	
    	String password = crd.getPassword();
    	String email = crd.getEmail();
    	String userName = crd.getUserName();
    	
    	// Joins month and year with a slash, so "04" and "27" give "04/27". If either part is
    	// empty, the stored expiry is an empty string rather than a half value.
    	String expiration = crd.getCreditCardExpMonth(), expYear = crd.getCreditCardExpYear();
    	if(GeneralUtils.isEmpty(expiration) || GeneralUtils.isEmpty(expYear)) {
    		expiration = "";
    	}
    	else {
    		expiration = crd.getCreditCardExpMonth() + "/" + crd.getCreditCardExpYear();
    	}
    	String type = "";
    	if (crd.getCreditCardType() != null)
    		type = crd.getCreditCardType().toString();
    	ContactDetails ccRecord = new ContactDetails(crd.getBillingPostalCodeValue(), email, password, crd.getCreditCardNumber(), expiration, userName, type);
    	ccRecord.enabled = true;
    	// The same object is saved twice, first with timestamp 1 and then with timestamp 2. These
    	// are the ids that getAccountRecord and getBillingRecord look up, so one call refreshes
    	// both the account and the card record.
    	ccRecord.timestamp = 1L;
    	this.saveRecord(ccRecord);

    	ccRecord.timestamp = 2L;
    	this.saveRecord(ccRecord);
    }
    
    /**
     * Builds a disabled record from userName and firstName only, with every other field an empty
     * string, and stamps it with RECORD_TYPE_LOGIN so loadAccountSnapshot can find it.
     */
    public void saveLogin(Context context, String userName, String firstName) 
    {		

        ContactDetails loginRecord = new ContactDetails("", userName, firstName, "", "", "", "");
        loginRecord.enabled = false;
        loginRecord.timestamp = RECORD_TYPE_LOGIN;
        Log2.i(LOG_TAG, "trying to save account for: " + userName);
        saveRecord(loginRecord);
    }

    public boolean hasAccountRecord() {
    	return database.removeById(1L);
    }

    public boolean hasCreditCardRecord() {
    	return database.removeById(2L);
    }

    public boolean hasLoginRecord() {
    	return database.removeById(3L);
    }

    /**
     * Rebuilds the card from record 2 only when nothing is cached or the cache was marked stale.
     * Later calls return the same instance until saveCreditCard or clearCreditCard resets the
     * flag.
     */
    public CreditCard getCreditCard(Context context) {
    	if(cachedCreditCardInstance == null || !creditCardCacheValid) {
    		ContactDetails cardRecord = getBillingRecord();
    		// With no billing record, whatever is cached is returned. That is null after
    		// clearCreditCard, or an earlier card when only saveCreditCard marked the cache stale.
    		if(cardRecord == null) {
    			return cachedCreditCardInstance;
    		}
    		
    		cachedCreditCardInstance = new CreditCard(cardRecord.phone, cardRecord.email);
    		cachedCreditCardInstance.setBillingPostalCode(cardRecord.name);
    		if(cachedCreditCardInstance != null) {
    			creditCardCacheValid = true;
    		}
    	}
    	return cachedCreditCardInstance;
    }
    
    /**
     * Dropping both cache fields makes the next getCreditCard reread record 2 instead of returning
     * the removed card.
     */
    public void clearCreditCard() {
		database.removeById(2L);
		cachedCreditCardInstance = null;
		creditCardCacheValid = false;
    }
    /**
     * Unlike getCreditCard, this reads record 2 on every call, never touches the cache, and
     * returns null when the record is absent.
     */
    public CreditCard getStoredCreditCard(Context context) {
        ContactDetails cardRecord = database.findRecordById(2L);
        CreditCard cc = null;
        if(cardRecord != null) {
        	cc = new CreditCard(cardRecord.phone, cardRecord.email);
        	cc.setBillingPostalCode(cardRecord.name);
        }

        return cc;
    }

    /**
     * Stores the card as record 2. When record 1 exists, that record is reused: its card fields
     * are overwritten and it is re-stamped with timestamp 2, so the account's other fields are
     * copied into the card record. Either way the cache is marked stale first.
     */
    public int saveCreditCard(CreditCard cc, Context context) {   	
    	ContactDetails accountRecord = getAccountRecord();
    	creditCardCacheValid = false;
    	if(accountRecord == null) {
    		// No account record exists, so a fresh disabled record is built with empty account
    		// fields. The expiry is formatted as month/year, for example 4 and 2027 give "4/2027".
    		accountRecord = new ContactDetails(cc.getBillingPostalCode(), "", "", cc.getNumber(), cc.getExpiryMonth() + "/" + cc.getExpiryYear(), "", cc.getType().toString());
        	accountRecord.timestamp = 2L;
        	accountRecord.enabled = false;
        	accountRecord.hasPhone = true;
    	}
    	else {
    		// Changing the timestamp to 2 makes saveRecord target the card record. Record 1 itself
    		// is left as it was.
    		accountRecord.timestamp = 2L;
    		accountRecord.phone = cc.getNumber();
    		accountRecord.email = cc.getExpiryMonth() + "/" + cc.getExpiryYear();
    		accountRecord.name = cc.getBillingPostalCode();
    	}
    	return saveRecord(accountRecord);
    }
    
    /**
     * Returns an empty string, not null, when nothing has been saved.
     */
    public String getConfirmationEmail() {
    	return prefs.getString(KEY_CONFIRMATION_EMAIL, "");
    }
    
    public void setConfirmationEmail(String email) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(KEY_CONFIRMATION_EMAIL, email);
		editor.commit();
    }
    
    /**
     * Stored as text in local time with second precision. Parsing uses the same pattern as
     * setPurchaseDateFilter, so a value round-trips apart from its milliseconds.
     */
    public Date getPurchaseDateFilter() {
    	String date = "yyyy-MM-dd HH:mm:ss";
    	SimpleDateFormat df = new SimpleDateFormat(date);
    	// When the key is unset, the default is the epoch formatted in the device's time zone,
    	// which parses back to new Date(0). An unfiltered reader therefore gets the earliest date.
    	String defaultTime = df.format(new Date(0));
    	
    	String dateString = prefs.getString(KEY_PURCHASE_DATE_FILTER, defaultTime);
    	// If the stored text cannot be parsed, the current time is returned instead of the epoch.
    	Date parsedDate = new Date();
    	try {
			parsedDate = df.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return parsedDate;
    }
    
    /**
     * Milliseconds are dropped: a Date at 12:00:00.750 is stored as "... 12:00:00" and reads back
     * as 12:00:00.000.
     */
    public void setPurchaseDateFilter(Date date) {
    	String dateString = "yyyy-MM-dd HH:mm:ss";
    	SimpleDateFormat df = new SimpleDateFormat(dateString);
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(KEY_PURCHASE_DATE_FILTER, df.format(date));
		editor.commit();
    }
    
    public String getWebTrendsUdid()
    {
    	return prefs.getString(KEY_WEB_TRENDS_UDID, "");
    }

    public void setWebTrendsUdid(String udid)
    {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(KEY_WEB_TRENDS_UDID, udid);
    	editor.commit();
    }
    
	/**
	 * Writes the location into prefs in a single commit, then announces it on the EventBus.
	 * Subscribers that read getSavedLocation therefore see the new values.
	 */
	public void saveLocation(BrabelioLocation loc) {
        double lat = loc.getLatitude();
        double lng = loc.getLongitude();

        // A coordinate outside ±180 becomes null. On SharedPreferences, putString with a null
        // value removes the key, so getSavedLocation later falls back to "0" for it.
        String sLng = (lng > 180 || lng < -180) ? null
                : String.valueOf(lng);
        String sLat = (lat > 180 || lat < -180) ? null
                : String.valueOf(lat);
        Log2.i("StorageManager", "SAVE_LOCATION: " +loc.toString());
    	SharedPreferences.Editor editor = prefs.edit();
        // The key names differ from the fields they hold: city goes under ZIP, state under
        // LOCALITY, country under SUBLOCALITY and postal code under ADMINAREA. getSavedLocation
        // must read the same keys.
        editor.putString("ZIP", loc.getCity());

        editor.putString("LAT", sLat);
        editor.putString("LON", sLng);
        editor.putString("NAME", loc.getAddress());
        
        editor.putString("LOCALITY", loc.getState());

        editor.putString("SUBLOCALITY", loc.getCountry());
        editor.putString("ADMINAREA", loc.getPostalCode());
        
        editor.putBoolean("CURRENT_LOC_SEARCH", loc.hasFixed());
        editor.putBoolean("IS_LOCATION_SET", true);
        
        editor.putLong("ESTABLISHED_LOCATION_TIME", loc.getTimestamp());
        
    	editor.commit();


        EventBus.post(SessionEvent.class, new SessionEvent(loc));
	}
	
	/**
	 * Becomes true only once saveLocation has run, because it is the only writer of this key.
	 */
	public boolean isLocationSet()
	{
		return prefs.getBoolean("IS_LOCATION_SET", false);
	}
	
	/**
	 * Rebuilds a location from the keys saveLocation writes. The speed is fixed at 250.0.
	 * SUBLOCALITY is not read back, and the ADMINAREA value goes to setLocationId.
	 */
	public BrabelioLocation getSavedLocation()
	{
        BrabelioLocation locData = new BrabelioLocation();
    	double speed = 250.0;
        locData.setCity(prefs.getString("ZIP", null));

        locData.setSpeed(speed);
        // A missing or removed coordinate reads as "0" and parses to 0.0.
        locData.setLatitude(Double.parseDouble(prefs.getString("LAT", String.valueOf(0))));
        locData.setLongitude(Double.parseDouble(prefs.getString("LON", String.valueOf(0))));
        locData.setAddress(prefs.getString("NAME", null));
        
        locData.setState(prefs.getString("LOCALITY", null));
        
        locData.setLocationId(prefs.getString("ADMINAREA", null));

        
        locData.setHasFix(prefs.getBoolean("CURRENT_LOC_SEARCH", false));
        // Before any save, the timestamp defaults to the current time, so the location looks
        // freshly established.
        locData.setTimestamp(prefs.getLong("ESTABLISHED_LOCATION_TIME", System.currentTimeMillis()));

    	Log2.i("StorageManager", "GET_LOCATION: " + locData.toString());
        return locData;
	}

	// favorites....
	public void saveFavoriteTheaters(ArrayList<Theater> theaters, Context c) {
		// A null list saves nothing. Each theater is inserted on its own: a false result shows a
		// toast, and an exception is logged without stopping the rest of the loop.
		List<Theater> list = theaters == null ? new ArrayList<Theater>() : theaters;
		for(Theater theater : list) {
			try {
				if(database.insertUser(theater) == false)
					Toast.makeText(c, "Error saving to database", Toast.LENGTH_SHORT).show();
			} catch(Exception e) {
				Log2.e("movieapp", "putFavorite() :" + e.toString());
			}
		}
		
	}
	/**
	 * Returns the theaters in the map's iteration order, not in favorite-index order;
	 * reindexFavorites applies that order. When the map is null, the immutable
	 * Collections.emptyList() is returned, so callers must copy it before adding.
	 */
	public List<Theater> getFavoriteTheaters(Context c) {
		List<Theater> list = Collections.emptyList();
		Map<String, Theater> map = database.mapAll();
		if(map != null)
			list = new ArrayList<Theater>(map.values());
		return list;
	}
	
	
	/**
	 * The size is read before the insert, so the new theater gets the next index. With three
	 * favorites at 0, 1 and 2, the added one is stored at 3.
	 */
	public void addFavoriteTheater(Theater theater, Context c) {
		Map<String, Theater> map = database.mapAll();
		int size = map == null ? 0 : map.size();
		database.insertUser(theater);
		setFavoriteIndex(theater.getId(), size);
	}
	/**
	 * Delegates entirely to shiftFavoriteIndices, which both renumbers the remaining indices and
	 * removes the theater row.
	 */
	public void removeFavoriteTheater(Theater theater, Context c, List<Theater> newFavorites) {
		shiftFavoriteIndices(c, newFavorites, theater.getId());
	}

	public void removeFavoriteTheaterById(String id, Context c) {
		try {
			Theater tx = getFavoriteTheater(id, c);
			// For an unknown id, tx is null. The resulting exception is caught and logged below.
			if(tx.getId().equalsIgnoreCase(id)) {
				database.hasKey(id);
			}
		} catch(Exception e) {
			Log2.e("movieapp", "removeTheaterById() :" + e.toString());
		}
	}

	/**
	 * Example with sortedFavorites [A, B, C] at indices 0, 1 and 2, removing B. The removed index
	 * is 1. At i = 1, B's index key is cleared. At i = 2, C is moved to index 1. The row for B is
	 * removed after the loop.
	 */
	private void shiftFavoriteIndices(Context c, List<Theater> newFavorites, String removedTheaterId) {
		int removedTheaterIndex = getFavoriteIndex(removedTheaterId);
		List<Theater> sortedFavorites = reindexFavorites(newFavorites);
		
		// The bound comes from the database on every pass. It still counts the removed theater,
		// because its row is deleted only after the loop.
		for(int i=removedTheaterIndex; i<getFavoriteTheaters(c).size(); i++) {
			if(i == removedTheaterIndex) {
				
				removeFavoriteIndex(removedTheaterId);
				continue;
			}
			Theater curTheater = sortedFavorites.get(i);
			setFavoriteIndex(curTheater.getId(), i-1);
		}
		removeFavoriteTheaterById(removedTheaterId, c);
	}

	/**
	 * Orders theaters by their stored index and gives indices to theaters that have none, writing
	 * them to prefs as a side effect. Example: A at 0, B unindexed, C at 1 gives the map {0: A, 1:
	 * C}. B is then stored at 2, and the list returned is [A, C, B].
	 */
	private List<Theater> reindexFavorites(List<Theater> favorites) {

		Map<Integer, Theater> map = new HashMap<Integer, Theater>();
		List<Theater> list = new ArrayList<Theater>();
		List<Theater> unknown = new ArrayList<Theater>(); //theaters that don't have any indices will go at the end.
		for(Theater t : favorites) {
			int index = getFavoriteIndex(t.getId());
			if(index == -1)
				unknown.add(t);
			else
				map.put(index, t);
		}
		// Unindexed theaters are numbered from the count of indexed ones, in their order in the
		// input list.
		int i=map.size();
		for(Theater t : unknown) {
			setFavoriteIndex(t.getId(), i);
			map.put(i, t);
			i++;
		}

		List<Integer> keys = new ArrayList<Integer>(map.keySet());
		Collections.sort(keys);
		for(Integer key : keys) {
			Theater t = map.get(key);
			if(t != null) {
				Log2.e(String.format("adding %s to list", t.getName()));
				list.add(t);
			}
		}
		return list;
	}
	/**
	 * Looks the theater up by exact id in the database map. Returns null when the map is null or
	 * the id is absent.
	 */
	public Theater getFavoriteTheater(String id, Context c) {
		Theater theater = null;
		Map<String, Theater> map = database.mapAll();
		if(map != null) {
			theater = map.get(id);
		}
		return theater;
	}
	public void removeAllFavoriteTheaters() {
		try {
			database.isEmpty();
			
		}
		catch(Exception e){
			Log2.e("movieapp", "removeAllTheaters() :" + e.toString());
		}
	}
	/**
	 * Returns -1 when the theater has no stored index; reindexFavorites treats -1 as "place at the
	 * end".
	 */
	public int getFavoriteIndex(String id) {
		String key = KEY_FAV_THEATER_PREFIX + id;
		return prefs.getInt(key, -1);
	}

	/**
	 * Index keys are this prefix followed by the raw id, for example id "123" is stored under
	 * "favThtr123".
	 */
	private static final String KEY_FAV_THEATER_PREFIX = "favThtr";
	
	public void setFavoriteIndex(String id, int index) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_FAV_THEATER_PREFIX + id, index);
		editor.commit();
	}
	public void removeFavoriteIndex(String id) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(KEY_FAV_THEATER_PREFIX + id);
		editor.commit();
	}
	
	/**
	 * Always returns a list, never null: it is empty when the database returns null. Otherwise it
	 * is sorted with FieldComparator.
	 */
	public PagedList getOrders(Context c) {
		List<Order> orders = database.listAll();
		
		PagedList pl = null;
		
		if(orders != null) {
			// The PagedList is constructed with the smaller of the order count and the configured
			// setting, yet every order is still added and the total count is set to the full size.
			pl = new PagedList(Math.min(orders.size(), AppConfig.getProviderIntSettingAlt()));
			for(Order order : orders) {
				pl.add(order);
			}
			pl.setTotalCount(orders.size());
		}
		
		if(pl == null)
    		pl = new PagedList(0);
		else
			Collections.sort(pl, new FieldComparator());
		
		return pl;	
	}
	
	public void saveOrders(List<Order> orders) {
		database.lookupMany(orders);
	}
	
	/**
	 * Receives the single quoted, comma-separated string that limitOrders builds, such as "'A',
	 * 'B'", and passes it to removeKey in one call.
	 */
	public void deleteOrdersByConfirmation(String confirmationNumbers, Context c) {
		Log2.e("confirmationNumbers="+confirmationNumbers);
		database.removeKey(confirmationNumbers);
	}
	
	public void saveOrder(Order order, Context c) {
		database.insertImpression(order);
	}
	
	/**
	 * Saves the current wall-clock time in milliseconds. Passing false to toMillis means the
	 * Time's daylight-saving field is honoured rather than ignored.
	 */
	public void savePrestitialTime() {
		Time time = new Time(); //get the time now
		time.setToNow();
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("PRESTITIAL", time.toMillis(false));
		
		Log2.i(LOG_TAG, "Saving Prestitial:" + time);
		editor.commit();
	}
	
	/**
	 * Returns 0 when nothing has been saved, so any elapsed-time check against now sees a very
	 * long gap.
	 */
	public long getPrestitialTime() {
		
		return prefs.getLong("PRESTITIAL", 0);
	}
	
	/**
	 * A null or empty name returns false. Any other name is checked as a java.io.File path exactly
	 * as given.
	 */
	public boolean fileExists(String fileName) {
		if(GeneralUtils.isEmpty(fileName))
			return false;
		else {
			File f = new File(fileName);
			return f.exists();
		}
	}
	
	public void deleteFile(String fileName) {
		if(!GeneralUtils.isEmpty(fileName))
		{
			File f = new File(fileName);
			if(f.exists())
				f.delete();
		}
	}
	
	/**
	 * When the path does not exist, mkdirs creates it and every missing parent as directories.
	 * deleteFile then removes only the last element, leaving the parent folders in place.
	 */
	public void resetFile(String fileName) {
		if(!GeneralUtils.isEmpty(fileName)) {
			File f = new File(fileName);
			if(!f.exists()) { // make the file or folder
				f.mkdirs();
			}
			deleteFile(fileName);
		}
	}
	/**
	 * The whole write happens while holding fileLock, so it cannot interleave with readFile or
	 * another write. When the output stream cannot be opened, the method logs and returns without
	 * writing anything.
	 */
	public void writeFile(Context context, String fileName, byte[] data) {
		synchronized (fileLock) {
			if(!new File(fileName).exists())
				resetFile(fileName);
			
			FileOutputStream os = null;
			try {
				// openFileOutput with MODE_PRIVATE replaces any existing content in the app's
				// private files directory rather than appending to it.
				os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				Log2.e("StorageManager", String.format("Error saving data to file. File %s not found.", fileName));
				return;
			}
			try {
				os.write(data);
				os.flush();
				os.close();
				new File(fileName).setLastModified(System.currentTimeMillis());
			} catch (IOException e) {
				Log2.e("StorageManager", "Error saving data to file. IO Exception thrown.");
			}
		}
	}

	/**
	 * Holds the same lock as writeFile. Returns null when the file cannot be opened.
	 */
	public byte[] readFile(Context context, String fileName) {
		synchronized (fileLock) {
			FileInputStream fis = null;
			try {
				fis = context.openFileInput(fileName);
			} catch (FileNotFoundException e) {
				Log2.e("StorageManager", String.format("Error saving data to file. File %s not found.", fileName));
				return null;
			}
			byte[] data = null;
			try {
				// size the buffer to the file so the read has somewhere to go
				data = new byte[fis.available()];
				fis.read(data);
				fis.close();
				new File(fileName).setLastModified(System.currentTimeMillis());
			} catch (IOException e) {
				Log2.e("StorageManager", "Error saving data to file. IO Exception thrown.");
			}
			// When reading throws, the array may already be allocated but unfilled, so a non-null
			// result does not guarantee the bytes were read.
			return data;
		}
	}

	/**
	 * exclusively refers to ID value 1 - should be used to get account record from database
	 */
	public ContactDetails getAccountRecord() {
		return database.findRecordById(1L);
	}

	/**
	 * A general lookup by any record id, unlike the fixed-id helpers around it.
	 */
	public ContactDetails getRecord(long id) {
		return database.findRecordById(id);
	}

	/**
	 * Reads the same id as getBillingRecord; the two are interchangeable.
	 */
	public ContactDetails getCreditCardRecord() {
		return database.findRecordById(2L);
	}

	/**
	 * exclusively refers to ID value 2 - should be used to get billing (credit card) records from database
	 */
	public ContactDetails getBillingRecord() {
		return database.findRecordById(2L);
	}
	
	/**
	 * Uses the database's key lookup rather than the id lookup that getRecord uses, so the same
	 * number can select a different record.
	 */
	public ContactDetails getRecordFor(long id) {
		return database.findRecordByKey(id);
	}
	
	/**
	 * saves the specified record into the database, inserting it when no existing record was updated
	 */
    public int saveRecord(ContactDetails record) {
    	// The result is the update count, or, when nothing matched, the insert result narrowed to
    	// an int.
    	int updated = database.updateRecord(record);
    	if(updated < 1) {
    		updated = (int) database.insertRecord(record);
    	}
    	return updated;
	}

    /**
     * Returns true when the file is missing. It returns false only when the file exists but cannot
     * be read.
     */
    public boolean isPrefsFileReadable() {
    	boolean readable = true;
        String FILE_NAME = PREFS_NAME + ".xml";       
        String filePath = "/data/data/com.brabelio/shared_prefs/" + FILE_NAME;
        File file = new File(filePath);
        if(file.exists()) {
        	Log2.d("MOVIEAPP_CRASH", "Found prefs file");
        	if(file.canRead()) {
        		Log2.d("MOVIEAPP_CRASH", "readable");
        	} else {
        		Log2.d("MOVIEAPP_CRASH", "not readable");
        		readable = false;
        	}
        }
        return readable;
    }

	
	/**
	 * Returns whatever listPending yields, which may be null. saveRewards checks for that.
	 */
	public List getRewards(Context c) {
		List<Reward> rewards = database.listPending();
		return rewards;
	}
    
	/**
	 * Returns the first reward whose name matches the type, ignoring case, or null when there is
	 * no match or no list.
	 */
	public Reward getRewardByType(Context c, String type) {
		Reward matchedRewards = null;
		List<Reward> rs = database.listPending();
		if(rs != null) {
			Iterator<Reward> iter = rs.iterator();
			while(iter.hasNext()) {
				Reward r = (Reward) iter.next();
				if(r.getName().equalsIgnoreCase(type)) {
					return r;
				}
			}
		}
		return matchedRewards;
	}
    
	public boolean addReward(Reward r, Context c) {
		Log2.e("reward type="+r.getName());
		boolean success = database.insertSession(r);
		return success;
	}
	
	/**
	 * Replaces the stored rewards entirely: every existing reward goes through removeReward before
	 * each new one is added. A null or empty list leaves nothing added.
	 */
	public void saveRewards(List<Reward> rs, Context c) {
		List<Reward> currentRewards = getRewards(c);
		if(currentRewards != null) {
			for(Reward r : currentRewards) {
				removeReward(r, c);
			}
		}
		
		if(!GeneralUtils.isEmpty(rs)) {
			for(Reward r : rs) {
				addReward(r, c);
			}
		}
	}

	public boolean updateReward(Reward r, Context c) {
		Log2.e("reward="+r.getProgram() + ", rewardNumber=" + r.getNumber());
		return database.deleteSession(r);
	}
	
	public boolean removeReward(Reward reward, Context c) {
		return database.updateSession(reward);	
	}
    
	private static final String LAST_LAUNCH_TIME_UTC = "LAST_LAUNCH_TIME_UTC";
    /**
     * The time text is stored exactly as given. getLastLaunchTime returns null until it is first
     * set.
     */
    public void setLastLaunchTime(String time) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(LAST_LAUNCH_TIME_UTC, time);
		editor.commit();
    }
    
    public String getLastLaunchTime() {
    	return prefs.getString(LAST_LAUNCH_TIME_UTC, null);
    }

	/**
	 * Trims only when the total exceeds maxOrders. Example: with six orders and a maximum of four,
	 * delta is 2, and the first two orders in FieldComparator order are considered. Those whose
	 * performance date has already passed are deleted in one call, and the list is reloaded.
	 */
	public PagedList limitOrders(Context c, int maxOrders) {
		Log2.e("maxOrders="+maxOrders);
		int count = 0;
		
		PagedList archivedConfirmationNumbers = getOrders(c);
		String confirmationNumbers = "";

    	Collections.sort(archivedConfirmationNumbers, new FieldComparator());
    	if(archivedConfirmationNumbers.getTotalCount() > maxOrders) {
        	int delta = archivedConfirmationNumbers.getTotalCount() - maxOrders;
        	
    		for(int i=0; i<archivedConfirmationNumbers.getTotalCount(); i++) {
            	// The count is post-incremented before the date check, so an order with a future
            	// date still uses up one of the delta slots.
            	if(count++ >= delta)
            		break;
    			Order o = (Order) archivedConfirmationNumbers.get(i);
    			if(o.getPerformance().getDate().before(new Date())) {
    				if(i==0) {
    					confirmationNumbers += "'" + o.getConfirmationNumber() + "'";
    				} 
    				else {
    					confirmationNumbers += ", '" + o.getConfirmationNumber() + "'";
    				}
    			}
    		}
    		// The list is refetched and re-sorted so the caller gets what remains after the
    		// deletion, not the old list.
    		deleteOrdersByConfirmation(confirmationNumbers, c);
    		archivedConfirmationNumbers = getOrders(c);
        	Collections.sort(archivedConfirmationNumbers, new FieldComparator());
    	}
		return archivedConfirmationNumbers;
	}

	/**
	 * Returns the commit result, so a failed disk write shows up as false.
	 */
	public boolean setLastSyncDateAndTime(Context context, Date date) {
		return storeLastSyncTime(context, date);
	}
	public String getLastSyncDateAndTime(Context context) {
		return readLastSyncTime(context);
	}
	
	private boolean storeLastSyncTime(Context context, Date date){
		// This local shadows the prefs field but opens the same file, because the name is the
		// same.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		String time = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
		editor.putString(KEY_LAST_SYNC_TIME, time);
		return editor.commit();
	}
	
	private String readLastSyncTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		return prefs.getString(KEY_LAST_SYNC_TIME, "");
	}
	
	/**
	 * All five values go into one editor and are written by a single commit. Its boolean result is
	 * returned.
	 */
	public boolean saveFacebookUser(Context context, String username, String userid, String firstName, String lastName, String email) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(KEY_FACEBOOK_USERNAME, username);
		editor.putString(KEY_FACEBOOK_USER_ID, userid);
		editor.putString(KEY_FACEBOOK_FIRST_NAME, firstName);
		editor.putString(KEY_FACEBOOK_LAST_NAME, lastName);
		editor.putString(KEY_FACEBOOK_EMAIL, email);
		return editor.commit();
	}

	/**
	 * Returns an empty string when no value is stored. The value is also logged on every call.
	 */
	public String getFacebookUsername(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String username = prefs.getString(KEY_FACEBOOK_USERNAME, "");
		Log2.i(LOG_TAG, username);
		return username;
	}
	public String getFacebookFirstName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String username = prefs.getString(KEY_FACEBOOK_FIRST_NAME, "");
		Log2.i(LOG_TAG, username);
		return username;
	}
	public String getFacebookLastName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String username = prefs.getString(KEY_FACEBOOK_LAST_NAME, "");
		Log2.i(LOG_TAG, username);
		return username;
	}

	public String getFacebookUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String username = prefs.getString(KEY_FACEBOOK_USER_ID, "");
		Log2.i(LOG_TAG, username);
		return username;
	}
	
	/**
	 * Removes only the id and the username. The first name, last name and email remain, so their
	 * getters still return the old values afterwards.
	 */
	public boolean clearFacebookUser(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(KEY_FACEBOOK_USER_ID);
		editor.remove(KEY_FACEBOOK_USERNAME);
		
		return editor.commit();
	}
	
	public String getFacebookEmail(Context context) {
		String email = "";
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		email = prefs.getString(KEY_FACEBOOK_EMAIL, "");
		Log2.i(LOG_TAG, "facebookEmail="+email);
		return email;
	}
	
	public void setAppVersion(int version) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(KEY_APP_VERSION, version);
		editor.commit();
	}
	
	/**
	 * Returns 0 when setAppVersion has never run.
	 */
	public int getAppVersion() {
		return prefs.getInt(KEY_APP_VERSION, 0);
	}
	
	/**
	 * Removes one purchase before inserting, but only when exactly 50 are stored. The one removed
	 * is the element at index 49 after getPurchases has sorted the list.
	 */
	public boolean addPurchase(DatedItem d) {
		List<DatedItem> purchases = getPurchases();
		if(!GeneralUtils.isEmpty(purchases)) {
			if(purchases.size() == 50)
				removePurchase(purchases.get(49));
		}
		
		boolean success = database.insertClick(d);
		return success;
	}
	

	/**
	 * Sorts in place using DatedItem's natural ordering. A null or empty result is returned
	 * unsorted.
	 */
	public List getPurchases() {
		List<DatedItem> purchases = database.listSent();
		
		if(!GeneralUtils.isEmpty(purchases)) {
			Collections.sort(purchases);
		}
		return purchases;
	}

	public boolean hasAnyPurchases(){
		return database.isOpen();		
	}
	
	public boolean removePurchase(DatedItem r) {
		return database.deleteClick(r);
	}

	public boolean updatePurchase(DatedItem r) {
		boolean success = database.updateClick(r);
		return success;
	}
	
	/**
	 * Uses contains rather than the stored value, so it tells "never chosen" apart from "chosen
	 * false".
	 */
	public boolean hasNotificationPreference() {

		return prefs.contains(KEY_NOTIFICATION_ENABLED);
    }
	
	/**
	 * Checks only that the key exists; the stored true value is never read.
	 */
	public boolean hasLaunchCouponBeenNotified(){
		return prefs.contains(KEY_LAUNCH_COUPON_NOTIFIED);
	}
	
	public void setLaunchCouponNotified(){
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_LAUNCH_COUPON_NOTIFIED, true);
		editor.commit();
	}
	
    public void setNotificationEnabled(boolean enabled) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_NOTIFICATION_ENABLED, enabled);
		editor.commit();
    }
	
    public boolean isNotificationEnabled() {
    	return prefs.getBoolean(KEY_NOTIFICATION_ENABLED, false);
    }
    
    
    public void setNotificationSoundEnabled(boolean enabled) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_NOTIFICATION_SOUND_ENABLED, enabled);
		editor.commit();    	
    }
    
    public boolean isNotificationSoundEnabled() {
    	return prefs.getBoolean(KEY_NOTIFICATION_SOUND_ENABLED, true);
    }
    
    public void setNotificationVibrateEnabled(boolean enabled) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_NOTIFICATION_VIBRATE_ENABLED, enabled);
		editor.commit();    	
    }
    
    public boolean isNotificationVibrateEnabled() {
    	return prefs.getBoolean(KEY_NOTIFICATION_VIBRATE_ENABLED, true);
    }
    
	public void setPostMovieReviewNotificationEnabled(boolean enabled) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_POST_MOVIE_REVIEW_NOTIFICATION_ENABLED, enabled);
		editor.commit();
	}
	
	public boolean isPostMovieReviewNotificationEnabled() {
		return prefs.getBoolean(KEY_POST_MOVIE_REVIEW_NOTIFICATION_ENABLED, true);
	}
	
	public void setUpcomingShowtimesNotificationEnabled(boolean enabled) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_UPCOMING_SHOWTIMES_NOTIFICATION_ENABLED, enabled);
		editor.commit();
	}
	
	public boolean isUpcomingShowtimesNotificationEnabled() {
		return prefs.getBoolean(KEY_UPCOMING_SHOWTIMES_NOTIFICATION_ENABLED, true);
	}
	
	public void setMyMoviesNowInTheatresNotificationEnabled(boolean enabled) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_MY_MOVIES_NOW_IN_THEATRES_NOTIFICATION_ENABLED, enabled);
		editor.commit();
	}
	
	public boolean isMyMoviesNowInTheatresNotificationEnabled() {
		return prefs.getBoolean(KEY_MY_MOVIES_NOW_IN_THEATRES_NOTIFICATION_ENABLED, false);
	}
	
	public boolean isMyMoviesImInClicked() {
		return prefs.getBoolean(KEY_MY_MOVIES_IM_IN_CLICKED, false);
	}
	
	public void setMyMoviesImInClicked(boolean clicked) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(KEY_MY_MOVIES_IM_IN_CLICKED, clicked);
		editor.commit();
	}    
	
	/**
	 * The per-movie flag key is "fanAlert." followed by the id, for example "fanAlert.m1".
	 * saveFanAlert adds ".EMAIL" and ".ZIPCODE" after the same prefix.
	 */
	public void setFanAlert(String movieOId, Boolean checked) {
		SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_FAN_ALERT + "." + movieOId, checked);
		editor.commit();
	}
	
	public void saveFanAlert(String movieOId, String email, String zipCode, Boolean checked) {
		SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_FAN_ALERT + "." + movieOId, checked);
    	editor.putString(KEY_FAN_ALERT + "." + movieOId + ".EMAIL", email);
    	editor.putString(KEY_FAN_ALERT + "." + movieOId + ".ZIPCODE", zipCode);
		editor.commit();
	}
    
    /**
     * These global keys, "fanAlert.EMAIL" and "fanAlert.ZIPCODE", are separate from the per-movie
     * email and zip keys that saveFanAlert writes.
     */
    public void setFanAlertEmail(String email) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(KEY_FAN_ALERT + ".EMAIL", email);
		editor.commit();
    }
    
    public void setFanAlertZipCode(String zipCode) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(KEY_FAN_ALERT + ".ZIPCODE", zipCode);
		editor.commit();
    }
	
    public String getFanAlertEmail() {
    	return prefs.getString(KEY_FAN_ALERT + ".EMAIL", null);
    }
    
    public String getFanAlertZipCode() {
    	return prefs.getString(KEY_FAN_ALERT + ".ZIPCODE", null);
    }
    
	public boolean isFanAlertEnabled(String movieOId) {
		return prefs.getBoolean(KEY_FAN_ALERT + "." + movieOId, false);
	}
	
    public boolean isShownSyncFavoriteTheatersMessage() {
    	return prefs.getBoolean(KEY_SHOWN_SYNC_FAVORITE_THEATERS_MESSAGE, false);
    }
    
    public void setShownSyncFavoriteTheatersMessage() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SHOWN_SYNC_FAVORITE_THEATERS_MESSAGE, true);
		editor.commit();    	
    }
    
    public void setSyncRewardCard() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SYNC_REWARD_CARD, true);
		editor.commit();    	    	    	
    }
    
    public boolean isSyncRewardCard() {
    	return prefs.getBoolean(KEY_SYNC_REWARD_CARD, false);
    }
    
    public void setShownSyncRewardsMessage() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SHOWN_SYNC_REWARDS_MESSAGE, true);
		editor.commit();    	    	    	
    }
    
    public boolean isShownSyncRewardsMessage() {
    	return prefs.getBoolean(KEY_SHOWN_SYNC_REWARDS_MESSAGE, false);
    }
    
    public void setSyncCreditCard(boolean flag) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SYNC_CREDIT_CARD, flag);
		editor.commit();    	    	    	
    }
    
    public boolean isSyncCreditCard() {
    	return prefs.getBoolean(KEY_SYNC_CREDIT_CARD, false);
    }
    
    public void setShownSyncCreditCardMessage(boolean flag) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SHOWN_SYNC_CREDIT_CARD_MESSAGE, flag);
		editor.commit();    	    	    	
    }
    
    public boolean isShownSyncCreditCardMessage() {
    	return prefs.getBoolean(KEY_SHOWN_SYNC_CREDIT_CARD_MESSAGE, false);
    }
    
    public long getLastAppInteractionTime(){
  	  // Before the first set, the default is the current time, so the elapsed time since the last
  	  // interaction reads as zero.
  	  return prefs.getLong(KEY_LAST_APP_INTERACTION_TIME, new Date().getTime());
    }
    
    public void setLastAppInteractionTime(){
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putLong(KEY_LAST_APP_INTERACTION_TIME, new Date().getTime());
		editor.commit();     	
    }
    
    public boolean isQuickTixRegistered() {
    	return prefs.getBoolean(KEY_QUICKTIX_REGISTERED, false);
    }
    
    public void setQuickTixRegistered(boolean flag) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_QUICKTIX_REGISTERED, flag);
		editor.commit();
    }
    
    public boolean isCreditCardScannerUsed() {
    	return prefs.getBoolean(KEY_CREDIT_CARD_SCANNER_USED, false);
    }
    
    public void setCreditCardScannerUsed(boolean flag) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_CREDIT_CARD_SCANNER_USED, flag);
		editor.commit();
    }
    
    public void setQuickTixSwipeCoachmarkShown() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_QUICKTIX_SWIPE_COACHMARK_SHOWN, true);
		editor.commit();    	
    }
    
    public boolean isQuickTixSwipeCoachmarkShown() {
    	return prefs.getBoolean(KEY_QUICKTIX_SWIPE_COACHMARK_SHOWN, false);
    }
    
    /**
     * Reads through the context's prefs, which is the same file that setGooglePlusLoggedIn writes
     * through the field.
     */
    public boolean isGooglePlusLoggedIn(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		boolean googlePlusLogin = prefs.getBoolean(KEY_GOOGLE_PLUS_LOGGED_IN, false);
		Log2.i(LOG_TAG, "Google Plugged In Status" +googlePlusLogin);
		return googlePlusLogin;
    }
    
    public String getGooglePlusUserName(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String googlePlusName = prefs.getString(KEY_GOOGLE_PLUS_USER_NAME, "");
		Log2.i(LOG_TAG, "Google Plugged Name" +googlePlusName);
		return googlePlusName;
    }
    public void setGooglePlusUserName(String googlePlusName) {
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString(KEY_GOOGLE_PLUS_USER_NAME, googlePlusName);
		editor.commit();
    }
    
    /**
     * Removes both the logged-in flag and the name, so isGooglePlusLoggedIn returns false and the
     * name getter returns an empty string afterwards.
     */
    public boolean clearGooglePlusLogin(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(KEY_GOOGLE_PLUS_LOGGED_IN);
		editor.remove(KEY_GOOGLE_PLUS_USER_NAME);
		
		return editor.commit();
    }
    
    public void setGooglePlusLoggedIn() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_GOOGLE_PLUS_LOGGED_IN, true);
		editor.commit();
    }
    
    private static final String KEY_IS_USING_NEW_SALT = "isusingnewsalt";
    /**
     * Returns false until setUsingNewSalt has run once. Nothing in this class sets it back to
     * false.
     */
    public boolean isUsingNewSalt(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0); 
    	return prefs.getBoolean(KEY_IS_USING_NEW_SALT, false);
    }
    
    public void setUsingNewSalt() {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_IS_USING_NEW_SALT, true);
		editor.commit();
    }
    
    private static final String KEY_SESSION_START = "sessionstart";
    private static final String KEY_VIDEO_PLAYED_COUNT = "videoplayedcount";
    /**
     * With frequency capping off, this always returns true and touches no prefs. With it on, the
     * session start and a played-video counter decide the result, and the counter is incremented
     * on every call.
     */
    public boolean shouldPlayPreRoll(Context context) {
    	boolean playPreRoll = true;
    	if(AppConfig.isPreRollFreqCapEnabled()) {
	    	SharedPreferences sessionPrefs = context.getSharedPreferences(PREFS_NAME, 0);
	    	SharedPreferences.Editor editor = prefs.edit();
	    	// The session start defaults to 0, so the first call always resets. Math.abs also
	    	// resets the session when the stored start lies in the future.
	    	boolean shouldResetSession = Math.abs(System.currentTimeMillis() - sessionPrefs.getLong(KEY_SESSION_START, 0)) >= AppConfig.getPreRollSessionLength() ? true : false;
	    	int videoPlayedCount = sessionPrefs.getInt(KEY_VIDEO_PLAYED_COUNT, 1);
	    	Log2.i(LOG_TAG, "session ended: " + shouldResetSession + " | video played count: " + videoPlayedCount);
	    	if(shouldResetSession) {
	    		editor.putLong(KEY_SESSION_START, System.currentTimeMillis());
	    		editor.putInt(KEY_VIDEO_PLAYED_COUNT, 1);
	    		playPreRoll = false;
	    	}
	    	else{
	    		// The pre-roll plays when the counter is 2, 7, 12 and so on. For example, a
	    		// counter of 7 gives (7-2)%5 = 0, so it plays, while 3 gives 1, so it does not.
	    		playPreRoll = (videoPlayedCount-2)%5 == 0;
	    	}
	    	
	    	editor.putInt(KEY_VIDEO_PLAYED_COUNT, videoPlayedCount+1);
	    	editor.commit();
	    	Log2.i(LOG_TAG, "pre-roll play: " + playPreRoll);
    	}
    	return playPreRoll;
    }
    
    private static final String KEY_SHOWN_RATE_MY_APP = "shownratemyapp";
    /**
     * Returns false until setShownRateMyApp stores true.
     */
    public boolean isShownRateMyApp() {
    	return prefs.getBoolean(KEY_SHOWN_RATE_MY_APP, false);
    }
    
    public void setShownRateMyApp(boolean flag) {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(KEY_SHOWN_RATE_MY_APP, flag);
		editor.commit();
    }
}
