/*
 * Central static configuration. Every getter reads an override from one shared HashMap,
 * LookupCache, and passes that entry, together with a fallback, to a GeneralUtils converter. The
 * fallback is either a hard-coded constant or a value from the ApiConfig installed through
 * setConfigProvider. The static initializer seeds LookupCache with the amenity order list,
 * descriptions and abbreviations, and putCacheEntry adds or replaces entries at runtime, so every
 * later read sees the newest value. Java evaluates a getter's fallback argument before the
 * converter runs, so every getter that names configProvider needs setConfigProvider to have run
 * first. buildPurchaseUrl combines several of these reads: it picks one of four purchase templates
 * and fills it with order, customer and card data.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds only static members and no instance state. Class loading runs the field initializers and
 * the static block in textual order, and the LookupCache seeding depends on that order.
 */
public class AppConfig {
    /**
     * Several constants repeat the same string under different names, for example FrdiHttpBaseUrl
     * and FrdiHttpBaseUrlAlt. getFrdiHttpUrl returns only this one, so editing a duplicate leaves
     * the getter unchanged.
     */
    public static final String FrdiHttpBaseUrl = "http://www.flickvane.example/frdi2/";
    public static final String FrdiHttpsBaseUrl = "https://www.flickvane.example/frdi2/";
    /**
     * Holds the same value as TicketBoxOfficeXmlUrlAlt and TicketBoxOfficeXmlUrlBackup. Each is a
     * separate constant, so all three must be edited together to stay equal.
     */
    public static final String TicketBoxOfficeXmlUrl = "https://tickets.flickvane.example/partners/TicketBoxOfficeXml.aspx";
    public static final String TicketBoxOfficeConfXmlUrl = "https://tickets.flickvane.example/partners/ticketboxofficeconfxml.aspx";
    public static final String MobileTrackingUrl = "http://www.flickvane.example/mobile/MobileTracking_android.aspx";
    public static final String MobileTrackingPartnerUrl = "http://www.flickvane.example/mobile/MobileTracking_Crownview_android.aspx";
    public static final String NewsletterRegistrationUrl = "https://www.flickvane.example/newsletterregistration.aspx";
    public static final String TicketsHostUrl = "https://tickets.flickvane.example";
    public static final String Api44FrdiUrl = "http://api44.flickvane.example/frdi/";
    public static final String TicketBoxOfficeXmlUrlAlt = "https://tickets.flickvane.example/partners/TicketBoxOfficeXml.aspx";
    public static final String TicketBoxOfficeConfXmlUrlAlt = "https://tickets.flickvane.example/partners/ticketboxofficeconfxml.aspx";
    public static final String Api44MobileTrackingUrl = "http://api44.flickvane.example/mobile/MobileTracking_android.aspx";
    public static final String Api44MobileTrackingPartnerUrl = "http://api44.flickvane.example/mobile/MobileTracking_Crownview_android.aspx";
    public static final String TransactionJumpUrl = "https://tickets.flickvane.example/transaction/ticketing/mobile/jump.aspx";
    public static final String Api44HostUrl = "https://api44.flickvane.example";
    public static final String TicketsHostUrlAlt = "https://tickets.flickvane.example";
    public static final boolean DebugBuild = false;
    public static final String FrdiHttpsBaseUrlAlt = "https://www.flickvane.example/frdi2/";
    public static final String FrdiHttpBaseUrlAlt = "http://www.flickvane.example/frdi2/";
    public static final String TicketBoxOfficeXmlUrlBackup = "https://tickets.flickvane.example/partners/TicketBoxOfficeXml.aspx";
    public static final String TicketBoxOfficeConfXmlUrlBackup = "https://tickets.flickvane.example/partners/ticketboxofficeconfxml.aspx";
    public static final String MobileTrackingUrlBackup = "http://www.flickvane.example/mobile/MobileTracking_android.aspx";
    public static final String MobileTrackingPartnerUrlBackup = "http://www.flickvane.example/mobile/MobileTracking_Crownview_android.aspx";
    public static final String TicketsHostUrlBackup = "https://tickets.flickvane.example";
    public static final String SiteHttpHost = "http://www.flickvane.example";
    /**
     * Mutable and null until some caller assigns it. getFrdiUserName and getClaimCodeLookupUrl
     * read it at call time, so assigning it later changes what those two return from then on.
     */
    public static String PartnerId;
    /**
     * Has no format placeholder, while BarcodeAndCcMessageDefault has one %s for the card name.
     * Any caller that formats the text returned by getBarcodeNoCcMessage or getBarcodeAndCcMessage
     * must match these counts.
     */
    public static final String BarcodeNoCcMessageDefault = "Ok, you're all set! This theater accepts Mobile Tickets, so you can go directly to the ticket taker and have your mobile ticket scanned from your device. You can access your mobile ticket anytime from your purchase history. Alternatively, you can bring your confirmation number for this purchase to pick up tickets.";
    /**
     * Fallback of getSignedInMessage. Its single %s sits inside bold tags, so formatting it with
     * the name Ann yields the HTML text Signed in as <b>Ann</b>. Tap to sign out.
     */
    public static final String SignedInAsHtmlFormat = "Signed in as <b>%s</b>. Tap to sign out.";
    public static final boolean LoggedInFlag = false;
    public static final String PartnerTermsUrl = "http://www.crownview.example/Mobile-Application-Terms-of-Use";
    public static final String PartnerPrivacyUrl = "http://www.crownview.example/Mobile-Application-Privacy-Policy";
    public static final String MobileSiteUrlDefault = "http://www.flickvane.example";
    public static final boolean EnableFbAuthFlag = true;
    public static final String IsFromAccountScreenKey = "isFromAccountScreen"; // bundle key
    /**
     * 3,600,000 equals 60 × 60 × 1000, which is one hour when read as milliseconds.
     */
    public static final long CacheTimeoutMillis = 3600000L;
    public static final boolean EnableTestMode = false;
    /**
     * Mutable and starts as null. getFrdiPassword passes its value at call time as the fallback
     * for the FrdiPassword key.
     */
    public static String FrdiPassword = null;

    // Message templates that have an embedded formatter:

    public static final String MobileTrackingUrlFormat = SiteHttpHost + "/mobile/MobileTracking_android.aspx" +
        "?debug=%s" +
        "&lastlaunchtimeutc=%s" +
        "&udid=%s" +
        "&model=%s" +
        "&osversion=%s" +
        "&bundleid=%s" +
        "&appversion=%s" +
        "&languagecode=%s" +
        "&countrycode=%s" +
        "&imei=%s";
    /**
     * Both tracking formats share one query layout of ten %s slots in fixed order, debug first and
     * imei last, and differ only in the page path. String.format needs ten arguments for either
     * one; fewer throws MissingFormatArgumentException. Because SiteHttpHost is a compile-time
     * constant, each concatenation is itself a constant string.
     */
    public static final String MobileTrackingPartnerUrlFormat = SiteHttpHost + "/mobile/MobileTracking_Crownview_android.aspx" +
        "?debug=%s" +
        "&lastlaunchtimeutc=%s" +
        "&udid=%s" +
        "&model=%s" +
        "&osversion=%s" +
        "&bundleid=%s" +
        "&appversion=%s" +
        "&languagecode=%s" +
        "&countrycode=%s" +
        "&imei=%s";

    public static final int AffiliateIdDefault = 12;
    public static final int MaxAdRetries = 17;
    public static final boolean LogNetworkErrors = true;
    public static final int HttpOkCode = 200;
    public static final String CityStateZipFormat = "%s, %s %s";
    public static final String CommunicationErrorText = "Oops! It appears we have encountered a communication error. Please make sure you have an active internet connection.";
    public static final String NoLocationText = "A location has not been set.  Please set a location.";
    public static final String ReviewPostErrorText = "Sorry, we are unable to post your review. Please try again later.";
    public static final String FacebookPasswordChangedText = "Your Facebook password has been changed recently. To continue, please sign back in to Facebook on the next screen.";
    public static final String FacebookPermissionsChangedText = "Your Facebook permissions have been changed recently. To continue, please reauthorize the app to connect with your Facebook account.";
    public static final String NotPublishedText = "Not Published yet via Flickvane for Mobile";
    /**
     * Regex for a run of one or more whitespace characters lying between two word boundaries. In
     * the text a, two spaces, b it matches both spaces as one run. Leading or trailing whitespace
     * has no word character on its outer side, so it does not match.
     */
    public static final String FacebookRegExpPattern = "\\b\\s{1,}\\b";
    /**
     * Two %s joined by an underscore, so formatting 12 and 34 gives 12_34.
     */
    public static final String FacebookPostFormat = "%s_%s";
    /**
     * The single %s becomes the mid query value, after the site host prefix.
     */
    public static final String FacebookReviewUrlFormat = SiteHttpHost + "/redirect.aspx?searchby=moverview&mid=%s";
    /**
     * Three %s in order, so formatting Ann, Up and 5 gives Ann rated Up a 5.
     * FacebookTitleBizFormat below takes three arguments too but joins them with spaces only.
     */
    public static final String FacebookTitleFormat = "%s rated %s a %s";
    public static final String FacebookTitleBizFormat = "%s %s %s";
    /**
     * Two %s separated by an underscore form one path segment in front of the movieoverview path.
     */
    public static final String GooglePlusReviewUrlFormat = SiteHttpHost + "/%s_%s/movieoverview";
    public static final boolean AdsEnabledFlag = true;
    public static final int DefaultIncrement = 1;
    /**
     * One %s for the card name the buyer must bring. This is the fallback of
     * getCreditCardOnlyMessage.
     */
    public static final String CreditCardOnlyMessageDefault = "Okay, you're all set! You can pick up your tickets at the box office, or at some theaters, at the kiosks near the box office. Remember, you must bring your %s card with you to the theater. You don't need your confirmation number, your credit card is all you need to pick up your tickets.";
    /**
     * Two %s in order: where the tickets are waiting, then the confirmation number. This is the
     * fallback of getConfirmationOnlyMessage.
     */
    public static final String ConfirmationOnlyMessageDefault = "Okay, you're all set! Your tickets are waiting for you at %s. To pick up your tickets, you will need your confirmation number, which is %s  .";
    public static final String BarcodeAndCcMessageDefault = "Ok, you're all set! This theater accepts Mobile Tickets, so you can go directly to the ticket taker and have your mobile ticket scanned from your device. You can access your mobile ticket anytime from your purchase history. Alternatively, you can bring your %s card used for this purchase to pick up tickets.";

    private static final String FrdiReviewUpdateUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String CreatePasswordUrl = "https://mobile.flickvane.example/Androidcreatepassword";
    private static final String ForgotPasswordUrl = "https://mobile.flickvane.example/Androidforgotpassword";
    private static final String FrdiVisaSignatureUrlDefault = "https://www.flickvane.example/frdi2/";
    /**
     * One %s, written into the m_id query value. This is the fallback of getFlickTweetsUrl.
     */
    private static final String FlickTweetsApiUrl = "http://api.flicktweets.com/ft-api/YOUR_API_KEY/search.xml?id_type=affiliate&featured_only=false&m_id=%s";
    private static final String FlickTweetsHomeUrl = "http://www.flicktweets.com";
    /**
     * The forward geocoding templates take the address as one %s. The reverse templates below take
     * latitude and longitude as %f,%f, which need float or double arguments; a String throws
     * IllegalFormatConversionException. %f prints six decimals, so 34.05 becomes 34.050000. The
     * client-id variants are the fallbacks of getGeocodeUrl and getReverseGeocodeUrl, and the Free
     * variants are the fallbacks of the two getters ending in Free.
     */
    private static final String GeocodeUrlFree = "http://maps.googleapis.com/maps/api/geocode/xml?address=%s&sensor=true";
    private static final String GeocodeUrlClient = "http://maps.googleapis.com/maps/api/geocode/xml?address=%s&client=YOUR_CLIENT_ID&sensor=true&channel=mobile-android";
    private static final String ReverseGeocodeUrlFree = "http://maps.googleapis.com/maps/api/geocode/xml?latlng=%f,%f&sensor=true";
    private static final String ReverseGeocodeUrlClient = "http://maps.googleapis.com/maps/api/geocode/xml?latlng=%f,%f&client=YOUR_CLIENT_ID&sensor=true&channel=mobile-android";
    private static final String UsCountryName = "USA";
    private static final String CanadaCountryName = "Canada";
    private static final String CaymanCountryName = "Cayman Islands";
    private static final String DefaultPostalCodeValue = "90064";
    private static final int TheaterListPageSizeDefault = 100;
    private static final int PerformanceListPageSizeDefault = 100;
    private static final int LateNightHourDefault = 6;
    private static final int VideoUrlTimeoutDefault = 5;
    private static final String NoPassesAmenityIdDefault = "2012";
    private static final String ReservedSeatingAmenityIdDefault = "2011";
    private static final int DefaultListLimit = 50;
    private static final String FanReviewSourceDefault = "AndroidOS";
    private static final String GiftCardUrlDefault = "http://sites.mobilepages.example/flickvane.giftcardlanding1";
    private static final String NoCriticReviewsTextDefault = "No critic reviews yet, check back soon!";
    private static final String NoFanReviewsTextDefault = "No fan reviews yet, check back soon!";
    /**
     * Supplies the defaults for many getters and stays null until setConfigProvider runs. A getter
     * that dereferences it before then throws NullPointerException, even when LookupCache already
     * holds an override for that getter's key.
     */
    private static ApiConfig configProvider;
    private static final String FrdiDomainDefault = "frdi.flickvane.example";
    private static final int FrdiTimeoutSecsDefault = 120;
    private static final String PurchaseDefaultEmail = "android@flickvane.example";
    /**
     * Five %s in order: theater_id, movie_id, show_date, show_time and perf_id. This is the
     * fallback of getAvailabilityUrl.
     */
    private static final String AvailabilityUrlTemplate = "https://tickets.flickvane.example/partners/TicketBoxOfficeXml.aspx?theater_id=%s&movie_id=%s&show_date=%s&show_time=%s&channel=WAP&af=12249&perf_id=%s";
    /**
     * One %s for theaterid. This is the fallback of getCvvLookupUrl.
     */
    private static final String CvvLookupUrlTemplate = "http://www.flickvane.example/frdi2/?op=cvvlookup&theaterid=%s&channel=WAP&af=12249";
    /**
     * Three %s in order: theater_id, movie_id and perf_id. This is the fallback of
     * getConfirmationPurchaseUrl.
     */
    private static final String PurchaseUrlTemplate = "https://tickets.flickvane.example/partners/ticketboxofficeconfxml.aspx?theater_id=%s&movie_id=%s&perf_id=%s&channel=WAP&af=12249";
    private static final String FrdiVerboseUrl = "https://www.flickvane.example/frdi2/?verbosity=3";
    /**
     * Two %s: pid, then transactionid. BarcodeSendUrlTemplate on the next line adds a third %s for
     * mobilephone.
     */
    private static final String BarcodeLookupUrlTemplate = "https://www.flickvane.example/frdi2/?pid=%s&op=mobileticketlookup&transactionid=%s";
    private static final String BarcodeSendUrlTemplate = "https://www.flickvane.example/frdi2/?pid=%s&op=mobileticketsend&transactionid=%s&mobilephone=%s";
    private static final String FrdiAddToMovieListUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String FrdiRemoveFromMovieListUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String FanAlertSignUpUrlTemplate = "http://www.flickvane.example/frdi2/?op=fanalertsignupbypostalcode&pid=%s&movieid=%s&email=%s&zipcode=%s";
    /**
     * Package-private, unlike the private templates around it, so code in the same package can
     * read it directly. It has one %s for the e query value.
     */
    static final String NewsletterUrlTemplate = "https://www.flickvane.example/newsletterregistration.aspx?source=mobile&e=%s";
    private static final String LoyaltyCardBaseUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String MovieListUrlTemplate = "https://www.flickvane.example/frdi2/?op=userlistget&pid=%s&customerguid=%s&verbosity=4&popularity=true&pagesize=100&lat=%s&lon=%s&radius=%s&xform=userlistgetresponse_android_4_7";
    /**
     * Two %s: pid and surrogateid. This is the fallback of getMovieListFallbackUrl.
     */
    private static final String MovieListSurrogateUrlTemplate = "http://www.flickvane.example/frdi2/?op=userlistget&pid=%s&surrogateid=%s&surrogateapptype=facebookconnect&verbosity=4&popularity=true&pagesize=100&xform=userlistgetresponse_android";
    private static final String FrdiCustomerOperationsUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String FrdiFanReviewHistoryLookupUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String PartnerAccountBaseUrlDefault = "https://www.flickvane.example/frdi2/";
    private static final String GcmOperationsUrlDefault = "https://www.flickvane.example/frdi2/";
    public static final String GuestName = "Guest";
    /**
     * Log tag used by buildPurchaseUrl.
     */
    private static final String ConfigReaderTag = "ConfigReader";
    private static final boolean PopularitySupportedDefault = true;
    /**
     * One %s for the search term. This is the fallback of getIncrementalSearchUrl.
     */
    private static final String IncrementalSearchUrlFormat = "http://www.flickvane.example/search/incrementalsearch.ashx?format=json&term=%s";
    /**
     * These three deep-link templates use the app's own scheme, and each takes one id as %s. They
     * are the fallbacks of getMovieDetailsIntent, getTheaterDetailsIntent and
     * getPerformerDetailsIntent.
     */
    private static final String MovieDetailsIntentTemplate = "flickvane://android.flickvane.example/moviedetails?mid=%s";
    private static final String TheaterDetailsIntentTemplate = "flickvane://android.flickvane.example/theaterdetails?tid=%s";
    private static final String PerformerDetailsIntentTemplate = "flickvane://android.flickvane.example/performerdetails?pid=%s";
    private static final String NoTweetsTextDefault = "No tweets yet, check back soon!";
    private static final String NetworkErrorText = "Either there is no network connection or a communication error has occurred. Please check your settings and try again later.";
    private static final String PurchaseErrorText = "Sorry.  We were unable to complete the purchase at this time.  Please check to see if your credit card information is valid, and that the showtime has not yet passed";
    private static final String CreditCardAuthErrorText = "Sorry. We are unable to receive authorization from your credit card company for your purchase. Please select a different credit card for this transaction";
    private static final String NoSeatsErrorText = "There are no seats available for this theater and movie at this time";
    private static final String CvvFaqUrl = "http://help.flickvane.example/app/answers/detail/a_id/482";
    private static final String OfsTermsUrlDefault = "http://sites.mobilepages.example/flickvane.QTtscs";
    private static final String Ofs241TextDefault = "";
    private static final String Ofs241ImageDefault = "http://images.flickvane.example/r89.5/ImageRenderer/800/600/images/no_image_100x150.jpg/0/mobile/iOS/QuickTixSpecialOffers/visa_plus_1_movie_fridays.png";
    private static final String Ofs241NameDefault = "+1 Movie Fridays";
    private static final String VisaSignatureUrlDefault = "http://www.flickvane.example/visasignature/";
    private static final String OfsGiftCardImageDefault = "";
    private static final String VisaGiftCardName = "20% Off Flickvane Gift Card";
    private static final String FacebookPublishErrorText = "Unable to publish to Facebook";
    /**
     * Differs from NoSeatsErrorText only by the final period. getNoTicketsAvailableError falls
     * back to this one and getCreditCardNoSeatsError to the other.
     */
    private static final String NoSeatsErrorTextDot = "There are no seats available for this theater and movie at this time.";
    private static final boolean LowSpeedNetworkMode = false;
    public static final int PageSizeDefault = 10;
    public static final float DefaultMapRadius = 250f;
    public static final String SignOutPrompt = "Are you sure you want to sign out?";
    /**
     * Affiliate ids kept as strings. AffiliateIdGroupE and AffiliateIdMain hold the same value,
     * which is also written literally as the af value in several URL templates above. Changing
     * these constants therefore does not reach those templates.
     */
    public static final String AffiliateIdGroupA = "12003";
    public static final String AffiliateIdGroupB = "12131";
    public static final String AffiliateIdGroupC = "12139";
    public static final String AffiliateIdGroupD = "12202";
    public static final String AffiliateIdGroupE = "12249";
    public static final String AffiliateIdGroupF = "12283";
    public static final String AffiliateIdGroupG = "12797";
    public static final String FacebookPictureUrlFormat = "http://graph.facebook.com/%s/picture";
    public static final String SignedInFormat = "Signed in as %s.";
    public static final String LoyaltyCardInfoUrl = "http://sites.mobilepages.example/flickvane.loyaltycardinfo";
    public static final int RequestCodeDefault = 777;
    public static final String AffiliateIdMain = "12249";

    /**
     * ShareMessageDefault, ShareMessageAlt and ShareMessageCopy are identical, and
     * ShareMessageAmazon differs only in its download link. They are the fallbacks of
     * getAndroidMarketLink, getVzMarketLink, getBnMarketLink and getAmazonMarketLink respectively.
     */
    public static final String ShareMessageDefault = "I think you'll like the Flickvane Movies - Times & Tickets App! Get movie and theater listings, purchase tickets, watch trailers and read fan ratings and reviews on your Android device! And the best part is that it's free! <p><a href=\"http://market.android.com/details?id=com.example.flickvane\">Download Flickvane Movies - Times & Tickets for Android</a>. <p>This email was sent from my Android using the Flickvane Movies - Times & Tickets app. Download the ultimate movie-ticketing destination to your Android device for free!";
    public static final String ShareMessageAlt = "I think you'll like the Flickvane Movies - Times & Tickets App! Get movie and theater listings, purchase tickets, watch trailers and read fan ratings and reviews on your Android device! And the best part is that it's free! <p><a href=\"http://market.android.com/details?id=com.example.flickvane\">Download Flickvane Movies - Times & Tickets for Android</a>. <p>This email was sent from my Android using the Flickvane Movies - Times & Tickets app. Download the ultimate movie-ticketing destination to your Android device for free!";
    public static final String ShareMessageAmazon = "I think you'll like the Flickvane Movies - Times & Tickets App! Get movie and theater listings, purchase tickets, watch trailers and read fan ratings and reviews on your Android device! And the best part is that it's free! <p><a href=\"http://www.amazon.com/gp/mas/dl/android?p=com.example.flickvane\">Download Flickvane Movies - Times & Tickets for Android</a>. <p>This email was sent from my Android using the Flickvane Movies - Times & Tickets app. Download the ultimate movie-ticketing destination to your Android device for free!";
    public static final String ShareMessageCopy = "I think you'll like the Flickvane Movies - Times & Tickets App! Get movie and theater listings, purchase tickets, watch trailers and read fan ratings and reviews on your Android device! And the best part is that it's free! <p><a href=\"http://market.android.com/details?id=com.example.flickvane\">Download Flickvane Movies - Times & Tickets for Android</a>. <p>This email was sent from my Android using the Flickvane Movies - Times & Tickets app. Download the ultimate movie-ticketing destination to your Android device for free!";
    public static final String SiteHttpHome = "http://www.flickvane.example";
    public static final String SiteHttpsHome = "https://www.flickvane.example";

    public static int StateCounter = 0;
    public static boolean LowSpeedMode = false;
    public static boolean UseClaimCode = false;
    public static boolean UseReflection = false;
    /**
     * Month/day/year strings that getQtxStart, getQtxEnd, getQtxGiftStart and getQtxGiftEnd return
     * without parsing. No date handling happens in this class.
     */
    private static String Qtx24StartString = "4/19/2013";
    private static String Qtx24EndString = "8/2/2013";
    private static String QtxGiftStartDefault = "4/19/2000";
    private static String QtxGiftEndDefault = "8/2/2020";
    // PartnerId is filled in when the URL is requested.
    private static final String ClaimCodeUrlTemplate = FrdiHttpBaseUrlAlt + "?pid={pid}&op=claimcodelookup&xform=claimcodelookup_android&theater_id=%s&movie_id=%s&perf_id=%s&channel=WAP&af=12249";
    /**
     * Eleven ascending choices from 3 to 250. getItemCountOptions hands out this very array, so a
     * caller that writes into it changes what every later caller sees.
     */
    private static final int[] ItemCountOptions = {3, 5, 10, 15, 20, 25, 35, 50, 75, 100, 250};
    public static final String UnsetValue = null;
    /**
     * Semicolon-terminated entries, each a pair split by a comma, with * first and a version
     * string second. It is public and mutable, and getDisabledReservedSeatingList reads it at call
     * time as its fallback.
     */
    public static String DisabledReservedSeatingList = "*,1.1;*,1.5;*,1.6;*,2.0;*,2.0.1;*,2.1;*,2.1-update1;";
    private static boolean adsEnabled = true;
    public static boolean UseAltIds = false;

    /**
     * Field initializers run in textual order, so UseAltIds is already false when these final ids
     * are computed. Each id is fixed at class load to its second choice, and setting UseAltIds
     * later changes none of them.
     */
    public static final String AnalyticsIdAlpha = ((AppConfig.UseAltIds) ? "36508" : "29573");
    public static final String AnalyticsIdBeta = ((AppConfig.UseAltIds) ? "36509" : "29584");
    public static final String AnalyticsIdGamma = ((AppConfig.UseAltIds) ? "36510" : "29583");

    public static final String PromoIdAlpha = (AppConfig.UseAltIds) ? "49342" : "49341";
    public static final String PromoIdBeta = (AppConfig.UseAltIds) ? "49346" : "49345";
    public static final String PromoIdGamma = (AppConfig.UseAltIds) ? "49461" : "49460";

    public static final String TrackingIdAlpha = ((AppConfig.UseAltIds) ? "36506" : "32316");
    public static final String TrackingIdBeta = ((AppConfig.UseAltIds) ? "36511" : "32315");

    public static final String OfferIdAlpha = ((AppConfig.UseAltIds) ? "49352" : "49349");
    public static final String OfferIdBeta = ((AppConfig.UseAltIds) ? "54077" : "54078");
    public static final String OfferIdGamma = ((AppConfig.UseAltIds) ? "49351" : "49347");
    public static final String OfferIdDelta = ((AppConfig.UseAltIds) ? "49353" : "49350");
    public static final String OfferIdEpsilon = ((AppConfig.UseAltIds) ? "39011" : "39010");

    /**
     * Computed once at class load from adsEnabled, DeviceHelper2.isNookDevice() and an SDK_INT of
     * at least 5. The prestitial flag uses the same test, while the banner flag skips the device
     * check. These values only serve as the fallbacks of the matching is...Enabled getters.
     */
    private static boolean intlAdsEnabled = adsEnabled && !DeviceHelper2.isNookDevice() && Build.VERSION.SDK_INT >= 5;
    private static boolean bnrAdsEnabled = adsEnabled && Build.VERSION.SDK_INT >= 5;
    private static boolean prestlAdsEnabled = adsEnabled && !DeviceHelper2.isNookDevice() && Build.VERSION.SDK_INT >= 5;
    /**
     * Fallback of getAdSlotPosition.
     */
    private static int AdSlotPositionDefault = 7;
    /**
     * Shared store of every override and seeded lookup, keyed by String. It must be created before
     * the static block below runs, and textual order guarantees this; otherwise the first put
     * would throw NullPointerException.
     */
    private static HashMap LookupCache = new HashMap<>();
    /**
     * Fallback of getBarcodeSize, converted by GeneralUtils.toFloat.
     */
    private static float BarcodeSizeDefault = 0.75F;
    private static int MinAppVersionDefault = 1;
    /**
     * Uses the same entry format as DisabledReservedSeatingList. This is the fallback of
     * getOsVersionUpgradeList.
     */
    private static String OsVersionListDefault = "*,1.1;*,1.5;";
    /**
     * Three %s that buildIntentUrl fills: a path segment, then the title value, then the trailer
     * value.
     */
    private static String IntentUrlFormat = "flickvane://flickvane.example/%s?title=%s&trailer=%s";
    private static long AppTimeoutDefault = 43200000L; // 12 hours
    private static boolean TestSettingsFlag = true;
    public static boolean TxPrsgpsRequiredFlag = true;
    /**
     * Fallback of getPreRollSessionLength. 3,600,000 is one hour if read as milliseconds.
     */
    private static long PreRollSessionDefault = 3600000L;

    static {
        // Seeds the amenity order as a String[] under the order key. getAmenityOrder casts this
        // entry back to String[], so replacing it through putCacheEntry with any other type makes
        // that getter throw ClassCastException. The list starts with 2011, which has neither a
        // description nor an abbreviation below, so both lookups return null for it.
        LookupCache.put(getAmenityOrderKey(), new String[] { "2011", "1005", "1015", "1009", "1014",
                "1002",
                "1001",
                "1017",
                "1007",
                "1006",
                "1008",
                "1004",
                "1013",
                "1012",
                "1010",
                "1003",
                "1011",
                "1501", "1502", "1019",
                "3001"});

        // Amenity descriptions:
        LookupCache.put(getAmenityDescKey("1001"), "Digital Projection applies for all shows that are projected digitally rather than using conventional film. Digitally projected shows use one of several different technologies to provide maximum fidelity: a picture with impressive clarity, brilliance and color and a lack of scratches, fading and flutter");
        // Description keys come from getAmenityDescKey, so 1002 is stored under amndesc.1002. The
        // texts keep HTML entities exactly as written, for callers that render them.
        LookupCache.put(getAmenityDescKey("1002"), "The IMAX Experience&#174; combines crystal-clear images, customized theatre geometry and powerful, laser-aligned digital sound to create the world's most immersive movie experience. Visit your local IMAX theater to experience the feeling of being part of the movie.");
        LookupCache.put(getAmenityDescKey("1003"), "Open captioning converts a movie's dialogue, noises and sound effects into white text, and superimposes it over the screen images. The sound is normal, and the captions are visible to all. Unlike TV' closed-captioned text, open captioning is not surrounded by clunky black boxes. Instead, captions are more artistically integrated onto the screen");
        LookupCache.put(getAmenityDescKey("1004"), "These shows have the movie dialogue written in Spanish superimposed over the bottom of the screen, visible to all.");
        LookupCache.put(getAmenityDescKey("1005"), "IMAX&#174; 3D presentations provide the world's most realistic and immersive 3D ever. With the powerful IMAX 3D projector, a powerful state-of-the-art digital surround sound system and the unique IMAX screen geometry that fills the entire field of view, you'll be consumed by crystal clear, larger-than-life 3D images. IMAX 3D makes you feel as if you are part of the movie. Please Note: Not all IMAX locations are 3D capable. For such locations, the film is presented in the IMAX 2D format. Please check with the theater to determine its 3D capability.");
        LookupCache.put(getAmenityDescKey("1006"), "Movies are shown in an auditorium with an intimate atmosphere including reclining chairs. Employees are available to take your food order making this a complete movie-going experience.");
        LookupCache.put(getAmenityDescKey("1007"), "The showtimes represent regular 35mm movies projected on a large-format screen. Not a special print, but may be shown on an IMAX&#174;-sized screen.");
        LookupCache.put(getAmenityDescKey("1008"), "Certain theater locations have screens that are accessible to persons with disabilities and others which are not. Films playing at these theaters are typically rotated among the auditoriums at least once a week to accommodate persons with disabilities. These screenings are denoted on the Flickvane website as \"Wheelchair Accessible Auditorium\". Schedules for other days can be accessed by selecting the appropriate date from the date dropdown menu.");
        LookupCache.put(getAmenityDescKey("1009"), "RealD is a revolutionary new projection system that allows the movie industry's latest innovation, 3D movies, to be viewed in every movie theatre throughout the world, using the new generation of digital projection equipment. In a RealD auditorium you will be given comfortable polarized eyewear so that you can see 3D movies in full resolution, full color, and eye-popping realistic depth.");
        LookupCache.put(getAmenityDescKey("1010"), "Open captioning converts a movie's dialogue, noises and sound effects into white text, and superimposes it over the screen images. The sound is normal, and the captions are visible to all. Unlike TV's closed-captioned text, open captioning is not surrounded by clunky black boxes. Instead, captions are more artistically integrated onto the screen. Descriptive audio provides audio descriptions of key visual elements of feature films to enhance the enjoyment of our visually impaired guests. Guests must obtain special equipment from Management to receive this accommodation.");
        LookupCache.put(getAmenityDescKey("1011"), "Descriptive audio provides audio descriptions of key visual elements of feature films to enhance the enjoyment of our visually impaired guests. Guests must obtain special equipment from Management to receive this accommodation.");
        LookupCache.put(getAmenityDescKey("1012"), "Optional devices are available for patrons by request. These devices allow the user to read a movie's dialogue, noises and sound effects on this special device. Captions (text) are NOT displayed on the main auditorium screen for general viewing.");
        LookupCache.put(getAmenityDescKey("1013"), "Optional devices are available for patrons by request. These devices allow the user to read a movie's dialogue, noises and sound effects on this special device. Captions (text) are NOT displayed on the main auditorium screen for general viewing. Descriptive audio provides audio descriptions of key visual elements of feature films to enhance the enjoyment of our visually impaired guests. Guests must obtain specialequipment from Management to receive this accommodation.");
        LookupCache.put(getAmenityDescKey("1014"), "Digital 3D is a term used to describe motion pictures projected digitally using one of several different technologies, in which all or part of the film is presented in 3D (three-dimensions) thus creating the illusion of depth for the viewer.");
        LookupCache.put(getAmenityDescKey("1015"), "Disney Digital 3-D is a brand used by The Walt Disney Company to describe a motion picture in which all or part of the film is presented in 3D (three-dimensions) thus creating the illusion of depth for the viewer.");
        // Codes 1016 and 1022 get descriptions and abbreviations but are absent from the order
        // list above, so code that walks getAmenityOrder never reaches them.
        LookupCache.put(getAmenityDescKey("1016"), "Dolby 3D is a brand used by Dolby3D to describe a motion picture in which all or part of the film is presented in 3D (three-dimensions) thus creating the illusion of depth for the viewer.");
        LookupCache.put(getAmenityDescKey("1017"), "Screenwell XD is an Extreme Digital Experience where viewers get face-to-face with the action and experience cinema like never before! Extra large, extreme entertainment for the senses. Mega-sized ceiling-to-floor screens, wrap-around custom sound and a maximum comfort entertainment environment ensure that every seat is an intense sensory experience.  The Screenwell XD auditorium greets customers with an enormous screen, plush seats and Screenwell's custom sound system with speakers that produce crisp, clear digital sound. Experience Screenwell XD in 2D and in RealD 3D.");
        LookupCache.put(getAmenityDescKey("1019"), "RPX: Crownview Premium Experience The best picture you've ever heard. Crystal-clear ALL DIGITAL projection. High-impact GIANT SCREEN. Powerful uncompressed SURROUND SOUND. Breathtaking IMMERSIVE 3D experience (When filmmakers make their movies available in 3D). RPX is the best picture you've ever heard!  RPX features a giant immersive screen illuminated by high-quality digital projectors and completed with a state-of-the-art sound system. Crownview technicians individually design each RPX location to provide an enhanced experience in sight and sound.");
        LookupCache.put(getAmenityDescKey("1022"), "Enhanced Theatre Experience ETX includes 20&#37; larger floor-to-ceiling screen, breathtaking sound and digital projection that is higher resolution than HD.");
        LookupCache.put(getAmenityDescKey("3001"), "Closed Caption: Closed Captioning devices display a movie's dialogue and sound effects as text; captions are not shown on the main screen. Devices available by request. DV: Descriptive Video devices provide audio descriptions of the movie to accommodate the needs of visually impaired guests. Devices available by request.");

        // Amenity abbreviations:
        LookupCache.put(getAmenityAbbrKey("1001"), "DLP");
        // Abbreviation keys use the amnabbr. prefix built by getAmenityAbbrKey.
        LookupCache.put(getAmenityAbbrKey("1002"), "IMAX");
        LookupCache.put(getAmenityAbbrKey("1003"), "OC");
        LookupCache.put(getAmenityAbbrKey("1004"), "Spanish");
        LookupCache.put(getAmenityAbbrKey("1005"), "IMAX3D");
        LookupCache.put(getAmenityAbbrKey("1006"), "VIP");
        LookupCache.put(getAmenityAbbrKey("1007"), "GS");
        LookupCache.put(getAmenityAbbrKey("1008"), "WAA");
        LookupCache.put(getAmenityAbbrKey("1009"), "RealD");
        LookupCache.put(getAmenityAbbrKey("1010"), "OC/DA");
        LookupCache.put(getAmenityAbbrKey("1011"), "DA");
        LookupCache.put(getAmenityAbbrKey("1012"), "CC");
        LookupCache.put(getAmenityAbbrKey("1013"), "CC/DA");
        LookupCache.put(getAmenityAbbrKey("1014"), "D3D");
        // Codes 1015 and 1016 share the abbreviation DD3D, so the abbreviation alone does not
        // identify the code.
        LookupCache.put(getAmenityAbbrKey("1015"), "DD3D");
        LookupCache.put(getAmenityAbbrKey("1016"), "DD3D");
        LookupCache.put(getAmenityAbbrKey("1017"), "CXD");
        LookupCache.put(getAmenityAbbrKey("1022"), "ETX");
        LookupCache.put(getAmenityAbbrKey("3001"), "CC/DV");
    }

    /**
     * Reads the MblBrcdSz entry and hands it to GeneralUtils.toFloat with 0.75 as the fallback.
     */
    public static float getBarcodeSize() {
        return GeneralUtils.toFloat(lookupObject("MblBrcdSz"), BarcodeSizeDefault);
    }

    /**
     * Adds or replaces an entry. Every getter reads LookupCache on each call, so a put takes
     * effect on the next read. Values of any type are accepted, but lookupString and
     * getAmenityOrder cast what they read, so a wrong type under an amenity key throws
     * ClassCastException when it is read.
     */
    public static void putCacheEntry(String key, Object value) {
        LookupCache.put(key, value);
    }

    /**
     * Returns the constant without a cache lookup, so runtime overrides cannot change it.
     * getFrdiHttpsUrl below behaves the same way.
     */
    public static String getFrdiHttpUrl() {
        return FrdiHttpBaseUrl;
    }

    public static String getFrdiHttpsUrl() { return FrdiHttpsBaseUrl; }

    public static String getDateTimeFormat() {
        return CityStateZipFormat;
    }

    /**
     * Template for the buildPurchaseUrl branch that uses neither customer nor card data. Both the
     * key lookup and the provider call run on every build.
     */
    private static String getPurchaseIntPgUrl() {
        return GeneralUtils.toStringOr(lookupObject("PrchsPrcssIntPg"),
            configProvider.getPurchaseIntPgDefault());
    }

    /**
     * Like most URL getters, this one dereferences configProvider to build the fallback before the
     * override is examined.
     */
    public static String getPurchaseTransactionLookupUrl() {
        return GeneralUtils.toStringOr(lookupObject("PrchsPrcssTrnsLkp"),
            configProvider.getPurchaseTransactionLookupDefault());
    }

    /**
     * getPurchaseUserDataUrlA, B and C read the same key, so one override replaces all three
     * templates even though their provider defaults differ. buildPurchaseUrl passes them 19, 21
     * and 23 arguments. String.format ignores extra arguments but throws
     * MissingFormatArgumentException when a template has more slots than arguments, so such an
     * override must fit the 19-argument account branch.
     */
    private static String getPurchaseUserDataUrlA() {
        return GeneralUtils.toStringOr(lookupObject("PrchsPrcssIntPgUsrData"),
            configProvider.getPurchaseUserDataUrlADefault());
    }

    private static String getPurchaseUserDataUrlB() {
        return GeneralUtils.toStringOr(lookupObject("PrchsPrcssIntPgUsrData"),
            configProvider.getPurchaseUserDataUrlBDefault());
    }

    private static String getPurchaseUserDataUrlC() {
        return GeneralUtils.toStringOr(lookupObject("PrchsPrcssIntPgUsrData"),
            configProvider.getPurchaseUserDataUrlCDefault());
    }

    public static String getPurchaseFormUrl() {
        return GeneralUtils.toStringOr(lookupObject("prchsfrmx"),
            configProvider.getPurchaseFormDefault());
    }

    /**
     * Falls back to PartnerId as it stands at call time, which may still be null.
     */
    public static String getFrdiUserName() {
        return GeneralUtils.toStringOr(lookupObject("FrdiUserName"), PartnerId);
    }

    /**
     * Uses the key NoTicketsAvailabilityError and falls back to the no-seats text that ends with a
     * period.
     */
    public static String getNoTicketsAvailableError() {
        return GeneralUtils.toStringOr(lookupObject("NoTicketsAvailabilityError"),
            NoSeatsErrorTextDot);
    }

    public static String getCreditCardAuthError() {
        return GeneralUtils.toStringOr(lookupObject("CreditCardAuthError"),
            CreditCardAuthErrorText);
    }

    public static String getPurchaseError() {
        return GeneralUtils.toStringOr(lookupObject("VgePrchsError"),
            PurchaseErrorText);
    }

    /**
     * The key WbPPNtwkRrr is separate from DefComError, which getDefaultCommError reads with a
     * different fallback text.
     */
    public static String getNetworkError() {
        return GeneralUtils.toStringOr(lookupObject("WbPPNtwkRrr"),
            NetworkErrorText);
    }

    public static String getCreditCardNoSeatsError() {
        return GeneralUtils.toStringOr(lookupObject("CreditCardNoSeatsError"),
            NoSeatsErrorText);
    }

    public static String getDefaultCommError() {
        return GeneralUtils.toStringOr(lookupObject("DefComError"),
            CommunicationErrorText);
    }

    public static String getFacebookCommError() {
        return GeneralUtils.toStringOr(lookupObject("FbComError"),
            ReviewPostErrorText);
    }

    /**
     * fbAuthError and fbAuthPermissionError below are separate keys with separate fallbacks: one
     * text covers a changed password, the other changed permissions.
     */
    public static String getFacebookAuthError() {
        return GeneralUtils.toStringOr(lookupObject("fbAuthError"),
            FacebookPasswordChangedText);
    }

    public static String getFacebookPermissionError() {
        return GeneralUtils.toStringOr(lookupObject("fbAuthPermissionError"),
            FacebookPermissionsChangedText);
    }

    public static String getFacebookPublishError() {
        // The cached value for the key is passed here.
        return GeneralUtils.toStringOr(lookupObject("FbPubError"),
            NotPublishedText);
    }

    /**
     * Each of the four market-link getters has its own key, so each link can be overridden alone.
     */
    public static String getAndroidMarketLink() {
        return GeneralUtils.toStringOr(lookupObject("AndrdMktLnk"),
            ShareMessageDefault);
    }

    public static String getAmazonMarketLink() {
        return GeneralUtils.toStringOr(lookupObject("AmznMktLnk"),
            ShareMessageAmazon);
    }

    public static String getVzMarketLink() {
        return GeneralUtils.toStringOr(lookupObject("VzMktLnk"),
            ShareMessageAlt);
    }

    public static String getBnMarketLink() {
        return GeneralUtils.toStringOr(lookupObject("BnMktLnk"),
            ShareMessageCopy);
    }

    /**
     * The three empty-state messages, for fan reviews, critic reviews and tweets, each read their
     * own key.
     */
    public static String getNoFanReviewsMessage() {
        return GeneralUtils.toStringOr(lookupObject("noFanReviews"),
            NoFanReviewsTextDefault);
    }

    public static String getNoCriticReviewsMessage() {
        return GeneralUtils.toStringOr(lookupObject("noCriticReviews"),
            NoCriticReviewsTextDefault);
    }

    public static String getNoTweetsMessage() {
        return GeneralUtils.toStringOr(lookupObject("noMovieTweets"),
            NoTweetsTextDefault);
    }

    public static String getNoLocationMessage() {
        return GeneralUtils.toStringOr(lookupObject("noLocation"),
            NoLocationText);
    }

    /**
     * Looks up FrdiPassword and passes the mutable field of the same name, null until assigned, as
     * the fallback.
     */
    public static String getFrdiPassword() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPassword"), FrdiPassword);
    }

    public static String getFrdiDomain() {
        return GeneralUtils.toStringOr(lookupObject("FrdiDomain"), FrdiDomainDefault);
    }

    /**
     * Converts the FrdiTimeoutSecs entry through GeneralUtils.toInt with 120 as the fallback.
     */
    public static int getFrdiTimeoutSecs() {
        return GeneralUtils.toInt(lookupObject("FrdiTimeoutSecs"), FrdiTimeoutSecsDefault);
    }

    public static String getPurchaseDefaultEmail() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPurchaseDefaultEmail"),
            PurchaseDefaultEmail);
    }

    /**
     * Returns a template rather than a finished URL, and the caller must fill its five %s.
     */
    public static String getAvailabilityUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiAvailabilityUrl"),
            AvailabilityUrlTemplate);
    }

    public static String getCvvLookupUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiCvvLookupUrl"),
            CvvLookupUrlTemplate);
    }

    /**
     * The {pid} replacement runs before toStringOr is called, so it happens even when an override
     * exists. If PartnerId is still null, String.valueOf yields the text null, and the template
     * carries pid=null.
     */
    public static String getClaimCodeLookupUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiClaimCodeLookupUrl"),
            ClaimCodeUrlTemplate.replace("{pid}", String.valueOf(PartnerId)));
    }

    public static String getFrdiFiveUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiBrabelioFiveUrl"),
            configProvider.getFrdiFiveDefault());
    }

    public static String getConfirmationPurchaseUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPurchaseUrl"),
            PurchaseUrlTemplate);
    }

    public static String getContentListsUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiContentListsUrl"),
            configProvider.getContentListsDefault());
    }

    public static String getMoviesByPostalCodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMoviesByPostalCodeUrl"),
            configProvider.getMoviesByPostalCodeDefault());
    }

    public static String getMoviesByLatLonUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMoviesByLatLonUrl"),
            configProvider.getMoviesByLatLonDefault());
    }

    public static String getPerformancesByLatLonUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByLatLonUrl"),
            configProvider.getPerformancesByLatLonDefault());
    }

    public static String getPerformancesByPostalCodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByPostalCodeUrl"),
            configProvider.getPerformancesByPostalCodeDefault());
    }

    public static String getBlockDatesUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiBlkDtUrl"),
            configProvider.getBlockDatesDefault());
    }

    public static String getPerformancesByMovieLatLonUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByMovieLatLonUrl"),
            configProvider.getPerformancesByMovieLatLonDefault());
    }

    public static String getPerformancesByTheaterListUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByTheaterListUrl"),
            configProvider.getPerformancesByTheaterListDefault());
    }

    public static String getPerformancesByMoviePostalCodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByMoviePostalCodeUrl"),
            configProvider.getPerformancesByMoviePostalCodeDefault());
    }

    public static String getMovieDetailUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMovieDetailUrl"),
            configProvider.getMovieDetailDefault());
    }

    public static String getMovieFanReviewsUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMovieFanReviewsUrl"),
            configProvider.getMovieFanReviewsDefault());
    }

    public static String getMovieFanReviewsSortUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMovieFanReviewsSortUrl"),
            configProvider.getMovieFanReviewsSortDefault());
    }

    /**
     * Several getters, including fan-review update, movie-list add and remove, customer
     * operations, partner account and loyalty card base, fall back to constants that hold the same
     * base path under different names.
     */
    public static String getFanReviewUpdateUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiFanReviewUpdateUrl"),
            FrdiReviewUpdateUrlDefault);
    }

    public static String getTheatersByLatLonUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiTheatersByLatLonUrl"),
            configProvider.getTheatersByLatLonDefault());
    }

    public static String getTheatersByPostalCodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiTheatersByPostalCodeUrl"),
            configProvider.getTheatersByPostalCodeDefault());
    }

    public static String getMovieTrailerUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMovieTrailerUrl"),
            configProvider.getMovieTrailerDefault());
    }

    public static String getMovieSearchUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiMovieSearchUrl"),
            configProvider.getMovieSearchDefault());
    }

    public static String getPerformancesByTheaterUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformancesByTheaterUrl"),
            configProvider.getPerformancesByTheaterDefault());
    }

    public static String getVideoLookupUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiVideoLookupUrl"),
            configProvider.getVideoLookupDefault());
    }

    public static String getVideoLookupUrlWifi() {
        return GeneralUtils.toStringOr(lookupObject("FrdiVideoLookupUrlWifi"),
            configProvider.getVideoLookupWifiDefault());
    }

    /**
     * Falls back to FrdiVisaSignatureUrlDefault, the base path. getOfsGiftCardUrl uses the
     * different constant VisaSignatureUrlDefault.
     */
    public static String getVisaSignatureUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiVisaSignatureUrl"),
            FrdiVisaSignatureUrlDefault);
    }

    public static String getFlickTweetsUrl() {
        return GeneralUtils.toStringOr(lookupObject("FlickTweetsUrl"),
            FlickTweetsApiUrl);
    }

    public static String getFlickTweetsHomeUrl() {
        return GeneralUtils.toStringOr(lookupObject("FlickTweetsHomePageUrl"),
            FlickTweetsHomeUrl);
    }

    public static String getCustomerOperationsUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiCustomerOperationsUrl"),
            FrdiCustomerOperationsUrlDefault);
    }

    /**
     * The fallback is the base path with verbosity=3 already in its query.
     */
    public static String getTransactionOpUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdTrnsOpUrl"),
            FrdiVerboseUrl);
    }

    public static String getBarcodeLookupUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiBarcodeLookupUrl"),
            BarcodeLookupUrlTemplate);
    }

    public static String getBarcodeSendUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiBarcodeSendUrl"),
            BarcodeSendUrlTemplate);
    }

    /**
     * The default here is the client-id template, while getGeocodeUrlFree returns the keyless
     * template.
     */
    public static String getGeocodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("GoogleGeocodeWebServiceUrl"),
            GeocodeUrlClient);
    }

    public static String getGeocodeUrlFree() {
        return GeneralUtils.toStringOr(lookupObject("GoogleGeocodeWebServiceUrlFree"),
            GeocodeUrlFree);
    }

    /**
     * Returns a %f,%f template, so its callers must format it with numeric latitude and longitude.
     */
    public static String getReverseGeocodeUrl() {
        return GeneralUtils.toStringOr(lookupObject("GoogleReverseGeocodeWebServiceUrl"),
            ReverseGeocodeUrlClient);
    }

    public static String getReverseGeocodeUrlFree() {
        return GeneralUtils.toStringOr(lookupObject("GoogleReverseGeocodeWebServiceUrlFree"),
            ReverseGeocodeUrlFree);
    }

    /**
     * Falls back to the country name USA. The Canada and Cayman getters below likewise fall back
     * to full country names.
     */
    public static String getUsCountryCode() {
        return GeneralUtils.toStringOr(lookupObject("GoogleUSCountryCode"),
            UsCountryName);
    }

    public static String getCanadaCountryCode() {
        return GeneralUtils.toStringOr(lookupObject("GoogleCanadaCountryCode"),
            CanadaCountryName);
    }

    public static String getCaymanCountryCode() {
        return GeneralUtils.toStringOr(lookupObject("GoogleCaymanIslandCountryCode"),
            CaymanCountryName);
    }

    /**
     * Falls back to the fixed postal code 90064, stored as a string.
     */
    public static String getDefaultPostalCode() {
        return GeneralUtils.toStringOr(lookupObject("DefaultPostalCode"),
            DefaultPostalCodeValue);
    }

    /**
     * Theater and performance page sizes both fall back to 100. getFanReviewsPageSize takes its
     * default from the provider instead.
     */
    public static int getTheaterListPageSize() {
        return GeneralUtils.toInt(lookupObject("TheaterListPageSize"),
            TheaterListPageSizeDefault);
    }

    public static int getPerformanceListPageSize() {
        return GeneralUtils.toInt(lookupObject("PerformanceListPageSize"),
            PerformanceListPageSizeDefault);
    }

    /**
     * Integer threshold with 6 as the fallback.
     */
    public static int getLateNightHourThreshold() {
        return GeneralUtils.toInt(lookupObject("LateNightHourThreshold"),
            LateNightHourDefault);
    }

    public static int getFanReviewsPageSize() {
        return GeneralUtils.toInt(lookupObject("FanReviewsPageSize"),
            configProvider.getFanReviewsPageSizeDefault());
    }

    /**
     * Integer with 5 as the fallback.
     */
    public static int getVideoUrlTimeoutMins() {
        return GeneralUtils.toInt(lookupObject("VideoContentUrlTimeoutMins"),
            VideoUrlTimeoutDefault);
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public static int[] getItemCountOptions() {
        return ItemCountOptions;
    }

    public static int getDefaultListLimit() {
        return DefaultListLimit;
    }

    /**
     * Amenity ids are returned as strings. The reserved-seating fallback 2011 is also the first
     * entry of the seeded amenity order.
     */
    public static String getNoPassesAmenityId() {
        return GeneralUtils.toStringOr(lookupObject("AmenityIdNoPasses"),
            NoPassesAmenityIdDefault);
    }

    public static String getReservedSeatingAmenityId() {
        return GeneralUtils.toStringOr(lookupObject("AmenityIdReservedSeating"),
            ReservedSeatingAmenityIdDefault);
    }

    /**
     * Fixed key of the seeded String[] order list. The static block stores under it and
     * getAmenityOrder reads from it, so both always agree.
     */
    public static String getAmenityOrderKey() {
        return "amn.order";
    }

    /**
     * Returns null when no entry exists, because casting null succeeds. Otherwise it returns the
     * stored array itself, which all callers share.
     */
    public static String[] getAmenityOrder() {
        return (String[])lookupObject(getAmenityOrderKey());
    }

    /**
     * The key is the prefix plus the code, lowercased. Code 1001 gives amnabbr.1001, a null code
     * gives amnabbr.null, and codes that differ only in letter case share one key.
     */
    public static String getAmenityAbbrKey(String amenityCode) {
        return ("amnabbr."+ amenityCode).toLowerCase();
    }

    /**
     * Returns null for codes with neither a seeded nor a put entry, such as 2011.
     */
    public static String getAmenityAbbr(String amenityCode) {
        return lookupString(getAmenityAbbrKey(amenityCode));
    }

    /**
     * Same scheme as the abbreviation key, with the amndesc. prefix.
     */
    public static String getAmenityDescKey(String amenityCode) {
        return ("amndesc."+ amenityCode).toLowerCase();
    }

    public static String getAmenityDesc(String amenityCode) {
        return lookupString(getAmenityDescKey(amenityCode));
    }

    /**
     * Returns null when the key is absent. A present value is cast, which throws
     * ClassCastException if it is not a String.
     */
    private static String lookupString(String key) {
        Object value = LookupCache.get(key);
        return (value == null) ? null : (String)value;
    }

    /**
     * Raw lookup with no conversion. Every getter routes through here, so a missing key yields
     * null, and fallback handling is left to the GeneralUtils call around it.
     */
    private static Object lookupObject(String key) {
        return LookupCache.get(key);
    }

    /**
     * The fallback 200 is written inline rather than held in a named constant.
     */
    public static int getMovieSearchPageSize() {
        return GeneralUtils.toInt(lookupObject("MovieSearchPageSize"),
            200);
    }

    public static String getFanReviewSource() {
        return GeneralUtils.toStringOr(lookupObject("FanReviewSource"),
            FanReviewSourceDefault);
    }

    public static String getFanReviewHistoryUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiFanReviewHistoryLookupUrl"),
            FrdiFanReviewHistoryLookupUrlDefault);
    }

    /**
     * Passes true as the fallback for the usWbPrchPrcss key.
     */
    public static boolean isUsWebPurchase() {
        return GeneralUtils.toBoolean(lookupObject("usWbPrchPrcss"),
            true);
    }

    /**
     * Each ad getter reads its own key, so one ad type can be switched without touching the
     * others. The fallbacks are the flags computed at class load.
     */
    public static boolean isAdsEnabled() {
        return GeneralUtils.toBoolean(lookupObject("adsNbld"),
            adsEnabled);
    }

    public static boolean isIntlAdsEnabled() {
        return GeneralUtils.toBoolean(lookupObject("intstlAdsNbld"),
            intlAdsEnabled);
    }

    public static boolean isPrestitialAdsEnabled() {
        return GeneralUtils.toBoolean(lookupObject("prstlAdsNbld"),
            prestlAdsEnabled);
    }

    public static boolean isBannerAdsEnabled() {
        return GeneralUtils.toBoolean(lookupObject("bnrAdsNbld"),
            bnrAdsEnabled);
    }

    /**
     * Calls getConfigProvider(), which returns the same field that the other getters read
     * directly.
     */
    public static String getMobileTrackingUrl() {
        return GeneralUtils.toStringOr(lookupObject("MobileTrackingUrl"),
            getConfigProvider().getMobileTrackingDefault());
    }

    public static String getGeneralFacebookError() {
        return GeneralUtils.toStringOr(lookupObject("generalFacebookPublishError"),
            FacebookPublishErrorText);
    }

    /**
     * The fallback true is written inline.
     */
    public static boolean isAllowAllReservedSeating() {
        return GeneralUtils.toBoolean(lookupObject("allowAllRrsvdStng"),
            true);
    }

    /**
     * Reads the public field at call time, so assigning DisabledReservedSeatingList changes the
     * fallback for later calls.
     */
    public static String getDisabledReservedSeatingList() {
        return GeneralUtils.toStringOr(lookupObject("dsblRrsvdStngLst"),
            DisabledReservedSeatingList);
    }

    public static String getLoyaltyCardUrl() {
        return GeneralUtils.toStringOr(lookupObject("lytyCrdUrl"),
            configProvider.getLoyaltyCardDefault());
    }

    /**
     * The four purchase-confirmation messages use the short keys CCNoBC, NoCCNoBC, BCNoCC and
     * BCCC. Their fallbacks carry one, two, zero and one %s respectively.
     */
    public static String getCreditCardOnlyMessage() {
        return GeneralUtils.toStringOr(lookupObject("CCNoBC"),
            CreditCardOnlyMessageDefault);
    }

    public static String getConfirmationOnlyMessage() {
        return GeneralUtils.toStringOr(lookupObject("NoCCNoBC"),
            ConfirmationOnlyMessageDefault);
    }

    public static String getBarcodeNoCcMessage() {
        return GeneralUtils.toStringOr(lookupObject("BCNoCC"),
            BarcodeNoCcMessageDefault);
    }

    public static String getBarcodeAndCcMessage() {
        return GeneralUtils.toStringOr(lookupObject("BCCC"),
            BarcodeAndCcMessageDefault);
    }

    public static String getSignedInMessage() {
        return GeneralUtils.toStringOr(lookupObject("SGNMSG"),
            SignedInAsHtmlFormat);
    }

    /**
     * Consults no LookupCache entry and returns the provider value directly.
     * getProviderIntSettingAlt below works the same way.
     */
    public static int getProviderIntSetting() {
        return configProvider.getIntSettingDefault();
    }

    public static int getProviderIntSettingAlt() {
        return configProvider.getAltIntSettingDefault();
    }

    public static String getUniversalSearchUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiUniversalSearchUrl"),
            configProvider.getUniversalSearchDefault());
    }

    /**
     * Falls back to the public LoyaltyCardInfoUrl, while getLoyaltyCardUrl uses a provider
     * default.
     */
    public static String getRewardsProgramUrl() {
        return GeneralUtils.toStringOr(lookupObject("rwrdsPrgrmUrl"),
            LoyaltyCardInfoUrl);
    }

    public static String getFacebookRegExp() {
        return GeneralUtils.toStringOr(lookupObject("fbRegExp"),
            FacebookRegExpPattern);
    }

    public static String getFacebookFormatter() {
        return GeneralUtils.toStringOr(lookupObject("fbFmtr"),
            FacebookPostFormat);
    }

    /**
     * The Facebook and GooglePlus formatter getters each return a template with the placeholder
     * count of its default constant. An override must keep that count for a String.format with the
     * same arguments to succeed.
     */
    public static String getFacebookReviewFormatter() {
        return GeneralUtils.toStringOr(lookupObject("fbRevFmtr"),
            FacebookReviewUrlFormat);
    }

    public static String getFacebookTitleFormatter() {
        return GeneralUtils.toStringOr(lookupObject("fbTitlFmtr"),
            FacebookTitleFormat);
    }

    public static String getFacebookTitleBizFormatter() {
        return GeneralUtils.toStringOr(lookupObject("fbTitlFmtrBz"),
            FacebookTitleBizFormat);
    }

    public static String getGooglePlusReviewFormatter() {
        return GeneralUtils.toStringOr(lookupObject("gpRevFmtr"),
            GooglePlusReviewUrlFormat);
    }

    /**
     * A boolean with a provider default, so the provider must be set even for this boolean read.
     */
    public static boolean isBlockDatesDownload() {
        return GeneralUtils.toBoolean(lookupObject("blkDtDwnLd"),
            configProvider.isBlockDatesDownloadDefault());
    }

    /**
     * Returns the semicolon-terminated list as text, without parsing it.
     */
    public static String getOsVersionUpgradeList() {
        return GeneralUtils.toStringOr(lookupObject("osVerUpgrdLst"),
            OsVersionListDefault);
    }

    /**
     * Integer with the private MinAppVersionDefault, 1, as the fallback.
     */
    public static int getMinAppVersionCode() {
        return GeneralUtils.toInt(lookupObject("minAppVerCode"),
            MinAppVersionDefault);
    }

    /**
     * Reads an override template under IntntUrl or uses IntentUrlFormat, then fills its three %s
     * in argument order. trailerUrl goes into the path slot, movieTitle into title, and the
     * boolean as the word true or false into trailer. For clip, Up and true, the result has the
     * path segment clip, title Up and trailer true.
     */
    public static String buildIntentUrl(String trailerUrl, String movieTitle, boolean showPlayButton) {
        String intentFormat = GeneralUtils.toStringOr(lookupObject("IntntUrl"),
            IntentUrlFormat);
        return String.format(intentFormat, trailerUrl, movieTitle, showPlayButton ? "true" : "false");
    }

    /**
     * Provider-backed through getConfigProvider(); getFacebookActionLink below works the same way.
     */
    public static String getFacebookAppId() {
        return GeneralUtils.toStringOr(lookupObject("FacebookAppId"),
            getConfigProvider().getFacebookAppIdDefault());
    }

    public static String getFacebookActionLink() {
        return GeneralUtils.toStringOr(lookupObject("FacebookActionLink"),
            getConfigProvider().getFacebookActionLinkDefault());
    }

    public static String getPartnerTermsUrl() {
        return GeneralUtils.toStringOr(lookupObject("RglTrmsUrl"),
            PartnerTermsUrl);
    }

    public static String getPartnerPrivacyUrl() {
        return GeneralUtils.toStringOr(lookupObject("RglPrvcyUrl"),
            PartnerPrivacyUrl);
    }

    public static boolean isUrbanProdEnabled() {
        return GeneralUtils.toBoolean(lookupObject("UrbnArshpProd"),
            false);
    }
    /**
     * getConfigProvider and setConfigProvider are the only access to configProvider. Setting it
     * has no other effect and can be repeated to swap providers, and later getter calls use the
     * new provider.
     */
    public static ApiConfig getConfigProvider() { return configProvider; }
    public static void setConfigProvider(ApiConfig provider) { configProvider = provider; }

    /**
     * Gathers ids from the order's performance, formats its date and time, then picks one of four
     * templates by the two flags: customer only, card only, both, or neither. Every branch passes
     * affiliateId twice, first and fifth, followed by the six ticket counts in the order adult,
     * child, senior, military, student, general. The booleans are passed as the words true or
     * false.
     */
    public static String buildPurchaseUrl(Order order, String uuid, boolean useCustInfo, boolean useCcInfo,
                                          Customer customer, CreditCard creditCard, String affiliateId, int adult,
                                          int child, int senior, int military, int student, int general,
                                          boolean creditCardRequired, boolean mobileTicket, boolean confirmationNumberCheckBox,
                                          boolean promoEmailOptOut, String promoCode) {
        String purchaseUrl;
        // Every step tolerates null: a missing order, performance, theater or movie turns each
        // dependent id into an empty string instead of throwing.
        Performance perf = (order == null) ? null : order.getPerformance();
        Theater theater = (perf == null) ? null : perf.getTheater();
        Movie2 movie = (perf == null) ? null : perf.getMovie();
        Date dateTime = (perf == null) ? null : perf.getDateTime();
        String theaterTmsId = (theater == null) ? "" : theater.getTmsId();
        String movieId = (movie == null) ? "" : movie.getMovieId();
        String perfId = (perf == null) ? "" : perf.getPerformanceId();
        // uuid is the last argument of every branch. A null passed to %s would print as the text
        // null, and this replacement prevents that.
        if (uuid == null) {
            uuid = "";
        }

        // Creates a new formatter on each call, using the pattern yyyy-MM-dd HH:mm with Locale.US
        // and the device's default time zone, so a 2:05 PM show formats its time part as 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String dateTimeString = (dateTime == null) ? "" : sdf.format(dateTime);

        // customer is dereferenced only in branches where useCustInfo is true, and creditCard only
        // where useCcInfo is true, so each must be non-null exactly when its flag is set. The
        // mobile-ticket argument is true when either mobileTicket or confirmationNumberCheckBox is
        // true, so false and true give true.
        if (useCustInfo && !useCcInfo) {
            // Transaction user data "account" purchase
            purchaseUrl = String.format(getPurchaseUserDataUrlA(),
                affiliateId, theaterTmsId, movieId, perfId, affiliateId, adult, child, senior, military,
                student, general, customer.getEmail(), TextUtils.htmlEncode(customer.getPassword()), TextUtils.htmlEncode(promoCode), 
                (creditCardRequired) ? "true" : "false", (mobileTicket || confirmationNumberCheckBox) ? "true" : "false", 
                dateTimeString, (promoEmailOptOut) ? "true" : "false", uuid);
        }
        else if (!useCustInfo && useCcInfo) {
            // Transaction user data "credit card" purchase
            purchaseUrl = String.format(getPurchaseUserDataUrlB(),
                affiliateId, theaterTmsId, movieId, perfId, affiliateId, adult, child, senior, military,
                student, general, creditCard.getNumber(), creditCard.getExpiryMonth(), creditCard.getExpiryYear(),
                creditCard.getBillingPostalCode(), TextUtils.htmlEncode(promoCode), (creditCardRequired) ? "true" : "false", 
                (mobileTicket || confirmationNumberCheckBox) ? "true" : "false", dateTimeString, (promoEmailOptOut) ? "true" : "false", uuid);
        }
        else if (useCustInfo && useCcInfo) {
            // Transaction user data "combined" purchase
            purchaseUrl = String.format(getPurchaseUserDataUrlC(),
                affiliateId, theaterTmsId, movieId, perfId, affiliateId, adult, child, senior, military,
                student, general, customer.getEmail(), TextUtils.htmlEncode(customer.getPassword()), creditCard.getNumber(),
                creditCard.getExpiryMonth(), creditCard.getExpiryYear(), creditCard.getBillingPostalCode(), 
                TextUtils.htmlEncode(promoCode), (creditCardRequired) ? "true" : "false", (mobileTicket || confirmationNumberCheckBox) ? "true" : "false", 
                dateTimeString, (promoEmailOptOut) ? "true" : "false", uuid);
        }
        else {
            // Transaction interstitial page purchase
            purchaseUrl = String.format(getPurchaseIntPgUrl(),
                affiliateId, theaterTmsId, movieId, perfId, affiliateId, adult, child, senior, military,
                student, general, promoCode, (creditCardRequired) ? "true" : "false", 
                (mobileTicket || confirmationNumberCheckBox) ? "true" : "false", dateTimeString, (promoEmailOptOut) ? "true" : "false", uuid);
        }

        // The URL carries account and card data, so only the performance is logged.
        Log2.log(ConfigReaderTag, "PurchaseUrl built for perf_id:" + perfId);
        // Returns the filled template. A template with fewer slots than arguments silently drops
        // the rest; one with more slots throws MissingFormatArgumentException before this line.
        return purchaseUrl;
    }

    /**
     * getMovieListUrl and getMovieListFallbackUrl read the same key, FrdiGetMovieListUrl, so an
     * override replaces both. Without an override they differ: this one uses the provider default,
     * the other the surrogate template.
     */
    public static String getMovieListUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiGetMovieListUrl"),
            configProvider.getMovieListDefault());
    }

    public static String getMovieListFallbackUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiGetMovieListUrl"),
            MovieListSurrogateUrlTemplate);
    }

    public static String getAddToMovieListUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiAddToMovieListUrl"),
            FrdiAddToMovieListUrlDefault);
    }

    public static String getRemoveFromMovieListUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiRemoveFromMovieListUrl"),
            FrdiRemoveFromMovieListUrlDefault);
    }

    public static String getFanAlertSignUpUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiFanAlertSignUpByZipcodeUrl"),
            configProvider.getFanAlertSignUpDefault());
    }

    public static String getFanMailRegisterUrl() {
        return GeneralUtils.toStringOr(lookupObject("RegisterForFanMailUrl"),
            configProvider.getRegisterForFanMailDefault());
    }

    public static String getLoyaltyCardBaseUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiLyltyCrdBseUrl"),
            LoyaltyCardBaseUrlDefault);
    }

    public static String getPartnerAccountBaseUrl() {
        return GeneralUtils.toStringOr(lookupObject("RglAcctBseUrl"),
            PartnerAccountBaseUrlDefault);
    }

    /**
     * The favorite-theater read and update URLs use separate keys and separate provider defaults.
     */
    public static String getFavoriteTheatersUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiGetFavoriteTheatersUrl"),
            configProvider.getFavoriteTheatersDefault());
    }

    public static String getFavoriteTheatersUpdateUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiGetFavoriteTheatersUpdateUrl"),
            configProvider.getFavoriteTheatersUpdateDefault());
    }

    /**
     * Integer position with 7 as the fallback.
     */
    public static int getAdSlotPosition() {
        return GeneralUtils.toInt(lookupObject("AdSlotPositionInList"),
            AdSlotPositionDefault);
    }

    public static String getGiftCardUrl() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardUrl"),
            GiftCardUrlDefault);
    }

    /**
     * GeneralUtils.toLong converts the AppTimeoutMils entry, with AppTimeoutDefault as the
     * fallback.
     */
    public static long getAppTimeoutMillis() {
        return GeneralUtils.toLong(lookupObject("AppTimeoutMils"),
            AppTimeoutDefault);
    }

    public static String getPerformerUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiPerformerUrl"),
            configProvider.getPerformerDefault());
    }

    public static String getVideoCollectionUrl() {
        return GeneralUtils.toStringOr(lookupObject("FrdiVideoCollectionUrl"),
            configProvider.getVideoCollectionDefault());
    }

    /**
     * The gift-card text, title and image getters share one pattern: each reads its own key and
     * passes the same empty-string fallback.
     */
    public static String getGiftCardText() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardText"),
            "");
    }

    public static String getGiftCardTitle() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardTitle"),
            "");
    }

    public static String getGiftCardImageUrl() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardImageUrl"),
            "");
    }

    public static String getGiftCardTextHome() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardTextHome"),
            "");
    }

    public static String getGiftCardTitleHome() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardTitleHome"),
            "");
    }

    public static String getGiftCardOrangeTextHome() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardOrangeTextHome"),
            "");
    }

    public static String getGiftCardImageUrlHome() {
        return GeneralUtils.toStringOr(lookupObject("GiftCardImageUrlHome"),
            "");
    }

    public static boolean isGiftCardEnabled() {
        return GeneralUtils.toBoolean(lookupObject("GiftCardEnabled"),
            true);
    }

    public static String getMobileSiteUrl() {
        return GeneralUtils.toStringOr(lookupObject("FndgoMobileUrl"),
            MobileSiteUrlDefault);
    }

    /**
     * Falls back to CvvFaqUrl.
     */
    public static String getOfsFaqUrl() {
        return GeneralUtils.toStringOr(lookupObject("VsOfsFaq"),
            CvvFaqUrl);
    }

    public static String getOfsTermsUrl() {
        return GeneralUtils.toStringOr(lookupObject("VsOfsTrms"),
            OfsTermsUrlDefault);
    }

    public static String getOfs241Text() {
        return GeneralUtils.toStringOr(lookupObject("VsOfs241"),
            Ofs241TextDefault);
    }

    public static String getOfs241ImageUrl() {
        return GeneralUtils.toStringOr(lookupObject("VsOfs241Img"),
            Ofs241ImageDefault);
    }

    public static String getOfs241Name() {
        return GeneralUtils.toStringOr(lookupObject("vsOfs241Nme"),
            Ofs241NameDefault);
    }

    /**
     * Returns the start and end strings as stored, in the month/day/year form of the Qtx fields.
     */
    public static String getQtxStart() {
        return GeneralUtils.toStringOr(lookupObject("Qtx24Srt"),
            Qtx24StartString);
    }

    public static String getQtxEnd() {
        return GeneralUtils.toStringOr(lookupObject("Qtx24End"),
            Qtx24EndString);
    }

    /**
     * Falls back to VisaSignatureUrlDefault. The image and name getters below read their own keys.
     */
    public static String getOfsGiftCardUrl() {
        return GeneralUtils.toStringOr(lookupObject("VsOfsGftCrd"),
            VisaSignatureUrlDefault);
    }

    public static String getOfsGiftCardImage() {
        return GeneralUtils.toStringOr(lookupObject("VsOfsGftCrdImg"),
            OfsGiftCardImageDefault);
    }

    public static String getOfsGiftCardName() {
        return GeneralUtils.toStringOr(lookupObject("vsOfsGftCrdNme"),
            VisaGiftCardName);
    }

    public static String getQtxGiftStart() {
        return GeneralUtils.toStringOr(lookupObject("QtxGftCrdSrt"),
            QtxGiftStartDefault);
    }

    public static String getQtxGiftEnd() {
        return GeneralUtils.toStringOr(lookupObject("QtxGftCrdEnd"),
            QtxGiftEndDefault);
    }

    /**
     * Builds the key from a prefix and the index, so index 2 reads ofrsLgoUrl2. The link, start,
     * end and name getters below number their keys the same way, so one index addresses one offer
     * across five keys.
     */
    public static String getOfferLogoUrl(int index) {
        return GeneralUtils.toStringOr(lookupObject(String.format("ofrsLgoUrl%s", index)),
            "");
    }

    public static String getOfferLinkUrl(int index) {
        return GeneralUtils.toStringOr(lookupObject(String.format("ofrsLnkUrl%s", index)),
            "");
    }

    public static String getOfferStartDate(int index) {
        return GeneralUtils.toStringOr(lookupObject(String.format("ofrsStrtDte%s", index)),
            "");
    }

    public static String getOfferEndDate(int index) {
        return GeneralUtils.toStringOr(lookupObject(String.format("ofrsEndDte%s", index)),
            "");
    }

    public static String getOfferName(int index) {
        return GeneralUtils.toStringOr(lookupObject(String.format("ofrsName%s", index)),
            "");
    }

    /**
     * Returns true without any lookup.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static String getLoginCreatePasswordUrl() {
        return GeneralUtils.toStringOr(lookupObject("Lkng4fcbkUrl"),
            CreatePasswordUrl);
    }

    public static String getForgotPasswordUrl() {
        return GeneralUtils.toStringOr(lookupObject("frgtPsswrdUrl"),
            ForgotPasswordUrl);
    }

    /**
     * The fallback is TestSettingsFlag, which is private and true. isTxPrsgpsRequired below uses
     * the public, mutable TxPrsgpsRequiredFlag instead and reads it at call time.
     */
    public static boolean isTestSettingsEnabled() {
        return GeneralUtils.toBoolean(lookupObject("enbltststgs"),
            TestSettingsFlag);
    }

    public static boolean isTxPrsgpsRequired() {
        return GeneralUtils.toBoolean(lookupObject("txprsgpsrqd"),
            TxPrsgpsRequiredFlag);
    }

    /**
     * Converts the prerollsessionlength entry to a long, with PreRollSessionDefault as the
     * fallback.
     */
    public static long getPreRollSessionLength() {
        return GeneralUtils.toLong(lookupObject("prerollsessionlength"),
            PreRollSessionDefault);
    }

    /**
     * The fallback true is written inline.
     */
    public static boolean isPreRollFreqCapEnabled() {
        return GeneralUtils.toBoolean(lookupObject("prerollfreqcapnbld"),
            true);
    }

    /**
     * Returns the template with its %s still open for the search term.
     */
    public static String getIncrementalSearchUrl()
    {
        return GeneralUtils.toStringOr(lookupObject("incsrcurl"),
            IncrementalSearchUrlFormat);
    }

    public static String getMovieDetailsIntent()
    {
        return GeneralUtils.toStringOr(lookupObject("mvidtlsintnt"),
            MovieDetailsIntentTemplate);
    }

    public static String getTheaterDetailsIntent()
    {
        return GeneralUtils.toStringOr(lookupObject("thtdtlsintnt"),
            TheaterDetailsIntentTemplate);
    }

    public static String getPerformerDetailsIntent()
    {
        return GeneralUtils.toStringOr(lookupObject("prfrmrdrlsintnt"),
            PerformerDetailsIntentTemplate);
    }

    public static String getGcmOperationsUrl()
    {
        return GeneralUtils.toStringOr(lookupObject("GcmOperations"),
            GcmOperationsUrlDefault);
    }

    /**
     * Provider-backed string, so setConfigProvider must have run first.
     */
    public static String getDeviceTargetType()
    {
        return GeneralUtils.toStringOr(lookupObject("DeviceTargetType"),
            configProvider.getDeviceTargetTypeDefault());
    }

    /**
     * The fallback appends the provider's value directly after TicketsHostUrl with no separator
     * added. The concatenation and the provider call run on every call, even when an override
     * exists.
     */
    public static String getPurchaseJumpUrl() {
        return GeneralUtils.toStringOr(lookupObject("prchsPrcsJmpUrl"),
            TicketsHostUrl + configProvider.getPurchaseJumpDefault());
    }

}
