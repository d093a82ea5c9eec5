/*
 * Supplies the default service endpoints and settings for an ApiConfig consumer. Every getter
 * returns a fixed constant, mostly URL templates whose %s slots a caller fills positionally with
 * String.format. AppConfig.PartnerId is concatenated into the service URLs once, when these static
 * fields are initialized, so a later change to it does not reach them. The purchase getters
 * instead rebuild their HTML on each call, reading AppConfig.getPurchaseJumpUrl() every time.
 * Several getters return null, so callers must handle a missing default.
 */
package unnamed;

/**
 * Holds no instance state: every field is static final, so any number of instances return
 * identical values.
 */
public class CinemaChainConfig implements ApiConfig {
	/* Parameters */
	private static final int pageSize = 10;
	/**
	 * Returned by getIntSettingDefault. getAltIntSettingDefault writes its own literal 15, so
	 * changing this field leaves that getter unchanged.
	 */
	private static final int maxResults = 15;
	/**
	 * Returned unchanged by getDeviceTargetTypeDefault.
	 */
	private static final String deviceType = "phone";
	/**
	 * Returned as is by getFacebookAppIdDefault; nothing in this class formats or checks it.
	 */
	private static final String facebookAppId = "YOUR_FACEBOOK_APP_ID";
		
	/* Service urls */	
	private static final String fanReviewsUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&relations=true&relationsappendix=true&xform=performancesbymoviepostalcodesearch_fanreviews_regal_1_0&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s&sorttype=%s&sortval=%s&filtertype=%s&filterval=%s";
	/**
	 * Five slots, in order: movieid, postalcode, date, fanreviewspage, fanreviews. It differs from
	 * the sorting variant above by dropping the relations flags and the four sort and filter
	 * slots.
	 */
	private static final String fanReviewsPageUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&xform=performancesbymoviepostalcodesearch_fanreviews_regal_1_0&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s";
	/**
	 * Three slots: q, page, pagesize. String.format inserts text verbatim, so the query must
	 * already be URL-encoded when passed in.
	 */
	private static final String contentSearchUrl = "http://www.showtimes.example/frdi2/?gzip=false&pid=" + AppConfig.PartnerId + "&op=contentsearch&verbosity=4&xform=moviesbypostalcodesearch_regal_1_0&repos=Movies&q=%s&page=%s&pagesize=%s&showtotalcount=true";
	/**
	 * One slot, movieid. The clip type, file type and data rate of 200 are fixed in the string.
	 */
	private static final String videoLookupUrl = "http://www.showtimes.example/frdi2/?gzip=true&pid=" + AppConfig.PartnerId + "&op=videolookup&cliptype=trailer&filetype=mp4&datarate=200&xform=videolookup_regal_1_0&movieid=%s";
	/**
	 * Eight slots, in order: sortby, releasedateend, lat, lon, postalcode, radius, page, pagesize.
	 * Passing them in another order silently builds a wrong query rather than failing.
	 */
	private static final String moviesByLatLonUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=moviesbylatlonsearch&xform=moviesbylatlonsearch_regal_1_0&verbosity=3&sortby=%s&releasedateend=%s&lat=%s&lon=%s&postalcode=%s&radius=%s&metacriticlevel=2&performerdetails=true&relations=true&page=%s&pagesize=%s&autoexpandradius=true&chainid=regl&popularity=true";
	/**
	 * Two slots: sortby, then postalcode.
	 */
	private static final String moviesByPostalCodeUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=3&op=moviesbypostalcodesearch&xform=moviesbypostalcodesearch_regal_1_0&sortby=%s&postalcode=%s&metacriticlevel=1";
	/**
	 * Seven slots: page, pagesize, lat, lon, radius, movieid, date. Fan review paging is fixed at
	 * fanreviews=10 and fanreviewspage=0 here, not taken as slots.
	 */
	private static final String performancesByMovieLatLonUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymovielatlonsearch&verbosity=4&autoexpandradius=true&metacriticlevel=3&chainid=regl&fanreviews=10&fanreviewspage=0&cast=3&itemizedaterange=true&showdaterange=true&page=%s&pagesize=%s&lat=%s&lon=%s&radius=%s&movieid=%s&date=%s&performerdetails=true&relations=true&relationsappendix=true&xform=performancesbymovielatlonsearch_amenity_details_showtime_regal_1_0";
	/**
	 * Two slots: theaterid, then date.
	 */
	private static final String performancesByTheaterUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbytheatersearch&theaterid=%s&verbosity=3&showdaterange=true&itemizedaterange=true&xform=performancesbytheatersearch_regal_1_0&date=%s";
	/**
	 * Six slots: pagesize, lat, lon, radius, date, filterbyperfintervalmins. The page is fixed at
	 * 1.
	 */
	private static final String performancesByLatLonUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&chainid=regl&xform=performancesbylatlonsearch_regal_1_0&verbosity=4&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&date=%s&filterbyperfintervalmins=%s&autoexpandradius=true";
	/**
	 * Four slots: pagesize, postalcode, movieid, date.
	 */
	private static final String performancesByPostalCodeAndroidUrl = "http://www.showtimes.example/frdi2/?gzip=true&pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&verbosity=3&cast=0&showdaterange=true&xform=performancesbymoviepostalcodesearch_android_amenity&page=1&pagesize=%s&postalcode=%s&movieid=%s&date=%s";
	/**
	 * Five slots: pagesize, lat, lon, radius, postalcode.
	 */
	private static final String theatersByLatLonUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=theatersbylatlonsearch&xform=theatersbylatlonsearch_regal_1_0&verbosity=2&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&postalcode=%s&autoexpandradius=true&chainid=regl";
	/**
	 * Two slots: pagesize, then postalcode.
	 */
	private static final String theatersByPostalCodeUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=2&op=theatersbypostalcodesearch&page=1&pagesize=%s&postalcode=%s&xform=theatersbypostalcodesearch_android";
	/**
	 * Four slots: movieid, sourceid, providerid, cliptype. Both video lookup getters return this
	 * template.
	 */
	private static final String videoLookupTrailerUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=videolookup_regal_1_0&filetype=mp4&datarate=200&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s";
	/**
	 * Takes the same four slots as the trailer template and differs only in datarate=750.
	 */
	private static final String videoLookupHdUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=videolookup_regal_1_0&filetype=mp4&datarate=750&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s";
	/**
	 * Has no slots, so it can be requested as is. Formatting it is also harmless because it
	 * contains no % sign.
	 */
	private static final String editorialFiveListUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbylistname&listname=brabelioFive&verbosity=4&xform=REGL_editoriallookupbymultilistname_2_1";
	/**
	 * Six slots: pagesize, lat, lon, postalcode, date, filterbyperfintervalmins. Unlike the plain
	 * lat/lon search, it has no radius slot and adds the itemized and show date range flags.
	 */
	private static final String performancesByLatLonItemizedUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=performancesbylatlonsearch_regal_1_0&verbosity=4&page=1&pagesize=%s&lat=%s&lon=%s&postalcode=%s&date=%s&filterbyperfintervalmins=%s&autoexpandradius=true&itemizedaterange=true&showdaterange=true";
	/**
	 * Three slots: date, theaterids, movieid. All theater ids share one slot, so several ids must
	 * already be joined into a single string.
	 */
	private static final String theaterListPerformancesUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbytheaterlist&verbosity=5&date=%s&relations=true&relationsappendix=true&metacriticlevel=1&performerdetails=true&theaterids=%s&movieid=%s&xform=performancesbytheaterlist_androidtab_temp";
	/**
	 * Two slots: programname, then number.
	 */
	private static final String loyaltyCardLookupUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=loyaltycardlookup&programname=%s&number=%s";
	
	/* Xforms */
	private static final String editorialLookupXform = "REGL_editoriallookupbymultilistname_2_1";
	/**
	 * Spliced into performanceDetailsUrl during static initialization.
	 */
	private static final String performanceDetailsXform = "performancesbymoviepostalcodesearch_details_regal_1_0";
	/**
	 * Matches the xform literal written into fanReviewsUrl and fanReviewsPageUrl. Those strings
	 * spell the value out instead of referencing this field, so editing it does not change them.
	 */
	private static final String fanReviewsXform = "performancesbymoviepostalcodesearch_fanreviews_regal_1_0";
	
	/* Tracking */
	private static final String trackingUrl = "http://www.showtimes.example/mobile/MobileTracking_Regal_android.aspx?debug=%s&lastlaunchtimeutc=%s&udid=%s&model=%s&osversion=%s&bundleid=%s&appversion=%s&languagecode=%s&countrycode=%s&imei=%s";
	
	/* Purchase */
	public static final String jumpPath = "/transaction/ticketing/regal/mobile/jump.aspx";
	
	/**
	 * Has no slots. Returned by getPartnerLinksOverride.
	 */
	private static final String offerListUrl = "http://www.showtimes.example/partners/regal/regalofferlist.aspx?devicetype=androidHandheld";
	/**
	 * Has no slots. The pipe in listname is part of the literal. editorialLookupXform is a
	 * constant variable, so its value is available here regardless of declaration order.
	 */
	private static final String marketingNotificationUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbymultilistname&listname=AppConfig|marketingnotification&verbosity=3&xform=" + editorialLookupXform + "&performerdetails=true&NowPlayingByPopularityMaxCount=60&ComingSoonMaxCount=40";
	/**
	 * Five slots: movieid, postalcode, date, fanreviewspage, fanreviews. The xform comes from
	 * performanceDetailsXform.
	 */
	private static final String performanceDetailsUrl = "http://www.showtimes.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&xform=" + performanceDetailsXform + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s&metacriticlevel=3";
	
	/**
	 * Returns null rather than a template, so a caller must null-check before formatting.
	 */
	@Override
	public String getUniversalSearchDefault() {
		return null;
	}

	@Override
	public boolean isBlockDatesDownloadDefault() {
		return true;
	}
		
	/**
	 * Returns pageSize, which is 10.
	 */
	@Override
	public int getFanReviewsPageSizeDefault(){
		return pageSize;
	}

	@Override
	public String getContentListsDefault() {
		return marketingNotificationUrl;
	}

	@Override
	public String getMovieDetailDefault() {
		return performanceDetailsUrl;
	}

	/**
	 * Returns the nine-slot template. Its order is movieid, postalcode, date, fanreviewspage,
	 * fanreviews, sorttype, sortval, filtertype, filterval.
	 */
	@Override
	public String getMovieFanReviewsSortDefault() {
		return fanReviewsUrl;
	}

	@Override
	public String getMovieFanReviewsDefault() {
		return fanReviewsPageUrl;
	}

	@Override
	public String getMovieSearchDefault() {
		return contentSearchUrl;
	}

	@Override
	public String getMovieTrailerDefault() {
		return videoLookupUrl;
	}

	@Override
	public String getMoviesByLatLonDefault() {
		return moviesByLatLonUrl;
	}

	@Override
	public String getMoviesByPostalCodeDefault() {
		return moviesByPostalCodeUrl;
	}

	@Override
	public String getPerformancesByMovieLatLonDefault() {
		return performancesByMovieLatLonUrl;
	}

	@Override
	public String getPerformancesByTheaterDefault() {
		return performancesByTheaterUrl;
	}

	@Override
	public String getPerformancesByLatLonDefault() {
		return performancesByLatLonUrl;
	}

	/**
	 * Returns the four-slot postal code template (pagesize, postalcode, movieid, date), not a
	 * lat/lon one.
	 */
	@Override
	public String getPerformancesByMoviePostalCodeDefault() {
		return performancesByPostalCodeAndroidUrl;
	}
	
	@Override
	public String getTheatersByLatLonDefault() {
		return theatersByLatLonUrl;
	}

	@Override
	public String getTheatersByPostalCodeDefault() {
		return theatersByPostalCodeUrl;
	}

	/**
	 * Returns the datarate 200 trailer template with four slots.
	 */
	@Override
	public String getVideoLookupDefault() {
		return videoLookupTrailerUrl;
	}
	
	/**
	 * Returns the same template as getVideoLookupDefault, so Wi-Fi and other lookups request the
	 * same data rate.
	 */
	@Override
	public String getVideoLookupWifiDefault() {
		return videoLookupTrailerUrl;
	}

	@Override
	public String getFrdiFiveDefault() {
		return editorialFiveListUrl;
	}
	
	/**
	 * Despite the name, returns the lat/lon itemized template, whose six slots include lat, lon
	 * and postalcode.
	 */
	@Override
	public String getPerformancesByPostalCodeDefault() {
		return performancesByLatLonItemizedUrl;
	}

	@Override
	public String getPerformancesByTheaterListDefault() {
		return theaterListPerformancesUrl;
	}

	@Override
	public String getLoyaltyCardDefault() {
		return loyaltyCardLookupUrl;
	}
	
	/**
	 * Builds an auto-submitting HTML page that posts hidden fields to
	 * AppConfig.getPurchaseJumpUrl(). There are 19 slots: five %s for the first fields, six %d for
	 * the dpi and view sizes, then %s for e, passwd, af, enable_calendar, enable_share, sdate and
	 * express. A final %s takes extra raw inputs. The %d slots need integer arguments, or
	 * String.format throws IllegalFormatConversionException.
	 */
	@Override
	public String getPurchaseUserDataUrlADefault() {
		return "<html><body><form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" +
			"<input type='hidden' name='devicename' value='%s'/>" +
			"<input type='hidden' name='tid' value='%s' />" +
			"<input type='hidden' name='mid' value='%s' />" +
			"<input type='hidden' name='row_count' value='%s' />" +
			"<input type='hidden' name='mthid' value='%s'/>" +
			"<input type='hidden' name='mtxdpi' value='%d' />" +
			"<input type='hidden' name='mtydpi' value='%d' />" +
			"<input type='hidden' name='viewwidthportrait' value='%d' />" +
			"<input type='hidden' name='viewheightportrait' value='%d' />" +
			"<input type='hidden' name='viewwidthlandscape' value='%d' />" +
			"<input type='hidden' name='viewheightlandscape' value='%d' />" +
			"<input type='hidden' name='e' value='%s' />" +
			"<input type='hidden' name='passwd' value='%s' />" +
			"<input type='hidden' name='af' value='%s' />" +
			"<input type='hidden' name='enable_calendar' value='%s' />" +
			"<input type='hidden' name='enable_share' value='%s' />" +
			"<input type='hidden' name='devicetype' value='androidHandheld' />" +
			"<input type='hidden' name='sdate' value='%s' />" +
			"<input type='hidden' name='express' value='%s' />" +
			"%s" +
		"</form><script type='text/javascript'>document.forms['f1'].submit();</script></body></html>";
	}

	/**
	 * Same layout as variant A, with cc, expm, expy and zip in place of e and passwd. That gives
	 * 21 slots: 5 %s, 6 %d, then 10 %s ending with the raw extra-input slot.
	 */
	@Override
	public String getPurchaseUserDataUrlBDefault() {
		return "<html><body><form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" +
			"<input type='hidden' name='devicename' value='%s'/>" +
			"<input type='hidden' name='tid' value='%s' />" +
			"<input type='hidden' name='mid' value='%s' />" +
			"<input type='hidden' name='row_count' value='%s' />" +
			"<input type='hidden' name='mthid' value='%s'/>" +
			"<input type='hidden' name='mtxdpi' value='%d' />" +
			"<input type='hidden' name='mtydpi' value='%d' />" +
			"<input type='hidden' name='viewwidthportrait' value='%d' />" +
			"<input type='hidden' name='viewheightportrait' value='%d' />" +
			"<input type='hidden' name='viewwidthlandscape' value='%d' />" +
			"<input type='hidden' name='viewheightlandscape' value='%d' />" +
			"<input type='hidden' name='cc' value='%s' />" +
			"<input type='hidden' name='expm' value='%s' />" +
			"<input type='hidden' name='expy' value='%s' />" +
			"<input type='hidden' name='zip' value='%s' />" +
			"<input type='hidden' name='af' value='%s' />" +
			"<input type='hidden' name='enable_calendar' value='%s' />" +
			"<input type='hidden' name='enable_share' value='%s' />" +
			"<input type='hidden' name='devicetype' value='androidHandheld' />" +
			"<input type='hidden' name='sdate' value='%s' />" +
			"<input type='hidden' name='express' value='%s' />" +
			"%s" +
		"</form><script type='text/javascript'>document.forms['f1'].submit();</script></body></html>";
	}
	
	/**
	 * Combines A and B: e, passwd, cc, expm, expy and zip all follow the six %d slots. That gives
	 * 23 slots: 5 %s, 6 %d, then 12 %s.
	 */
	@Override
	public String getPurchaseUserDataUrlCDefault() {
		return "<html><body><form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" +
			"<input type='hidden' name='devicename' value='%s'/>" +
			"<input type='hidden' name='tid' value='%s' />" +
			"<input type='hidden' name='mid' value='%s' />" +
			"<input type='hidden' name='row_count' value='%s' />" +
			"<input type='hidden' name='mthid' value='%s'/>" +
			"<input type='hidden' name='mtxdpi' value='%d' />" +
			"<input type='hidden' name='mtydpi' value='%d' />" +
			"<input type='hidden' name='viewwidthportrait' value='%d' />" +
			"<input type='hidden' name='viewheightportrait' value='%d' />" +
			"<input type='hidden' name='viewwidthlandscape' value='%d' />" +
			"<input type='hidden' name='viewheightlandscape' value='%d' />" +
			"<input type='hidden' name='e' value='%s' />" +
			"<input type='hidden' name='passwd' value='%s' />" +
			"<input type='hidden' name='cc' value='%s' />" +
			"<input type='hidden' name='expm' value='%s' />" +
			"<input type='hidden' name='expy' value='%s' />" +
			"<input type='hidden' name='zip' value='%s' />" +
			"<input type='hidden' name='af' value='%s' />" +
			"<input type='hidden' name='enable_calendar' value='%s' />" +
			"<input type='hidden' name='enable_share' value='%s' />" +
			"<input type='hidden' name='devicetype' value='androidHandheld' />" +
			"<input type='hidden' name='sdate' value='%s' />" +
			"<input type='hidden' name='express' value='%s' />" +
			"%s" +
		"</form><script type='text/javascript'>document.forms['f1'].submit();</script></body></html>";
	}
	
	/**
	 * Omits both credential groups. That gives 17 slots: 5 %s, 6 %d, then af, enable_calendar,
	 * enable_share, sdate, express and the extra-input %s.
	 */
	@Override
	public String getPurchaseIntPgDefault() {
		return "<html><body><form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" +
			"<input type='hidden' name='devicename' value='%s'/>" +
			"<input type='hidden' name='tid' value='%s' />" +
			"<input type='hidden' name='mid' value='%s' />" +
			"<input type='hidden' name='row_count' value='%s' />" +
			"<input type='hidden' name='mthid' value='%s'/>" +
			"<input type='hidden' name='mtxdpi' value='%d' />" +
			"<input type='hidden' name='mtydpi' value='%d' />" +
			"<input type='hidden' name='viewwidthportrait' value='%d' />" +
			"<input type='hidden' name='viewheightportrait' value='%d' />" +
			"<input type='hidden' name='viewwidthlandscape' value='%d' />" +
			"<input type='hidden' name='viewheightlandscape' value='%d' />" +
			"<input type='hidden' name='af' value='%s' />" +
			"<input type='hidden' name='enable_calendar' value='%s' />" +
			"<input type='hidden' name='enable_share' value='%s' />" +
			"<input type='hidden' name='devicetype' value='androidHandheld' />" +
			"<input type='hidden' name='sdate' value='%s' />" +
			"<input type='hidden' name='express' value='%s' />" +
			"%s" +
		"</form><script type='text/javascript'>document.forms['f1'].submit();</script></body></html>";
	}
	
	/**
	 * Fixes af in the literal and takes no sdate, express or extra-input slot. That gives 14
	 * slots: 5 %s, 6 %d, enable_calendar, enable_share, and tguid last. Passing the argument list
	 * of the other purchase forms here misaligns every value after the %d group.
	 */
	@Override
	public String getPurchaseTransactionLookupDefault() {
		return "<html><body><form name='f1' id='f1' action='" + AppConfig.getPurchaseJumpUrl() + "' method='post'>" +
			"<input type='hidden' name='devicename' value='%s'/>" +
			"<input type='hidden' name='tid' value='%s' />" +
			"<input type='hidden' name='mid' value='%s' />" +
			"<input type='hidden' name='row_count' value='%s' />" +
			"<input type='hidden' name='mthid' value='%s'/>" +
			"<input type='hidden' name='mtxdpi' value='%d' />" +
			"<input type='hidden' name='mtydpi' value='%d' />" +
			"<input type='hidden' name='viewwidthportrait' value='%d' />" +
			"<input type='hidden' name='viewheightportrait' value='%d' />" +
			"<input type='hidden' name='viewwidthlandscape' value='%d' />" +
			"<input type='hidden' name='viewheightlandscape' value='%d' />" +
			"<input type='hidden' name='af' value='12249' />" + 
			"<input type='hidden' name='enable_calendar' value='%s' />" +
			"<input type='hidden' name='enable_share' value='%s' />" +
			"<input type='hidden' name='devicetype' value='androidHandheld' />" +
			"<input type='hidden' name='tguid' value='%s' />" +
			"</form><script type='text/javascript'>document.forms['f1'].submit();</script></body></html>";
	}
	
	/**
	 * Two slots, name then value. The result has the same shape as the hidden inputs above, so
	 * formatted copies can be concatenated and passed into a purchase form's trailing %s.
	 */
	@Override
	public String getPurchaseFormDefault() {
		return "<input type='hidden' name='%s' value='%s' />";
	}

	/**
	 * Returns maxResults, which is 15.
	 */
	@Override
	public int getIntSettingDefault() {
		return maxResults;
	}

	@Override
	public String getPartnerLinksOverride() {
		return offerListUrl;
	}

	@Override
	public String getFacebookAppIdDefault() {
		return facebookAppId;
	}

	@Override
	public String getMobileTrackingDefault() {
		return trackingUrl;
	}
	
	/**
	 * Returns a literal 15 that is independent of maxResults.
	 */
	@Override
	public int getAltIntSettingDefault() { return 15; }
	
	/**
	 * This and the following null-returning getters offer no default, so callers must handle null
	 * before using the value.
	 */
	@Override
	public String getFanAlertSignUpDefault() { return null; }
	@Override
	public String getRegisterForFanMailDefault() { return null; }
	@Override
	public String getFavoriteTheatersDefault() { return null; }
	@Override
	public String getFavoriteTheatersUpdateDefault() { return null; }
	@Override
	public String getBlockDatesDefault() { return null; }
	@Override
	public String getPerformerDefault() { return null; }
	@Override
	public String getVideoCollectionDefault() { return null; }
	@Override
	public String getMovieListDefault() { return null; }
	@Override
	public String getDeviceTargetTypeDefault() { return deviceType; }
	/**
	 * Returns jumpPath, which is a path rather than a full URL. It is also public, so other code
	 * can read the field directly.
	 */
	@Override
	public String getPurchaseJumpDefault() { return jumpPath; }
	/**
	 * Returns a JSON array literal holding one object with name and link keys. It has no format
	 * slots.
	 */
	@Override
	public String getFacebookActionLinkDefault() {
		return "[{\"name\":\"Northwind Theatres\", \"link\":\"http://www.facebook.com/NorthwindTheatres\"}]";
	}
}
