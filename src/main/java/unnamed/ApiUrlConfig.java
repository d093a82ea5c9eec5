/*
 * Supplies the ApiConfig defaults: request URL templates for catalog, showtime, theater, video,
 * search, loyalty and fan-alert queries, HTML pages that post purchase data to the jump URL, and a
 * few numeric and flag settings. Each getter only returns a constant or a newly built string, so
 * no instance holds any state. The templates are format strings: callers fill the %s and %d slots
 * with String.format in the order they appear, and must pass the right number and types of
 * arguments. Getters that return null offer no default for that setting.
 */
package unnamed;

public class ApiUrlConfig implements ApiConfig {
    /**
     * Five slots in order: pid, customerguid, lat, lon, radius. Unlike the other templates, the
     * partner id is a slot here rather than concatenated in. Returned by getMovieListDefault.
     */
    private static final String userListUrlFormat = "https://www.movietickets.example/frdi2/?op=userlistget&pid=%s&customerguid=%s&verbosity=4"
            + "&popularity=true&pagesize=100&lat=%s&lon=%s&radius=%s&xform=userlistgetresponse_android_tab_1_2";
    private static final String partnerId = "YOUR_PARTNER_ID";
    private static final String partnerJson = "[{\"name\":\"MovieTickets\", \"link\":\"http://movietickets.example\"}]";
    public static final String jumpPath = "/transaction/ticketing/mobile/jump.aspx";
    /**
     * Returned by getIntSettingDefault, so that default is 20.
     */
    private static final int maxResultsLimit = 20;
    /**
     * Shared by getFanReviewsPageSizeDefault and getAltIntSettingDefault, so changing it moves
     * both defaults together (both are 25).
     */
    private static final int pageSize = 25;
    private static final String deviceType = "tablet";
    private static final String editorialMultiListXform = "editoriallookupbymultilistname_androidtab_4_0";
    private static final String moviesLatLonXform = "moviesbylatlonsearch_androidtab_4_0";
    private static final String moviesPostalXform = "moviesbypostalcodesearch_androidtab_4_0";
    private static final String performancesLatLonXform = "performancesbylatlonsearch_androidtab_4_0";
    private static final String performancesMovieLatLonDetailsXform = "performancesbymovielatlonsearch_details_showtime_androidtab_4_0";
    private static final String performancesMoviePostalFanReviewsXform = "performancesbymoviepostalcodesearch_fanreviews_androidtab_4_0";
    private static final String performancesLatLonXformAlt = "performancesbylatlonsearch_androidtab_4_0";
    private static final String theatersPostalXform = "theatersbypostalcodesearch_android";
    private static final String videoLookupXform = "videolookup_androidtab_4_0";
    private static final String universalSearchXform = "universal_search_androidtab_4_0";
    private static final String userListXform = "userlistgetresponse_android_tab_1_2";
    /**
     * AppConfig.PartnerId is concatenated into this template and the ones after it once, when the
     * class is initialized, so every request built from them carries that value. This template has
     * no slots and is used as it stands.
     */
    private static final String editorialLookupUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbymultilistname&listname=NowPlayingByPopularitySearch|ComingSoonSearch&verbosity=3&relations=true&relationsappendix=true&xform=" + editorialMultiListXform + "&performerdetails=true&NowPlayingByPopularityMaxCount=70&metacriticlevel=1&popularity=true&ComingSoonMaxCount=40&devicetype=androidTablet";
    /**
     * Five slots in order: movieid, postalcode, date, fanreviewspage, fanreviews.
     */
    private static final String performancesMoviePostalUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&xform=" + performancesMovieLatLonDetailsXform + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s&metacriticlevel=3";
    /**
     * Nine slots. The first five match the unsorted fan-review template (movieid, postalcode,
     * date, fanreviewspage, fanreviews), followed by sorttype, sortval, filtertype and filterval.
     * It also adds relations=true.
     */
    private static final String fanReviewsSortUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&relations=true&xform=" + performancesMoviePostalFanReviewsXform + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s&sorttype=%s&sortval=%s&filtertype=%s&filterval=%s";
    private static final String fanReviewsUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymoviepostalcodesearch&cast=5&verbosity=4&showdaterange=true&xform=" + performancesMoviePostalFanReviewsXform + "&movieid=%s&postalcode=%s&date=%s&fanreviewspage=%s&fanreviews=%s";
    /**
     * Three slots: q, page, pagesize. String.format inserts q verbatim without URL-encoding, so a
     * query containing spaces or ampersands must be encoded before formatting.
     */
    private static final String contentSearchUrl = "http://www.movietickets.example/frdi2/?gzip=true" + "&pid=" + AppConfig.PartnerId + "&op=contentsearch&verbosity=4&xform=" + performancesMovieLatLonDetailsXform + "&performerdetails=true&repos=Movies&q=%s&page=%s&pagesize=%s&showtotalcount=true";
    /**
     * One slot, movieid. It asks for mp4 trailers and names its own xform instead of
     * videoLookupXform.
     */
    private static final String videoLookupUrl = "http://www.movietickets.example/frdi2/?gzip=true" + "&pid=" + AppConfig.PartnerId + "&op=videolookup&cliptype=trailer&filetype=mp4&datarate=200&xform=videolookup_android&movieid=%s";
    /**
     * Six slots in order: sortby, releasedateend, lat, lon, postalcode, radius.
     */
    private static final String moviesLatLonUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=moviesbylatlonsearch&xform=" + moviesLatLonXform + "&verbosity=3&sortby=%s&releasedateend=%s&lat=%s&lon=%s&postalcode=%s&radius=%s" + "&metacriticlevel=1&performerdetails=true&popularity=true&relations=true&relationsappendix=true";
    /**
     * Two slots: sortby, postalcode.
     */
    private static final String moviesPostalUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=3&op=moviesbypostalcodesearch&xform=" + moviesPostalXform + "&sortby=%s&postalcode=%s&metacriticlevel=1";
    /**
     * Seven slots: page, pagesize, lat, lon, radius, movieid, date. Fan-review paging is fixed in
     * the string (page 0, 10 reviews) rather than taken as slots.
     */
    private static final String performancesMovieLatLonUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbymovielatlonsearch&itemizedaterange=true&verbosity=4&metacriticlevel=3&fanreviews=10&fanreviewspage=0&cast=10&showdaterange=true&page=%s&pagesize=%s&lat=%s&lon=%s&radius=%s" + "&movieid=%s&date=%s&performerdetails=true&relations=true&relationsappendix=true&xform=" + performancesMovieLatLonDetailsXform;
    /**
     * Two slots: theaterid, date.
     */
    private static final String theaterPerformancesUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbytheatersearch&theaterid=%s&verbosity=3&showdaterange=true&itemizedaterange=true&xform=performancesbytheatersearch_androidtab_4_0" + "&&date=%s";
    /**
     * Seven slots: pagesize, lat, lon, radius, postalcode, date, filterbyperfintervalmins. The
     * page is fixed at 1.
     */
    private static final String performancesLatLonUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=" + performancesLatLonXformAlt + "&verbosity=4&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&postalcode=%s&date=%s&filterbyperfintervalmins=%s";
    /**
     * Four slots: pagesize, postalcode, movieid, date. The page is fixed at 1 and cast at 0.
     */
    private static final String moviePerformancesPostalUrl = "http://www.movietickets.example/frdi2/?gzip=true"
            + "&pid="
            + AppConfig.PartnerId
            + "&op=performancesbymoviepostalcodesearch&verbosity=3&cast=0&showdaterange=true&page=1&pagesize=%s&postalcode=%s&movieid=%s&date=%s&performerdetails=true&xform="
            + performancesMovieLatLonDetailsXform;
    /**
     * Five slots: pagesize, lat, lon, radius, postalcode.
     */
    private static final String theatersLatLonUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=theatersbylatlonsearch&xform=" + performancesLatLonXformAlt + "&verbosity=2&page=1&pagesize=%s&lat=%s&lon=%s&radius=%s&postalcode=%s";
    /**
     * Two slots: pagesize, postalcode.
     */
    private static final String theatersPostalUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&verbosity=2&op=theatersbypostalcodesearch&page=1&pagesize=%s&postalcode=%s&xform="
            + theatersPostalXform;
    /**
     * Four slots: movieid, sourceid, providerid, cliptype. It requests m3u8 streams.
     */
    private static final String videoClipUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=" + videoLookupXform + "&filetype=m3u8&datarate=212&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s&deviceplatform=android&devicemodel=androidtablet";
    /**
     * Same text as videoClipUrl, so getVideoLookupWifiDefault and getVideoLookupDefault yield the
     * same request.
     */
    private static final String videoClipUrlAlt = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=videolookup&xform=" + videoLookupXform + "&filetype=m3u8&datarate=212&movieid=%s&sourceid=%s&providerid=%s&cliptype=%s&deviceplatform=android&devicemodel=androidtablet";
    /**
     * No slots; it looks up the single list named brabelioFive.
     */
    private static final String editorialBrabelioFiveUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=editoriallookupbylistname&listname=brabelioFive&verbosity=4&xform=" + editorialMultiListXform;
    /**
     * Six slots: pagesize, lat, lon, postalcode, date, filterbyperfintervalmins. There is no
     * radius slot; the string sends autoexpandradius=true instead. Returned by
     * getPerformancesByPostalCodeDefault.
     */
    private static final String performancesAutoRadiusUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=performancesbylatlonsearch&xform=" + performancesLatLonXform + "&verbosity=4&page=1&pagesize=%s&lat=%s&lon=%s&postalcode=%s&date=%s&filterbyperfintervalmins=%s&autoexpandradius=true";

	/**
	 * Three slots: date, theaterids, filterbymids. Each id list must be passed as one preformatted
	 * string, because each has a single %s.
	 */
	private static final String theaterListUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId
			+ "&op=performancesbytheaterlist&verbosity=5&date=%s&relations=true&relationsappendix=true&metacriticlevel=1&performerdetails=true&theaterids=%s&filterbymids=%s&xform=performancesbytheaterlist_androidtab_4_0";

	/**
	 * Two slots: programname, number.
	 */
	private static final String loyaltyCardLookupUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId
			+ "&op=loyaltycardlookup&programname=%s&number=%s";

	/**
	 * One slot, q, searched across all repositories. As with the content search, it is not
	 * URL-encoded here.
	 */
	private static final String universalSearchUrl = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId
			+ "&op=contentsearch&repos=all&verbosity=6&relations=true&fndgmappedonly=true&q=%s&xform="
			+ universalSearchXform;
    /**
     * Three slots: postalcode, movieid, email.
     */
    private static final String fanAlertSignupTemplate = "http://www.movietickets.example/frdi2/?pid=" + AppConfig.PartnerId + "&op=fanalertsignupbypostalcode&postalcode=%s&movieid=%s&email=%s";

    @Override
    public int getIntSettingDefault() {
        return maxResultsLimit;
    }

    @Override
    public String getContentListsDefault() {
        return editorialLookupUrl;
    }

    @Override
    public String getMovieDetailDefault() {
        return performancesMoviePostalUrl;
    }

    @Override
    public String getMovieFanReviewsSortDefault() {
        return fanReviewsSortUrl;
    }

    @Override
    public String getMovieFanReviewsDefault() {
        return fanReviewsUrl;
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
        return moviesLatLonUrl;
    }

    @Override
    public String getMoviesByPostalCodeDefault() {
        return moviesPostalUrl;
    }

    @Override
    public String getPerformancesByMovieLatLonDefault() {
        return performancesMovieLatLonUrl;
    }

    @Override
    public String getPerformancesByTheaterDefault() {
        return theaterPerformancesUrl;
    }

    @Override
    public String getPerformancesByLatLonDefault() {
        return performancesLatLonUrl;
    }

    @Override
    public String getPerformancesByMoviePostalCodeDefault() {
        return moviePerformancesPostalUrl;
    }

    @Override
    public String getTheatersByLatLonDefault() {
        return theatersLatLonUrl;
    }

    @Override
    public String getTheatersByPostalCodeDefault() {
        return theatersPostalUrl;
    }

    @Override
    public String getVideoLookupWifiDefault() {
        return videoClipUrlAlt;
    }

    @Override
    public String getVideoLookupDefault() {
        return videoClipUrl;
    }

    @Override
    public String getFrdiFiveDefault() {
        return editorialBrabelioFiveUrl;
    }

    @Override
    public String getPerformancesByPostalCodeDefault() {
        return performancesAutoRadiusUrl;
    }

    @Override
	public String getPerformancesByTheaterListDefault() {
		return theaterListUrl;
	}

	@Override
	public String getLoyaltyCardDefault() {
		return loyaltyCardLookupUrl;
	}

	@Override
	public String getUniversalSearchDefault() {
		return universalSearchUrl;
	}

    /**
     * Builds, on each call, an HTML page whose inline script submits form f1 by POST as soon as it
     * loads. AppConfig.getPurchaseJumpUrl() is read at that moment, so the next page built picks
     * up a changed jump URL. There are nineteen slots: devicename, tid, mid, row_count, mthid,
     * then six %d for xdpi, ydpi and the portrait and landscape view width and height, then e,
     * passwd, af, enable_calendar, enable_share, sdate, express, and a last %s pasted inside the
     * form as raw markup. The %d slots need integer arguments; a String there makes String.format
     * throw IllegalFormatConversionException.
     */
    @Override
    public String getPurchaseUserDataUrlADefault() {
        return "<html>"
                + "<body>"
                + "<form name='f1' id='f1' action='"
                + AppConfig.getPurchaseJumpUrl()
                + "' method='post'>"
                + "<input type='hidden' name='devicename' value='%s'/>"
                + "<input type='hidden' name='tid' value='%s' />"
                + "<input type='hidden' name='mid' value='%s' />"
                + "<input type='hidden' name='row_count' value='%s' />"
                + "<input type='hidden' name='mthid' value='%s'/>"
                + "<input type='hidden' name='mtxdpi' value='%d' />"
                + "<input type='hidden' name='mtydpi' value='%d' />"
                + "<input type='hidden' name='viewwidthportrait' value='%d' />"
                + "<input type='hidden' name='viewheightportrait' value='%d' />"
                + "<input type='hidden' name='viewwidthlandscape' value='%d' />"
                + "<input type='hidden' name='viewheightlandscape' value='%d' />"
                + "<input type='hidden' name='e' value='%s' />"
                + "<input type='hidden' name='passwd' value='%s' />"
                + "<input type='hidden' name='af' value='%s' />"
                + "<input type='hidden' name='enable_calendar' value='%s' />"
                + "<input type='hidden' name='enable_share' value='%s' />"
                + "<input type='hidden' name='devicetype' value='androidTablet' />"
                + "<input type='hidden' name='sdate' value='%s' />"
                + "<input type='hidden' name='express' value='%s' />"
                + "%s"
                + "</form>"
                + "<script type='text/javascript'>document.forms['f1'].submit();</script>"
                + "</body>"
                + "</html>";
    }

    /**
     * Same page as the A variant but with card fields in place of e and passwd. That gives
     * twenty-one slots: the shared first eleven, then cc, expm, expy, zip, af, enable_calendar,
     * enable_share, sdate, express, and the trailing markup slot.
     */
    @Override
    public String getPurchaseUserDataUrlBDefault() {
        return "<html>"
                + "<body>"
                + "<form name='f1' id='f1' action='"
                + AppConfig.getPurchaseJumpUrl()
                + "' method='post'>"
                + "<input type='hidden' name='devicename' value='%s'/>"
                + "<input type='hidden' name='tid' value='%s' />"
                + "<input type='hidden' name='mid' value='%s' />"
                + "<input type='hidden' name='row_count' value='%s' />"
                + "<input type='hidden' name='mthid' value='%s'/>"
                + "<input type='hidden' name='mtxdpi' value='%d' />"
                + "<input type='hidden' name='mtydpi' value='%d' />"
                + "<input type='hidden' name='viewwidthportrait' value='%d' />"
                + "<input type='hidden' name='viewheightportrait' value='%d' />"
                + "<input type='hidden' name='viewwidthlandscape' value='%d' />"
                + "<input type='hidden' name='viewheightlandscape' value='%d' />"
                + "<input type='hidden' name='cc' value='%s' />"
                + "<input type='hidden' name='expm' value='%s' />"
                + "<input type='hidden' name='expy' value='%s' />"
                + "<input type='hidden' name='zip' value='%s' />"
                + "<input type='hidden' name='af' value='%s' />"
                + "<input type='hidden' name='enable_calendar' value='%s' />"
                + "<input type='hidden' name='enable_share' value='%s' />"
                + "<input type='hidden' name='devicetype' value='androidTablet' />"
                + "<input type='hidden' name='sdate' value='%s' />"
                + "<input type='hidden' name='express' value='%s' />"
                + "%s"
                + "</form>"
                + "<script type='text/javascript'>document.forms['f1'].submit();</script>"
                + "</body>"
                + "</html>";
    }

    /**
     * Carries both the e and passwd pair and the card fields, for twenty-three slots: the shared
     * eleven, then e, passwd, cc, expm, expy, zip, af, enable_calendar, enable_share, sdate,
     * express, and the trailing markup slot.
     */
    @Override
    public String getPurchaseUserDataUrlCDefault() {
        return "<html>"
                + "<body>"
                + "<form name='f1' id='f1' action='"
                + AppConfig.getPurchaseJumpUrl()
                + "' method='post'>"
                + "<input type='hidden' name='devicename' value='%s'/>"
                + "<input type='hidden' name='tid' value='%s' />"
                + "<input type='hidden' name='mid' value='%s' />"
                + "<input type='hidden' name='row_count' value='%s' />"
                + "<input type='hidden' name='mthid' value='%s'/>"
                + "<input type='hidden' name='mtxdpi' value='%d' />"
                + "<input type='hidden' name='mtydpi' value='%d' />"
                + "<input type='hidden' name='viewwidthportrait' value='%d' />"
                + "<input type='hidden' name='viewheightportrait' value='%d' />"
                + "<input type='hidden' name='viewwidthlandscape' value='%d' />"
                + "<input type='hidden' name='viewheightlandscape' value='%d' />"
                + "<input type='hidden' name='e' value='%s' />"
                + "<input type='hidden' name='passwd' value='%s' />"
                + "<input type='hidden' name='cc' value='%s' />"
                + "<input type='hidden' name='expm' value='%s' />"
                + "<input type='hidden' name='expy' value='%s' />"
                + "<input type='hidden' name='zip' value='%s' />"
                + "<input type='hidden' name='af' value='%s' />"
                + "<input type='hidden' name='enable_calendar' value='%s' />"
                + "<input type='hidden' name='enable_share' value='%s' />"
                + "<input type='hidden' name='devicetype' value='androidTablet' />"
                + "<input type='hidden' name='sdate' value='%s' />"
                + "<input type='hidden' name='express' value='%s' />"
                + "%s"
                + "</form>"
                + "<script type='text/javascript'>document.forms['f1'].submit();</script>"
                + "</body>"
                + "</html>";
    }

    /**
     * Has neither login nor card fields. That leaves seventeen slots: the shared eleven, then af,
     * enable_calendar, enable_share, sdate, express, and the trailing markup slot.
     */
    @Override
    public String getPurchaseIntPgDefault() {
        return "<html>"
                + "<body>"
                + "<form name='f1' id='f1' action='"
                + AppConfig.getPurchaseJumpUrl()
                + "' method='post'>"
                + "<input type='hidden' name='devicename' value='%s'/>"
                + "<input type='hidden' name='tid' value='%s' />"
                + "<input type='hidden' name='mid' value='%s' />"
                + "<input type='hidden' name='row_count' value='%s' />"
                + "<input type='hidden' name='mthid' value='%s'/>"
                + "<input type='hidden' name='mtxdpi' value='%d' />"
                + "<input type='hidden' name='mtydpi' value='%d' />"
                + "<input type='hidden' name='viewwidthportrait' value='%d' />"
                + "<input type='hidden' name='viewheightportrait' value='%d' />"
                + "<input type='hidden' name='viewwidthlandscape' value='%d' />"
                + "<input type='hidden' name='viewheightlandscape' value='%d' />"
                + "<input type='hidden' name='af' value='%s' />"
                + "<input type='hidden' name='enable_calendar' value='%s' />"
                + "<input type='hidden' name='enable_share' value='%s' />"
                + "<input type='hidden' name='devicetype' value='androidTablet' />"
                + "<input type='hidden' name='sdate' value='%s' />"
                + "<input type='hidden' name='express' value='%s' />"
                + "%s"
                + "</form>"
                + "<script type='text/javascript'>document.forms['f1'].submit();</script>"
                + "</body>"
                + "</html>";
    }

    /**
     * Fourteen slots: the shared eleven, then enable_calendar, enable_share and tguid. The af
     * value is fixed in the markup, and there is no sdate, express or trailing markup slot, so
     * argument lists built for the other purchase pages do not fit this one.
     */
    @Override
    public String getPurchaseTransactionLookupDefault() {
        return "<html>"
                + "<body>"
                + "<form name='f1' id='f1' action='"
                + AppConfig.getPurchaseJumpUrl()
                + "' method='post'>"
                + "<input type='hidden' name='devicename' value='%s'/>"
                + "<input type='hidden' name='tid' value='%s' />"
                + "<input type='hidden' name='mid' value='%s' />"
                + "<input type='hidden' name='row_count' value='%s' />"
                + "<input type='hidden' name='mthid' value='%s'/>"
                + "<input type='hidden' name='mtxdpi' value='%d' />"
                + "<input type='hidden' name='mtydpi' value='%d' />"
                + "<input type='hidden' name='viewwidthportrait' value='%d' />"
                + "<input type='hidden' name='viewheightportrait' value='%d' />"
                + "<input type='hidden' name='viewwidthlandscape' value='%d' />"
                + "<input type='hidden' name='viewheightlandscape' value='%d' />"
                + "<input type='hidden' name='af' value='12249' />"
                + "<input type='hidden' name='enable_calendar' value='%s' />"
                + "<input type='hidden' name='enable_share' value='%s' />"
                + "<input type='hidden' name='devicetype' value='androidTablet' />"
                + "<input type='hidden' name='tguid' value='%s' />"
                + "</form>"
                + "<script type='text/javascript'>document.forms['f1'].submit();</script>"
                + "</body>" + "</html>";
    }

    /**
     * Two slots, name then value, giving one hidden input. A run of such inputs fits the trailing
     * markup slot of the purchase pages.
     */
    @Override
    public String getPurchaseFormDefault() {
        return "<input type='hidden' name='%s' value='%s' />";
    }

    @Override
    public int getFanReviewsPageSizeDefault() {
        return pageSize;
    }

    /**
     * Always true; no setting or field lies behind it.
     */
    @Override
    public boolean isBlockDatesDownloadDefault() {
        return true;
    }

    /**
     * Returns AppConfig.MobileTrackingUrlFormat as read at each call.
     */
    @Override
    public String getMobileTrackingDefault() {
        return AppConfig.MobileTrackingUrlFormat;
    }

    /**
     * Returns this class's own partnerId constant, not the AppConfig.PartnerId used in the URL
     * templates.
     */
    @Override
    public String getFacebookAppIdDefault() {
        return partnerId;
    }

    /**
     * A JSON array, held as a string, with one object that has name and link keys.
     */
    @Override
    public String getFacebookActionLinkDefault() {
        return partnerJson;
    }

    @Override
    public String getPartnerLinksOverride() {
        return null;
    }

    @Override
    public int getAltIntSettingDefault() {
        return pageSize;
    }

    @Override
    public String getFanAlertSignUpDefault() {
        return fanAlertSignupTemplate;
    }

    @Override
    public String getRegisterForFanMailDefault() {
        return AppConfig.NewsletterUrlTemplate;
    }

    /**
     * This getter and the four after it return null, so there is no default for favorite theaters,
     * their update, block dates, performers or video collections.
     */
    @Override
    public String getFavoriteTheatersDefault() {
        return null;
    }

    @Override
    public String getFavoriteTheatersUpdateDefault() {
        return null;
    }

    @Override
    public String getBlockDatesDefault() {
        return null;
    }

    @Override
    public String getPerformerDefault() {
        return null;
    }

    @Override
    public String getVideoCollectionDefault() {
        return null;
    }

    @Override
    public String getMovieListDefault() {
        return userListUrlFormat;
    }

    @Override
    public String getDeviceTargetTypeDefault() {
        return deviceType;
    }

    /**
     * Returns the relative jumpPath, which is also public for direct use.
     */
    @Override
    public String getPurchaseJumpDefault() {
        return jumpPath;
    }
}
