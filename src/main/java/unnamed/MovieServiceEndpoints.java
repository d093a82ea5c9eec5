/*
 * Supplies the ApiConfig defaults: page sizes, flags and, mostly, request URL templates for a
 * remote listings service, plus self-submitting HTML purchase forms. Each getter returns a
 * prebuilt constant, except the purchase forms, which are assembled on every call, and none of
 * them performs a request. The templates hold positional %s and %d format specifiers, so whoever
 * fills them must pass arguments in the order they appear in the string, with integers for %d.
 * AppConfig.PartnerId is concatenated into most URLs once, when the class initializes, while the
 * purchase forms read AppConfig.getPurchaseJumpUrl() afresh each time.
 */
package unnamed;

public class MovieServiceEndpoints implements ApiConfig {
   /**
    * Returned as is by getFacebookAppIdDefault. The request URLs take their pid from
    * AppConfig.PartnerId instead, so changing this constant leaves every URL below unchanged.
    */
   private static final String partnerId = "YOUR_PARTNER_ID";
   /**
    * Returned by getIntSettingDefault. userListUrlFormat hardcodes its own pagesize=100 and does
    * not read this value.
    */
   private static final int defaultPageSize = 100;
   private static final String phoneKey = "phone";
   /**
    * Shared by getFanReviewsPageSizeDefault and getAltIntSettingDefault, so changing it changes
    * both settings together.
    */
   private static final int smallPageSize = 25;
   private static final int comingSoonMaxCount = 300;

   /**
    * Operation and transform names are spliced into the templates below as op or xform values, and
    * several are reused. For example, editorialListOp is the xform of both contentListUrl and
    * editorialListTemplate, so editing one name changes every template built from it.
    */
   private static final String performancesByPostalOp = "performancesbymoviepostalcodesearch";
   private static final String editorialListOp = "editoriallookupbymultilistname_android_3_0";
   private static final String performancesPostalDetailsOp = "performancesbymoviepostalcodesearch_details_android_3_0";
   private static final String performancesPostalFanReviewsOp = "performancesbymoviepostalcodesearch_fanreviews_android_3_0";
   private static final String moviesByPostalOp = "moviesbypostalcodesearch_android_3_0";
   private static final String videoLookupOp = "videolookup_android_3_0";
   private static final String moviesByLatLonOp = "moviesbylatlonsearch_android_3_0";
   private static final String fanAlertOp = "fanalert_android_3_0";
   private static final String theaterPerformancesOp = "performancesbytheatersearch_android_4_0";
   private static final String latLonPerformancesOp = "performancesbylatlonsearch_android_4_0";
   private static final String theatersByLatLonOp = "theatersbylatlonsearch_android_3_0";
   private static final String movieLatLonDetailsOp = "performancesbymovielatlonsearch_amenity_details_showtime_android_4_0";
   private static final String universalSearchOp = "universal_search_android_4_4";
   /**
    * Used as the op of both movie lat/lon templates, whose xform is movieLatLonDetailsOp, so those
    * two URLs differ only in their fan review parameters.
    */
   private static final String performancesByLatLonOp = "performancesbymovielatlonsearch";
   private static final String postalAmenityOp = "performancesbymoviepostalcodesearch_android_amenity";
   private static final String theatersByPostalOp = "theatersbypostalcodesearch_android";
   private static final String theaterListOp = "performancesbytheaterlist_androidtab_temp";
   private static final String mediaListOp = "medialistsearch_android_4_4";
   private static final String bulkDataOp = "bulkdata_android";
   private static final String userListResponseXform = "userlistgetresponse_android_4_8";

   /**
    * Takes one %s, the e value. Nothing in this class encodes it, so a value containing & or
    * spaces must be encoded before formatting or it will split the query.
    */
   private static final String newsletterUrlFormat = "https://www.movietickets.example/newsletterregistration.aspx?source=mobile&e=%s";
   /**
    * A finished URL with no format specifiers, returned without formatting. Its listname value
    * joins several list names with '|' characters.
    */
   private static final String contentListUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbymultilistname&listname=AppConfig|BrabelioFive|MobileSponsorship|OpeningThisWeek|NowPlaying|ComingSoonSearch|NowPlayingByPopularitySearch&verbosity=3&xform=" + editorialListOp + "&performerdetails=true&NowPlayingByPopularityMaxCount=60&ComingSoonMaxCount=300&devicetype=androidHandheld&gzip=true&gzipbyteencoding=utf-8&relations=true&relationsappendix=true";

   /**
    * Takes nine %s in this order: fanreviews, fanreviewspage, page, pagesize, lat, lon, radius,
    * movieid, date.
    */
   private static final String movieLatLonPerformancesTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=" + performancesByLatLonOp + "&verbosity=4&metacriticlevel=3&fanreviews=%s&fanreviewspage=%s&cast=3&itemizedaterange=true&showdaterange=true&page=%s&pagesize=%s&lat=%s&lon=%s&radius=%s&movieid=%s&date=%s&performerdetails=true&relations=true&relationsappendix=true&xform=" + movieLatLonDetailsOp;
   /**
    * Takes nine %s in this order: movieid, postalcode, date, fanreviewspage, fanreviews, sorttype,
    * sortval, filtertype, filterval.
    */
   private static final String postalFanReviewsTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=" + performancesByPostalOp + "&cast=5&verbosity=4&showdaterange=true&relations=true&relationsappendix=true&xform=" + performancesPostalFanReviewsOp + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s&sorttype=%s&sortval=%s&filtertype=%s&filterval=%s";
   /**
    * Takes the first five arguments of postalFanReviewsTemplate in the same order (movieid,
    * postalcode, date, fanreviewspage, fanreviews). It has no sort, filter or relations
    * parameters.
    */
   private static final String postalFanReviewsPageTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=" + performancesByPostalOp + "&cast=5&verbosity=4&showdaterange=true&xform=" + performancesPostalFanReviewsOp + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s";
   /**
    * Takes q, page and pagesize, and reuses the moviesByPostalOp transform. The query text is
    * inserted raw, so it must already be URL-encoded.
    */
   private static final String contentSearchTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=contentsearch&verbosity=3&xform=" + moviesByPostalOp + "&repos=Movies&q=%s&page=%s&pagesize=%s&showtotalcount=true";
   /**
    * Takes movieid, sourceid, providerid and cliptype, with datarate fixed at 750. It backs both
    * getMovieTrailerDefault and getVideoLookupDefault.
    */
   private static final String videoLookupTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=" + videoLookupOp + "&filetype=mp4&datarate=750&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s";
   /**
    * Takes eight %s: sortby, releasedateend, lat, lon, postalcode, radius, page, pagesize.
    */
   private static final String movieLatLonTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=moviesbylatlonsearch&xform=" + moviesByLatLonOp + "&verbosity=3&popularity=true&sortby=%s&releasedateend=%s&lat=%s&lon=%s&postalcode=%s&radius=%s&metacriticlevel=2&performerdetails=true&relations=true&page=%s&pagesize=%s";
   /**
    * Takes two %s: sortby, then postalcode.
    */
   private static final String moviePostalTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=3&op=moviesbypostalcodesearch&xform=" + moviesByPostalOp + "&sortby=%s&postalcode=%s&metacriticlevel=1";

   /**
    * Same as movieLatLonPerformancesTemplate, except fanreviews=100 and fanreviewspage=0 are
    * fixed. That leaves seven: page, pagesize, lat, lon, radius, movieid, date. Passing the
    * nine-argument list here would put the fanreviews value into page and shift every later value
    * by two places.
    */
   private static final String movieLatLonDetailsTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=" + performancesByLatLonOp + "&verbosity=4&metacriticlevel=3&fanreviews=100&fanreviewspage=0&cast=3&itemizedaterange=true&showdaterange=true&page=%s&pagesize=%s&lat=%s&lon=%s&radius=%s&movieid=%s&date=%s&performerdetails=true&relations=true&relationsappendix=true&xform=" + movieLatLonDetailsOp;
   /**
    * Takes theaterid, then date. Note that theaterid sits before the xform in the string, while
    * date sits after it.
    */
   private static final String theaterPerformancesTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbytheatersearch&theaterid=%s&verbosity=3&showdaterange=true&itemizedaterange=true&xform=" + theaterPerformancesOp + "&date=%s";
   /**
    * page is fixed at 1, so only the first page is requested. Takes six %s: pagesize, lat, lon,
    * radius, date, filterbyperfintervalmins.
    */
   private static final String latLonPerformancesTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=" + latLonPerformancesOp + "&verbosity=3&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&date=%s&filterbyperfintervalmins=%s&autoexpandradius=true";
   /**
    * page is fixed at 1. Takes pagesize, postalcode, movieid, date.
    */
   private static final String postalAmenityTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&verbosity=3&cast=0&showdaterange=true&xform=" + postalAmenityOp + "&page=1&pagesize=%s&postalcode=%s&movieid=%s&date=%s";
   /**
    * page is fixed at 1. Takes pagesize, lat, lon, radius, postalcode.
    */
   private static final String theaterLatLonTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=theatersbylatlonsearch&xform=" + theatersByLatLonOp + "&verbosity=2&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&postalcode=%s";

   /**
    * Takes pagesize, then postalcode. The xform is appended after the last specifier.
    */
   private static final String theaterPostalTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=2&op=theatersbypostalcodesearch&page=1&pagesize=%s&postalcode=%s&xform=" + theatersByPostalOp;

   /**
    * Takes the same four arguments as videoLookupTemplate, but requests datarate 212. Only
    * getVideoLookupWifiDefault returns it.
    */
   private static final String videoLookupLowRateTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=" + videoLookupOp + "&filetype=mp4&datarate=212&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s";
   /**
    * Contains no format specifiers.
    */
   private static final String editorialListTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbylistname&listname=brabelioFive&verbosity=3&xform=" + editorialListOp;
   /**
    * Uses the same op and xform as latLonPerformancesTemplate but carries postalcode where that
    * one carries radius. Takes pagesize, lat, lon, postalcode, date, filterbyperfintervalmins.
    */
   private static final String performancesPostalLatLonTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=" + latLonPerformancesOp + "&verbosity=3&page=1&pagesize=%s&lat=%s&lon=%s&postalcode=%s&date=%s&filterbyperfintervalmins=%s&autoexpandradius=true&itemizedaterange=true&showdaterange=true";
   /**
    * Takes date, theaterids, movieid. Any list of theater ids must already be joined into one
    * string.
    */
   private static final String theaterListTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbytheaterlist&verbosity=5&date=%s&relations=true&relationsappendix=true&metacriticlevel=1&performerdetails=true&theaterids=%s&movieid=%s&xform=" + theaterListOp;
   /**
    * Takes programname, then number.
    */
   private static final String loyaltyCardTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=loyaltycardlookup&programname=%s&number=%s";
   /**
    * Takes only q, inserted raw.
    */
   private static final String universalSearchTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=contentsearch&repos=all&verbosity=3&relations=true&fndgmappedonly=true&q=%s&xform=" + universalSearchOp;
   /**
    * Takes postalcode, movieid, email, each inserted unencoded.
    */
   private static final String fanAlertTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=fanalertsignupbypostalcode&postalcode=%s&movieid=%s&email=%s";
   /**
    * Uses https and takes customerguid, then surrogateid. It reuses the theaters-by-lat/lon
    * transform for its response.
    */
   private static final String customerFavoritesTemplate = "https://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=customerfavoritessearch&customerguid=%s&surrogateid=%s&surrogateapptype=facebookconnect&verbosity=3&xform=" + theatersByLatLonOp;
   /**
    * Uses https and takes customerguid, surrogateid and the id list, in that order. It has no
    * xform parameter.
    */
   private static final String favoriteTheatersTemplate = "https://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=favoritetheatersupdate&customerguid=%s&surrogateid=%s&surrogateAppType=facebookconnect&verbosity=3&fandangoidlist=%s";
   /**
    * page is fixed at 1 and a gzip response is requested. Takes pagesize, lat, lon, radius, date.
    */
   private static final String bulkDataTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=" + bulkDataOp + "&comingattractions=true&verbosity=3&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&date=%s&autoexpandradius=true&itemizedaterange=true&nestshowdaterange=true&popularity=true&relations=true&relationsappendix=true&gzip=true&gzipbyteencoding=utf-8";
   /**
    * Takes only performerid.
    */
   private static final String performerLookupTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performerlookup&performerid=%s&xform=performerlookup_android&verbosity=1&awardcount=0&relationsappendix=true&fndgmappedonly=false";
   /**
    * Contains no format specifiers.
    */
   private static final String mediaListTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=medialistsearch&verbosity=3&xform=" + mediaListOp;
   /**
    * Unlike the other URLs, pid is left as the first %s, so the caller supplies the partner id.
    * The order is pid, customerguid, lat, lon, radius.
    */
   private static final String userListUrlFormat = "https://www.movietickets.example/frdi2/?op=userlistget&pid=%s&customerguid=%s&verbosity=4&popularity=true&pagesize=100&lat=%s&lon=%s&radius=%s&itemizedaterange=true&nestshowdaterange=true&xform=" + userListResponseXform;

   /**
    * A path with no scheme or host, returned by getPurchaseJumpDefault.
    */
   public static final String jumpPagePath = "/transaction/ticketing/mobile/jump.aspx";
   
   @Override
   public int getIntSettingDefault() {
      return defaultPageSize;
   }
   
   @Override
   public String getContentListsDefault() {
      Log2.debug("Returning content list URL: " + contentListUrl);
      return contentListUrl;
   }

   @Override
   public String getMovieDetailDefault() {
      // Returns the nine-argument template with fan review paging.
      // getPerformancesByMovieLatLonDefault returns the seven-argument variant.
      return movieLatLonPerformancesTemplate;
   }

   @Override
   public String getMovieFanReviewsSortDefault() {
      // Returns the variant with sort and filter slots. getMovieFanReviewsDefault returns the
      // shorter five-argument one.
      return postalFanReviewsTemplate;
   }

   @Override
   public String getMovieFanReviewsDefault() {
      return postalFanReviewsPageTemplate;
   }

   @Override
   public String getMovieSearchDefault() {
      return contentSearchTemplate;
   }

   @Override
   public String getMovieTrailerDefault() {
      return videoLookupTemplate;
   }

   @Override
   public String getMoviesByLatLonDefault() {
      return movieLatLonTemplate;
   }

   @Override
   public String getMoviesByPostalCodeDefault() {
      return moviePostalTemplate;
   }

   @Override
   public String getPerformancesByMovieLatLonDefault() {
      // Returns the seven-argument template with fan reviews fixed at 100 from page 0.
      return movieLatLonDetailsTemplate;
   }

   @Override
   public String getPerformancesByTheaterDefault() {
      return theaterPerformancesTemplate;
   }

   @Override
   public String getPerformancesByLatLonDefault() {
      return latLonPerformancesTemplate;
   }

   @Override
   public String getPerformancesByMoviePostalCodeDefault() {
      return postalAmenityTemplate;
   }

   @Override
   public String getTheatersByLatLonDefault() {
      return theaterLatLonTemplate;
   }

   @Override
   public String getTheatersByPostalCodeDefault() {
      return theaterPostalTemplate;
   }

   @Override
   public String getVideoLookupWifiDefault() {
      // Returns the 212 data-rate template. The non-wifi getter returns the 750 one.
      return videoLookupLowRateTemplate;
   }

   @Override
   public String getVideoLookupDefault() {
      return videoLookupTemplate;
   }

   @Override
   public String getFrdiFiveDefault() {
      return editorialListTemplate;
   }

   @Override
   public String getPerformancesByPostalCodeDefault() {
      // Despite the getter name, the returned URL runs the lat/lon performance operation and takes
      // lat and lon as well as postalcode.
      return performancesPostalLatLonTemplate;
   }

   @Override
   public String getPerformancesByTheaterListDefault() {
      return theaterListTemplate;
   }

   @Override
   public String getLoyaltyCardDefault() {
      return loyaltyCardTemplate;
   }

   @Override
   public String getUniversalSearchDefault() {
      return universalSearchTemplate;
   }

   // Self-submitting HTML form that posts the purchase parameters to the jump page.
   @Override
   public String getPurchaseUserDataUrlADefault() {
      // Concatenated on every call, so the form action reflects AppConfig.getPurchaseJumpUrl() at
      // that moment. Holds 19 specifiers: devicename, tid, mid, row_count, mthid as %s; six %d for
      // the two dpi values and four view sizes; then e, passwd, af, enable_calendar, enable_share,
      // sdate, express as %s; and a final bare %s outside any tag where extra inputs can go.
      // Passing a String for a %d makes String.format throw IllegalFormatConversionException.
      return "<html><body>" + "<form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" + "<input type='hidden' name='devicename' value='%s'/>" + "<input type='hidden' name='tid' value='%s' />" + "<input type='hidden' name='mid' value='%s' />"
               + "<input type='hidden' name='row_count' value='%s' />" + "<input type='hidden' name='mthid' value='%s'/>" + "<input type='hidden' name='mtxdpi' value='%d' />" + "<input type='hidden' name='mtydpi' value='%d' />" + "<input type='hidden' name='viewwidthportrait' value='%d' />"
               + "<input type='hidden' name='viewheightportrait' value='%d' />" + "<input type='hidden' name='viewwidthlandscape' value='%d' />" + "<input type='hidden' name='viewheightlandscape' value='%d' />" + "<input type='hidden' name='e' value='%s' />"
               + "<input type='hidden' name='passwd' value='%s' />" + "<input type='hidden' name='af' value='%s' />" + "<input type='hidden' name='enable_calendar' value='%s' />" + "<input type='hidden' name='enable_share' value='%s' />"
               + "<input type='hidden' name='devicetype' value='androidHandheld' />" + "<input type='hidden' name='sdate' value='%s' />" + "<input type='hidden' name='express' value='%s' />" + "%s" + "</form>" + "<script type='text/javascript'>"
               + "document.forms['f1'].submit();" + "</script>" + "</body></html>";
   }

   @Override
   public String getPurchaseUserDataUrlBDefault() {
      // Same layout as form A but with cc, expm, expy and zip in place of e and passwd, giving 21
      // specifiers. The six %d still fall in positions 6 to 11.
      return "<html><body>" + "<form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" + "<input type='hidden' name='devicename' value='%s'/>" + "<input type='hidden' name='tid' value='%s' />"
               + "<input type='hidden' name='mid' value='%s' />" + "<input type='hidden' name='row_count' value='%s' />" + "<input type='hidden' name='mthid' value='%s'/>" + "<input type='hidden' name='mtxdpi' value='%d' />"
               + "<input type='hidden' name='mtydpi' value='%d' />" + "<input type='hidden' name='viewwidthportrait' value='%d' />" + "<input type='hidden' name='viewheightportrait' value='%d' />"
               + "<input type='hidden' name='viewwidthlandscape' value='%d' />" + "<input type='hidden' name='viewheightlandscape' value='%d' />" + "<input type='hidden' name='cc' value='%s' />"
               + "<input type='hidden' name='expm' value='%s' />" + "<input type='hidden' name='expy' value='%s' />" + "<input type='hidden' name='zip' value='%s' />" + "<input type='hidden' name='af' value='%s' />"
               + "<input type='hidden' name='enable_calendar' value='%s' />" + "<input type='hidden' name='enable_share' value='%s' />" + "<input type='hidden' name='devicetype' value='androidHandheld' />"
               + "<input type='hidden' name='sdate' value='%s' />" + "<input type='hidden' name='express' value='%s' />" + "%s" + "</form>" + "<script type='text/javascript'>"
               + "document.forms['f1'].submit();" + "</script>" + "</body></html>";
   }

   @Override
   public String getPurchaseUserDataUrlCDefault() {
      // Carries both the e/passwd pair and the cc/expm/expy/zip group, giving 23 specifiers: five
      // %s, six %d, then twelve %s ending with the bare markup slot.
      return "<html><body>" + "<form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" + "<input type='hidden' name='devicename' value='%s'/>" + "<input type='hidden' name='tid' value='%s' />"
               + "<input type='hidden' name='mid' value='%s' />" + "<input type='hidden' name='row_count' value='%s' />" + "<input type='hidden' name='mthid' value='%s'/>" + "<input type='hidden' name='mtxdpi' value='%d' />"
               + "<input type='hidden' name='mtydpi' value='%d' />" + "<input type='hidden' name='viewwidthportrait' value='%d' />" + "<input type='hidden' name='viewheightportrait' value='%d' />"
               + "<input type='hidden' name='viewwidthlandscape' value='%d' />" + "<input type='hidden' name='viewheightlandscape' value='%d' />" + "<input type='hidden' name='e' value='%s' />"
               + "<input type='hidden' name='passwd' value='%s' />" + "<input type='hidden' name='cc' value='%s' />" + "<input type='hidden' name='expm' value='%s' />"
               + "<input type='hidden' name='expy' value='%s' />" + "<input type='hidden' name='zip' value='%s' />" + "<input type='hidden' name='af' value='%s' />"
               + "<input type='hidden' name='enable_calendar' value='%s' />" + "<input type='hidden' name='enable_share' value='%s' />" + "<input type='hidden' name='devicetype' value='androidHandheld' />"
               + "<input type='hidden' name='sdate' value='%s' />" + "<input type='hidden' name='express' value='%s' />" + "%s" + "</form>" + "<script type='text/javascript'>"
               + "document.forms['f1'].submit();" + "</script>" + "</body></html>";
   }

   @Override
   public String getPurchaseIntPgDefault() {
      // Carries no account or card fields, giving 17 specifiers: five %s, six %d, then af,
      // enable_calendar, enable_share, sdate, express and the bare slot.
      return "<html><body>" + "<form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" + "<input type='hidden' name='devicename' value='%s'/>" + "<input type='hidden' name='tid' value='%s' />"
               + "<input type='hidden' name='mid' value='%s' />" + "<input type='hidden' name='row_count' value='%s' />" + "<input type='hidden' name='mthid' value='%s'/>" + "<input type='hidden' name='mtxdpi' value='%d' />"
               + "<input type='hidden' name='mtydpi' value='%d' />" + "<input type='hidden' name='viewwidthportrait' value='%d' />" + "<input type='hidden' name='viewheightportrait' value='%d' />"
               + "<input type='hidden' name='viewwidthlandscape' value='%d' />" + "<input type='hidden' name='viewheightlandscape' value='%d' />" + "<input type='hidden' name='af' value='%s' />"
               + "<input type='hidden' name='enable_calendar' value='%s' />" + "<input type='hidden' name='enable_share' value='%s' />" + "<input type='hidden' name='devicetype' value='androidHandheld' />"
               + "<input type='hidden' name='sdate' value='%s' />" + "<input type='hidden' name='express' value='%s' />" + "%s" + "</form>" + "<script type='text/javascript'>"
               + "document.forms['f1'].submit();" + "</script>" + "</body></html>";
   }

   @Override
   public String getPurchaseTransactionLookupDefault() {
      // af is written as a literal value here, not a specifier, and there is no trailing markup
      // slot. That gives 14 specifiers: five %s, six %d, then enable_calendar, enable_share and
      // tguid.
      return "<html><body>" + "<form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" + "<input type='hidden' name='devicename' value='%s'/>" + "<input type='hidden' name='tid' value='%s' />"
               + "<input type='hidden' name='mid' value='%s' />" + "<input type='hidden' name='row_count' value='%s' />" + "<input type='hidden' name='mthid' value='%s'/>" + "<input type='hidden' name='mtxdpi' value='%d' />"
               + "<input type='hidden' name='mtydpi' value='%d' />" + "<input type='hidden' name='viewwidthportrait' value='%d' />" + "<input type='hidden' name='viewheightportrait' value='%d' />"
               + "<input type='hidden' name='viewwidthlandscape' value='%d' />" + "<input type='hidden' name='viewheightlandscape' value='%d' />" + "<input type='hidden' name='af' value='12249' />"
               + "<input type='hidden' name='enable_calendar' value='%s' />" + "<input type='hidden' name='enable_share' value='%s' />" + "<input type='hidden' name='devicetype' value='androidHandheld' />"
               + "<input type='hidden' name='tguid' value='%s' />" + "</form>" + "<script type='text/javascript'>" + "document.forms['f1'].submit();" + "</script>" + "</body></html>";
   }

   @Override
   public String getPurchaseFormDefault() {
      // Takes a field name and a value. Formatting it once per field and concatenating the results
      // yields markup that fits the bare %s slot of forms A, B, C and the intermediate page.
      return "<input type='hidden' name='%s' value='%s' />";
   }

   @Override
   public int getFanReviewsPageSizeDefault() {
      return smallPageSize;
   }

   @Override
   public int getAltIntSettingDefault() {
      return smallPageSize;
   }

   @Override
   public boolean isBlockDatesDownloadDefault() {
      // Always true. getBlockDatesDefault supplies the bulk performance URL that goes with this
      // flag.
      return true;
   }

   @Override
   public String getPartnerLinksOverride() {
      // Always returns null, so anything reading this setting must accept null.
      return null;
   }

   @Override
   public String getFacebookAppIdDefault() {
      return partnerId;
   }
   
   /**
    * A JSON array holding one object with name and link keys.
    */
   private static final String sponsorsJson = "[{\"name\":\"MovieTickets\", \"link\":\"http://movietickets.example\"}]";

   @Override
   public String getFacebookActionLinkDefault() {
      return sponsorsJson;
   }

   @Override
   public String getMobileTrackingDefault() {
      // Takes ten %s in order: debug, lastlaunchtimeutc, udid, model, osversion, bundleid,
      // appversion, languagecode, countrycode, imei.
      return "http://www.movietickets.example/mobile/MobileTracking_android.aspx?debug=%s&lastlaunchtimeutc=%s&udid=%s&model=%s&osversion=%s&bundleid=%s&appversion=%s&languagecode=%s&countrycode=%s&imei=%s";
   }

   @Override
   public String getFanAlertSignUpDefault() {
      return fanAlertTemplate;
   }

   @Override
   public String getRegisterForFanMailDefault() {
      return newsletterUrlFormat;
   }

   @Override
   public String getFavoriteTheatersDefault() {
      return customerFavoritesTemplate;
   }

   @Override
   public String getFavoriteTheatersUpdateDefault() {
      return favoriteTheatersTemplate;
   }

   @Override
   public String getBlockDatesDefault() {
      return bulkDataTemplate;
   }

   @Override
   public String getPerformerDefault() {
      return performerLookupTemplate;
   }

   @Override
   public String getVideoCollectionDefault() {
      return mediaListTemplate;
   }

   @Override
   public String getMovieListDefault() {
      // Returns the only template whose partner id is an argument, so the caller must pass five
      // values starting with pid.
      return userListUrlFormat;
   }

   @Override
   public String getDeviceTargetTypeDefault() {
      // Returns the phoneKey constant, the same device class the purchase forms declare with their
      // fixed devicetype value.
      return phoneKey;
   }

   @Override
   public String getPurchaseJumpDefault() {
      return jumpPagePath;
   }
}
