/*
 * Holds the string keys for request parameters, and names for requests, as public constants so
 * callers share one spelling. Nothing here builds or sends a request; the class has only a private
 * constructor and static fields.
 */
package unnamed;

/**
 * Utility class used to store all text values for request parameters.
 * 
 * The purpose of this class is to provide a central place for managing all request parameters.
 */
public final class RequestParams {

	// #######################
	// ## CONSTRUCTOR
	// #######################
	
	
    /**
     * Prevents instance creation.
     * Only static members are allowed.
     */
	private RequestParams() { }
	
	
	// #######################
    // ## PUBLIC STATIC MEMBERS
    // #######################

	// common parameters
    public final static String TYPE = "type";
    /**
     * Values are lowercase throughout except where noted below, and nothing in this class ties a
     * constant to a particular request.
     */
    public final static String SHOW_REVIEW = "showreview";
    public final static String RELATIONS = "relations";
    public final static String XFORM = "xform";
    public final static String PID = "pid";

    // account parameters
    public final static String EMAIL = "email";
    public final static String PASSWORD = "password";    
    /**
     * These sit under the account heading but carry generic values such as page, pagesize and
     * date, so other requests may use them too.
     */
    public final static String PAGE = "page";
    public final static String PAGE_SIZE = "pagesize";
    public final static String SORT_BY = "sortby";
    public final static String VERBOSITY = "verbosity";
    public final static String DATE = "date";    
    
    public final static String FIRST_NAME = "firstname";
    public final static String LAST_NAME = "lastname";
    public final static String USER_NAME = "username";
    /**
     * CREDIT_CARD_TYPE holds the same "cctype" string as CARD_TYPE below, so the two are
     * interchangeable wherever the key is looked up.
     */
    public final static String CREDIT_CARD_TYPE = "cctype";
    /**
     * These card keys differ from the ones under the mobile payment heading: ccnumber against
     * ccnum, ccexpmonth against ccmonth, ccexpyear against ccyear. Use the set the target request
     * expects.
     */
    public final static String CC_NUMBER = "ccnumber";
    public final static String CC_EXP_MONTH = "ccexpmonth";
    public final static String CC_EXP_YEAR = "ccexpyear";
    public final static String BILLING_POSTAL_CODE = "billingpostalcode";  

    // MOBILE PAYMENT INFO PARAMS
    public final static String CARD_TYPE = "cctype";
    public final static String CC_NUM = "ccnum";
    public final static String CC_MONTH = "ccmonth";
    public final static String CC_YEAR = "ccyear";
    public final static String TOTAL = "total";

    // device params
    public final static String MOBILE_PHONE = "mobilephone";
    public final static String FAN_ALERT_SIGNUP_BY_POSTAL_CODE = "fanalertsignupbypostalcode";

    /**
     * Device identification keys; their values are plain strings like the rest.
     */
    public final static String DEVICE_OS = "deviceos";
    public final static String DEVICE_TOKEN = "devicetoken";
    public final static String DEVICE_MODEL = "devicemodel";
    public final static String DEVICE_TYPE = "devicetype";
    public final static String APP_VERSION = "appversion";

    // location params
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
    public final static String RADIUS = "radius";
    public final static String ZIP = "zip";
  
    public final static String UNSUBSCRIBE = "unsubscribe";
  
    // notification params
    public final static String MOVIE_DETAIL_ID = "moviedetailid";
    /**
     * Opt-in flags for notifications.
     */
    public final static String GLOBAL_OPT_IN = "globaloptin";
    public final static String SHOWTIME_ALERT_OPT_IN = "showtimealertoptin";
    public final static String RELATED_MOVIE_OPT_IN = "relatedmovieoptin";
    public final static String EXCLUSIVE_OFFERS_OPT_IN = "fandangoexclusiveoptin";

    // purchase history params
    public final static String TRANSACTION_ID = "transactionid";
    public final static String TRANSACTION_GUID = "transactionguid";
    
    // barcode parameters
    public final static String MT_DELIVERY = "mtdelivery";
    /**
     * The barcode keys share the mt prefix in both constant name and value.
     */
    public final static String MT_XDPI = "mtxdpi";
    public final static String MT_YDPI = "mtydpi";
    public final static String MT_HID = "mthid";
    public final static String MT_SIZE = "mtsize";
    
    /**
     * CARD_NUMBER_CAMEL and CARD_NUMBER at the end differ only in letter case, so they are
     * distinct keys wherever keys are compared case-sensitively.
     */
    public final static String CARD_NUMBER_CAMEL = "cardNumber";
    public final static String ITEM_ID = "itemid";
    public final static String REMOVE_DETAIL = "removedetail";
    
    public final static String POSTAL_CODE = "postalcode";
    public final static String DATE_OF_BIRTH = "dob";
    
    public final static String REG_OPT_IN = "regoptin";
    public final static String REG_OPT_IN_MOBILE_SMS = "reg_optin_mobile_sms";
    public final static String REG_PARTNER_OPT_IN = "regpartneroptin";
    
    public final static String NEW_PASSWORD = "newpassword";
    
    public final static String CREDIT_CARD_NUMBER = "creditcardnumber";
    
    public final static String FORCE_ADD_GUEST = "force_add_guest";
    /**
     * MOBILE_PHONE_ALT repeats MOBILE_PHONE's value "mobilephone".
     */
    public final static String MOBILE_PHONE_ALT = "mobilephone";
    
    public final static String FAN_REVIEW_HISTORY_LOOKUP_RESPONSE_ANDROID_3_0 = "fanreviewhistorylookupresponse_android_3_0";
    
    // loyalty card params
    public final static String LOYALTY_CARD_SEARCH = "loyaltycardsearch";
	/**
	 * From here on, many values are verb-style names such as registerdevice or mobileticketlookup
	 * rather than field names, though they are plain strings like the rest.
	 */
	public final static String LOYALTY_CARD_SAVE = "loyaltycardsave";
    public final static String SAVE_DETAIL = "savedetail";
    public final static String REGISTER_DEVICE = "registerdevice";
	public final static String SUBSCRIBE_SHOWTIME_ALERT = "subscribeshowtimealert";

    public final static String UDID = "udid";
    public final static String FAN_REVIEW_UPDATE = "fanreviewupdate";
    public final static String FAN_REVIEW_HISTORY_LOOKUP = "fanreviewhistorylookup";
    public final static String MOBILE_TICKET_SEND = "mobileticketsend";
    public final static String MOBILE_TICKET_LOOKUP = "mobileticketlookup";
    public final static String CUSTOMER_PURCHASE_HISTORY_LOOKUP = "customerpurchasehistorylookup";
    
    public final static String USER_LIST_ADD_ITEM = "userlistadditem";
    public final static String USER_LIST_REMOVE_ITEM = "userlistremoveitem";
    public final static String LOYALTY_CARD_INFORMATION_GET = "loyaltycardinformationget";
    public final static String LOYALTY_CARD_INFORMATION_GET_V2 = "loyaltycardinformationgetv2";
    public final static String ADD_UPDATE_PARTNER_GUEST = "addupdateregalguest";
    public final static String CHANGE_PARTNER_PASSWORD = "changeregalpassword";
    public final static String VISA_SIGNATURE_VERIFICATION = "visasignatureverification";

    /**
     * SURROGATE_APP_TYPE is one of only two camel-case values in the class, so keep its exact
     * spelling when matching.
     */
    public final static String SURROGATE_APP_TYPE = "surrogateAppType";
    public final static String SURROGATE_ID = "surrogateid";
    public final static String CUSTOMER_GUID="customerguid";
    public final static String SURROGATE_EMAIL = "surrogateemail";
    public final static String MOVIE_ID = "movieid";
    public final static String TITLE = "title";
    public final static String BODY = "body";
    public final static String RATING = "rating";
    public final static String BUZZ = "buzz";
    public final static String SOURCE = "source";

    public final static String OP = "op";
    public final static String CHAIN_ID = "chainid";
	
	public final static String CARD_NUMBER = "cardnumber";
}
