/*
 * Builds the string keys under which app data is cached and holds the cache itself: a Hashtable
 * mapping each key to a CacheEntry that carries the data, its CacheType and an optional tag. Many
 * key builders join a fixed prefix and dot-separated parts, returning an empty string when the
 * main input is null. Writes go through putCacheWithTag, which first purges expired entries at
 * most once every 30 seconds, and getCache drops an entry found expired. A tag keeps only its
 * latest stored key, and bulkDataStreamKey keeps a location anchor and version between calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheManager
{

    /**
     * Starts with an empty cache and lastCleanup set to now, so the first purge scan waits 30
     * seconds after construction.
     */
    public CacheManager()
    {
        lastLocation = null;
        logTag = "Cache Manager";
        cache = new Hashtable();
        lastCleanup = new Date();
    }

    /**
     * The suffix is appended as is; StringBuilder writes a null suffix as the text null.
     */
    public String temporaryBusinessDateKey(String suffix)
    {
        return (new StringBuilder("TEMPORARY_BUSINESS_DATE_")).append(suffix).toString();
    }

    public String activeBusinessDateKey()
    {
        return "ACTIVE_BUSINESS_DATE";
    }

    /**
     * Only a null code gives an empty key; a null movieId or token is still appended, as the text
     * null.
     */
    public String fanAlertKey(String code, String movieId, String token)
    {
        if(code == null)
        {
            return "";
        } else
        {
            return (new StringBuilder("FAN_ALERT.")).append(code).append(".").append(movieId).append(".").append(token).toString();
        }
    }

    public String customerFanmailKey(String email)
    {
        return email != null ? (new StringBuilder("CUST_FANMAIL.")).append(GeneralUtils.trimToEmpty(email).toLowerCase()).toString() : "";
    }

    public String nextMondayDateKey()
    {
        return "NEXT_MONDAY_DATE";
    }

    /**
     * The name is appended verbatim, so names differing only in case or spacing get separate keys.
     */
    public String reservedLocationNameKey(String locationName)
    {
        return (new StringBuilder("RESLV_LOC_NAME.")).append(locationName).toString();
    }

    /**
     * Rounding comes from appendLocation, so 40.712776, -74.005974 gives
     * RESLV_LAT_LON_NAME.40.7128.-74.0060.
     */
    public String reservedLatLonKey(double latitude, double longitude)
    {
        BrabelioLocation l = new BrabelioLocation();
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        StringBuilder sb = new StringBuilder("RESLV_LAT_LON_NAME");
        sb = appendLocation(l, sb);
        return sb.toString();
    }

    public String currentLocationKey()
    {
        String key;
        key = "RESLV_CURRENT_LOC";
        // The last fix comes from the LocationWatcher singleton and may be null.
        Location l = LocationWatcher.getInstance().getLastLocation();
        BrabelioLocation cl = new BrabelioLocation();
        // Without a known fix the key stays the bare RESLV_CURRENT_LOC, so all such calls share
        // one entry.
        if(l != null)
        {
            cl.setLatitude(l.getLatitude());
            cl.setLongitude(l.getLongitude());
            StringBuilder sb = new StringBuilder(key);
            StringBuilder cacheKey = appendLocation(cl, sb);
            key = cacheKey.toString();
        }
        return key;
    }

    public String movieContentListsKey()
    {
        return "MOV_CONTENT_LISTS";
    }

    public String fanFiveListKey()
    {
        return "MOV_FANDANGOFIVE_LIST";
    }

    public String moviesByLocationKey()
    {
        return "MOV_BY_LOCATION";
    }

    public String moviesNearLocationKey(BrabelioLocation location)
    {
        Log2.logDebug(logTag, "getMoviesNearLocationCacheKey called in CacheManager");
        if(location == null)
            return "";
        // The key is MOV_BY_LOCATION followed by the coordinates at four decimals.
        StringBuilder sb = new StringBuilder(moviesByLocationKey());
        return appendLocation(location, sb).toString();
    }

    public String movieDetailKey(Movie2 movie)
    {
        return movie != null ? movieDetailKeyById(movie.getMovieId()) : "";
    }

    public String movieDetailKeyById(String movieId)
    {
        return movieId != null ? (new StringBuilder("MOV_DTL.")).append(movieId).toString() : "";
    }

    public String movieFanReviewsKeyShort(String movieId, int pageNumber, int recordsPerPage)
    {
        // Fills the filters with defaults: empty customer, sort order "0", empty text and rating.
        // Movie m1, page 2, 10 per page gives MOV_FAN_REVS.m1.2.10..0.. with empty parts kept
        // between the dots.
        return movieFanReviewsKey(movieId, pageNumber, recordsPerPage, "", "0", "", "");
    }

    public String movieFanReviewsKey(String movieId, int pageNumber, int recordsPerPage, String customerId, String sortOrderType, String containsText, String minRating)
    {
        if(movieId == null)
            return "";
        else
            return (new StringBuilder("MOV_FAN_REVS.")).append(movieId).append(".").append(pageNumber).append(".").append(recordsPerPage).append(".").append(customerId).append(".").append(sortOrderType).append(".").append(containsText).append(".").append(minRating).toString();
    }

    public String theatersByLocationKey()
    {
        return "THTR_BY_LOCATION";
    }

    public String ticketingTheatersKey(BrabelioLocation location)
    {
        if(location == null)
            return "";
        StringBuilder sb = new StringBuilder("TICKTNG_THTRS_LOC");
        return appendLocation(location, sb).toString();
    }

    public String theatersNearLocationKey(BrabelioLocation location)
    {
        if(location == null)
            return "";
        StringBuilder sb = new StringBuilder(theatersByLocationKey());
        return appendLocation(location, sb).toString();
    }

    /**
     * Appends ".lat.lon" at four decimals each, e.g. 34.052235 becomes 34.0522. String.format uses
     * the default locale, so the decimal separator follows the device locale. A null location or
     * builder leaves the builder as it was and returns it, so a null key stays null.
     */
    protected StringBuilder appendLocation(BrabelioLocation location, StringBuilder key)
    {
        if(location != null && key != null)
        {
            String lat = String.format("%.4f", new Object[] {
                Double.valueOf(location.getLatitude())
            });
            String lon = String.format("%.4f", new Object[] {
                Double.valueOf(location.getLongitude())
            });
            key.append(".").append(lat).append(".").append(lon);
        }
        return key;
    }

    public String theaterDetailKey(Theater theater)
    {
        return theater == null ? "" : theaterDetailKeyById(theater.getId());
    }

    public String theaterDetailKeyById(String theaterCode)
    {
        return theaterCode == null ? "" : (new StringBuilder("THTR_DTL.")).append(theaterCode).toString();
    }

    /**
     * Unlike appendLocation, latitude, longitude and accuracy are appended as raw doubles, so any
     * change in the fix, however small, yields a new key; the date counts only to the day.
     */
    public String performancesByMovieKey(Movie2 movie, BrabelioLocation location, Date date)
    {
        if(movie == null || location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("PERFS_BY_MOV.")).append(movie.getMovieId()).append(".").append(df.format(date)).append(".").append(location.getLatitude()).append(".").append(location.getLongitude()).append(".").append(location.getAccuracy()).toString();
        }
    }

    /**
     * Same layout as performancesByMovieKey under its own prefix, so non-bulk results never
     * overwrite bulk ones for the same movie, day and fix.
     */
    public String performancesByMovieNonBulkKey(Movie2 movie, BrabelioLocation location, Date date)
    {
        if(movie == null || location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("PERFS_BY_MOV_NON_BULK.")).append(movie.getMovieId()).append(".").append(df.format(date)).append(".").append(location.getLatitude()).append(".").append(location.getLongitude()).append(".").append(location.getAccuracy()).toString();
        }
    }

    /**
     * Same layout again with a ticketing prefix, keeping ticketing results apart from both other
     * performance-by-movie entries.
     */
    public String ticketingPerformancesByMovieKey(Movie2 movie, BrabelioLocation location, Date date)
    {
        if(movie == null || location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("TICKTNG_PERFS_BY_MOV.")).append(movie.getMovieId()).append(".").append(df.format(date)).append(".").append(location.getLatitude()).append(".").append(location.getLongitude()).append(".").append(location.getAccuracy()).toString();
        }
    }

    /**
     * Keyed on theater id and day only, so every call for one theater on one date shares an entry
     * whatever the time of day.
     */
    public String performancesByTheaterKey(Theater theater, Date date)
    {
        if(theater == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("PERFS_BY_THTR.")).append(theater.getId()).append(".").append(df.format(date)).toString();
        }
    }

    public String performancesByTheaterNonBulkKey(Theater theater, Date date)
    {
        if(theater == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("PERFS_BY_THTR_NON_BULK.")).append(theater.getId()).append(".").append(df.format(date)).toString();
        }
    }

    /**
     * theaterIds is used verbatim, so the same theaters listed in another order give a different
     * key; null or empty ids give an empty key.
     */
    public String performancesByTheaterListKey(Movie2 movie, String theaterIds, Date date)
    {
        if(movie == null || theaterIds == null || theaterIds.length() == 0)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            return (new StringBuilder("PERFS_BY_THTRLST.")).append(movie.getMovieId()).append(".").append(theaterIds).append(".").append(df.format(date)).toString();
        }
    }

    /**
     * The day comes before the coordinates: PERFS_BY_LOC.<yyyy-MM-dd>.<lat>.<lon>.
     */
    public String performancesByLocationKey(BrabelioLocation location, Date date)
    {
        if(location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            StringBuilder sb = new StringBuilder("PERFS_BY_LOC.");
            sb.append(df.format(date));
            return appendLocation(location, sb).toString();
        }
    }

    public String bulkPerformancesByLocationKey(BrabelioLocation location, Date date)
    {
        if(location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            StringBuilder sb = new StringBuilder();
            sb.append("BULKDATA_PERFS_BY_LOC.");
            sb.append(df.format(date));
            // bulk data keys round the coordinates to two decimals only
            if(location != null && sb != null)
            {
                String lat = String.format("%.2f", new Object[] {
                    Double.valueOf(location.getLatitude())
                });
                String lon = String.format("%.2f", new Object[] {
                    Double.valueOf(location.getLongitude())
                });
                sb.append(".").append(lat).append(".").append(lon);
            }
            return sb.toString();
        }
    }

    /**
     * Its own prefix keeps close-theater results apart from PERFS_BY_LOC entries with the same day
     * and location.
     */
    public String closeTheatersPerformancesKey(BrabelioLocation location, Date date)
    {
        if(location == null)
        {
            return "";
        } else
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            StringBuilder sb = new StringBuilder();
            sb.append("PERFS_BY_LOC_FOR_CLOSE_THTRS.");
            sb.append(df.format(date));
            return appendLocation(location, sb).toString();
        }
    }

    public String facebookTweetsKey(Movie2 movie)
    {
        return movie == null ? "" : (new StringBuilder("FLK_TWTS.")).append(movie.getMovieId()).toString();
    }

    public String videoKey(VideoContent entry)
    {
        // Joins source and provider ids, e.g. VID.abc.xyz; String.format writes a null id as null.
        return entry == null ? "" : String.format("VID.%s.%s", new Object[] {
            entry.getSourceId(), entry.getProviderId()
        });
    }

    /**
     * cacheAmenity and both getCachedAmenity methods meet on this key, e.g. code 12 gives AMN.12.
     */
    public String amenityKey(int iMsgID)
    {
        return (new StringBuilder("AMN.")).append(iMsgID).toString();
    }

    public String fanFivePosterKey(String iMsgID)
    {
        return (new StringBuilder("FANFIVEPOSTER.")).append(iMsgID).toString();
    }

    public ResponseStatus getCachedAmenity(String resultCode)
    {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code: "12" finds
        // the entry stored as AMN.12, "x" throws.
        return (ResponseStatus)getCache(amenityKey(Integer.valueOf(resultCode).intValue()));
    }

    public ResponseStatus getCachedAmenityById(int resultCode)
    {
        return (ResponseStatus)getCache(amenityKey(resultCode));
    }

    /**
     * Reads under the same key cacheFanFivePoster writes, so the argument must equal the id it was
     * stored with.
     */
    public Bitmap getCachedFanFivePoster(String url)
    {
        return (Bitmap)getCache(fanFivePosterKey(url));
    }

    public String ticketAvailabilityKey(Performance performance)
    {
        // Needs a non-null theater and movie on the performance; the time is kept to the minute,
        // giving TCK_AVL.<region>.<movieId>.<yyyy-MM-dd HH:mm>.<performanceId>.
        return performance == null ? "" : String.format("TCK_AVL.%s.%s.%s.%s", new Object[] {
            performance.getTheater().getRegion(), performance.getMovie().getMovieId(), (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(performance.getTime()), performance.getPerformanceId()
        });
    }

    /**
     * Any non-null order gets the same constant key, so all orders share one entry, and the same
     * holds for the CVV and commit keys below; a null order gives an empty key.
     */
    public String clmCodeLookupKey(Order order)
    {
        return order == null ? "" : "CLM_CD_LOOKUP";
    }

    public String cvvLookupKey(Order order)
    {
        return order == null ? "" : "CVV_LOOKUP";
    }

    public String commitOrderKey(Order order)
    {
        return order == null ? "" : "COMMIT_ORDER";
    }

    public String orderHistoryKey(Customer customer)
    {
        // A null customer still yields a key, ORDER_HISTORY.. with both parts empty; guid and
        // email are trimmed and lower-cased.
        return (new StringBuilder("ORDER_HISTORY.")).append(customer != null ? GeneralUtils.trimToEmpty(customer.getGuid()).toLowerCase() : "").append(".").append(customer != null ? GeneralUtils.trimToEmpty(customer.getEmail()).toLowerCase() : "").toString();
    }

    public String mobileTicketSendKey(Order order, String emailAddress)
    {
        return order == null ? "" : String.format("MOBILE_TICKET_SEND.%s%s", new Object[] {
            GeneralUtils.trimToEmpty(order.getTransactionId()).toLowerCase(), GeneralUtils.trimToEmpty(emailAddress).toLowerCase()
        });
    }

    public String mobileTicketLookupKey(Order order)
    {
        // Unlike the send key, the transaction id keeps its case here.
        return order == null ? "" : (new StringBuilder("MOBILE_TICKET_LOOKUP.")).append(GeneralUtils.trimToEmpty(order.getTransactionId())).toString();
    }

    public String orderHistoryStoreKey()
    {
        return "ORDER_HSTRY";
    }

    public String customerAuthenKey(Customer entry)
    {
        return entry == null ? "" : (new StringBuilder("CUST_AUTHEN.")).append(GeneralUtils.trimToEmpty(entry.getEmail()).toLowerCase()).toString();
    }

    public String customerLookupKey(Customer entry)
    {
        return entry == null ? "" : (new StringBuilder("CUST_LOOKUP.")).append(GeneralUtils.trimToEmpty(entry.getGuid()).toLowerCase()).toString();
    }

    public String customerCreateKey(Customer entry)
    {
        return entry == null ? "" : (new StringBuilder("CUST_CREATE.")).append(GeneralUtils.trimToEmpty(entry.getEmail()).toLowerCase()).toString();
    }

    public String customerUpdateKey(Customer entry)
    {
        return entry == null ? "" : (new StringBuilder("CUST_UPDATE.")).append(GeneralUtils.trimToEmpty(entry.getGuid()).toLowerCase()).toString();
    }

    public String customerRewardsKey(Customer entry)
    {
        // A null customer or a guid that GeneralUtils.isEmpty rejects gives an empty key; the guid
        // is trimmed before lower-casing.
        return entry != null && !GeneralUtils.isEmpty(entry.getGuid()) ? (new StringBuilder("CUST_REWARDS.")).append(GeneralUtils.trimToEmpty(entry.getGuid()).toLowerCase()).toString() : "";
    }

    public String customerSaveRewardsKey(Customer entry)
    {
        return entry != null && !GeneralUtils.isEmpty(entry.getGuid()) ? (new StringBuilder("CUST_SAVE_REWARDS.")).append(GeneralUtils.trimToEmpty(entry.getGuid()).toLowerCase()).toString() : "";
    }

    public String orderLookupKey(String orderNumber)
    {
        // A blank order number leaves just ORDER_LOOKUP. with nothing after the dot.
        return (new StringBuilder("ORDER_LOOKUP.")).append(GeneralUtils.isBlank(orderNumber) ? "" : orderNumber).toString();
    }

    public String orderHistoryLookupKey()
    {
        return "ORDER_HISTORY_LOOKUP";
    }

    /**
     * Static, like perfKey and videoCollectionsKey, so callable without a CacheManager instance;
     * it reuses perfKey on the profile id.
     */
    public static String perfKeyForPerformance(UserProfile entry)
    {
        return entry == null ? "" : perfKey(entry.getId());
    }

    public static String perfKey(String id)
    {
        return id == null ? "" : (new StringBuilder("PERF.")).append(id).toString();
    }

    public static String videoCollectionsKey()
    {
        return "VIDEO_COLLECTIONS";
    }

    public String visaSignatureVerificationKey() {
        return "VISA_SIG_VERI";
    }

    public void cacheAmenity(ResponseStatus amenity)
    {
        // Stored under amenityKey of the amenity's own code, which getCachedAmenityById reads
        // back; a null amenity is ignored.
        if(amenity != null)
            putCache(amenityKey(amenity.getCode()), amenity, CacheType.Amenity);
    }

    public void cacheFanFivePoster(Bitmap bitmap, String id)
    {
        // A null bitmap or blank id stores nothing.
        if(bitmap != null && !GeneralUtils.isBlank(id))
            putCache(fanFivePosterKey(id), bitmap, CacheType.BrabelioFivePoster);
    }

    public String multiVenueSearchKey(String term, int latE6, int lonE6)
    {
        // The coordinates are appended as the integers given, so no rounding is involved; the term
        // is lower-cased and trimmed, e.g. "Star " at 40712776, -74005974 gives
        // MVSRCH.star.40712776.-74005974.
        return GeneralUtils.isEmpty(term) ? "" : String.format("MVSRCH.%s.%d.%d", new Object[] {
            term.toLowerCase().trim(), Integer.valueOf(latE6), Integer.valueOf(lonE6)
        });
    }

    public String userVenueSearchKey(String token)
    {
        return GeneralUtils.isEmpty(token) ? "" : String.format("UVSRCH.%s", new Object[] {
            token.toLowerCase().trim()
        });
    }

    public String fanReviewKey(String token)
    {
        return String.format("FNRVW.{0}%s", new Object[] {
            token
        });
    }

    /**
     * The customer must be non-null; the page number is the last part, so each page has its own
     * entry.
     */
    public String fanReviewHistoryKey(Customer customer, int page)
    {
        return String.format("FNRVWHIS.%s.%d", new Object[] {
            customer.getUserName(), Integer.valueOf(page)
        });
    }

    public String imageLoadKey(String url)
    {
        // Lower-casing the whole URL makes URLs that differ only in case share one entry.
        return (new StringBuilder("IMG_LOAD.")).append(GeneralUtils.trimToEmpty(url).toLowerCase()).toString();
    }

    public String installReferrerKey()
    {
        return "INSTALL_REFERRER";
    }

    public String rewardsValidateKey(Reward target)
    {
        return (new StringBuilder("RWRD_VLDTE.")).append(target.getName()).toString();
    }

    /**
     * The customer must be non-null; String.format writes a null guid or criterion as null, as in
     * the add and remove keys below, which also need a non-null movie.
     */
    public String myMoviesKey(Customer customer, String criterion)
    {
        return String.format("MY_MOVIES.%s.%s", new Object[] {
            customer.getGuid(), criterion
        });
    }

    public String myMoviesAddKey(Customer customer, String criterion, Movie2 movie)
    {
        return String.format("MY_MOVIES_ADD.%s.%s.%s", new Object[] {
            customer.getGuid(), criterion, movie.getMovieId()
        });
    }

    public String myMoviesRemoveKey(Customer customer, String criterion, Movie2 movie)
    {
        return String.format("MY_MOVIES_REMOVE.%s.%s.%s", new Object[] {
            customer.getGuid(), criterion, movie.getMovieId()
        });
    }

    public String rewardsLookupKey(String zipCode, String rewardName)
    {
        return String.format("REWARDS_LOOKUP.%s.%s", new Object[] {
            zipCode, rewardName
        });
    }

    public String favoriteTheatersKey(Customer customer, String alphaCode)
    {
        return String.format("FAVORITE_THEATERS.%s.%s", new Object[] {
            customer.getGuid(), alphaCode
        });
    }

    public String favoriteTheatersUpdateKey(Customer customer, String theaterId)
    {
        return String.format("FAVORITE_THEATERS_UPDATE.%s.%s", new Object[] {
            customer.getGuid(), theaterId
        });
    }

    /**
     * The user must be non-null; label, key and card number all go into the key, as in the
     * change-password key below.
     */
    public String loyaltyAccountKey(RegalUser user)
    {
        return String.format("REGAL_ACCOUNT.%s.%s.%s", new Object[] {
            user.getLabel(), user.getKey(), user.getCardNumber()
        });
    }

    public String loyaltyAccountLookupKey(RegalUser user)
    {
        return String.format("REGAL_ACCOUNT_LOOKUP.%s.%s", new Object[] {
            user.getTitle(), user.getDescription()
        });
    }

    public String loyaltyChangePasswordLookupKey(RegalUser user)
    {
        return String.format("REGAL_CHANGE_PASSWORD_LOOKUP.%s.%s.%s", new Object[] {
            user.getLabel(), user.getKey(), user.getCardNumber()
        });
    }

    public void putCache(String theKey, Object theContent, CacheType theKeyType)
    {
        putCacheWithTag(theKey, theContent, theKeyType, null);
    }

    /**
     * The tag (parameter key) ties entries together: each store under a tag first removes the key
     * the tag last held, then records only theKey in the list at SOLO_TAG.<tag>. Storing k1 then
     * k2 with tag T leaves only k2 cached and SOLO_TAG.T holding [k2].
     */
    public void putCacheWithTag(String theKey, Object theContent, CacheType theKeyType, String key)
    {
        // Runs before the lock is taken and does nothing unless 30 seconds have passed since the
        // last scan.
        purgeExpiredEntries();
        // A null key stores nothing, though it is still logged below.
        if(theKey != null){
            synchronized(cache){
                // Storing null content deletes the key, so this also serves to clear one entry.
                if(theContent == null){
                    cache.remove(theKey);
                } else {
                    if(!GeneralUtils.isEmpty(key)) {
                        // a tag keeps only its latest entry: drop the entries stored earlier under it
                        String soloTagKey = (new StringBuilder("SOLO_TAG.")).append(key).toString();
                        // getCache locks cache again from the same thread, which Java monitors
                        // allow; an expired tag list reads as null and a fresh list is made below.
                        List soloTagKeys = (List)getCache(soloTagKey);
                        if(!GeneralUtils.isEmpty(soloTagKeys)) {
                            // If the tag last held theKey itself, it is removed here and stored
                            // again below.
                            for(String k : (List<String>)soloTagKeys)
                                removeCache(k);
                        }
                        if(soloTagKeys == null)
                            soloTagKeys = new ArrayList();
                        soloTagKeys.clear();
                        soloTagKeys.add(theKey);
                        CacheEntry collectionEntry = new CacheEntry();
                        // The tag list is an ordinary entry of type MaxCache with no tag, so
                        // clearCacheByType(MaxCache) and the expiry purge can drop it like any
                        // other entry.
                        collectionEntry.setType(CacheType.MaxCache);
                        collectionEntry.setUrl(soloTagKey);
                        collectionEntry.setData(soloTagKeys);
                        collectionEntry.setKey(null);
                        cache.put(soloTagKey, collectionEntry);
                    }
                    CacheEntry cacheEntry = new CacheEntry();
                    cacheEntry.setType(theKeyType);
                    cacheEntry.setUrl(theKey);
                    cacheEntry.setData(theContent);
                    cacheEntry.setKey(key);
                    cache.put(theKey, cacheEntry);
                }
            }
        }
        Log2.logDebug(logTag, (new StringBuilder("INSERTED Cache key: ")).append(theKey).toString());
    }

    /**
     * Returns the data of a live entry; an expired entry is removed and reads as null, as does a
     * missing or null key.
     */
    public Object getCache(String theKey)
    {
        Object obj = null;
        if(theKey != null){
            synchronized(cache){
                CacheEntry theEntry = (CacheEntry)cache.get(theKey);
                if(theEntry != null) {
                    if(!theEntry.isExpired())
                        obj = theEntry.getData();
                    else
                        removeCache(theEntry.getUrl());
                }
                return obj;
            }
        }
        return obj;
    }

    /**
     * True only if an entry existed under the key; it relies on Hashtable's own per-method locking
     * rather than the lock on cache.
     */
    public boolean removeCache(String theKey)
    {
        boolean flag = false;
        if(theKey != null && cache.remove(theKey) != null)
            flag = true;
        return flag;
    }

    /**
     * Matches are collected first and removed in a second pass, because removing from the map
     * while walking its entry set makes the iterator throw ConcurrentModificationException. Any
     * exception is logged and ends the clear with only part of the entries gone.
     */
    public void clearCacheByType(CacheType theType){
        try {
            List cacheList = new ArrayList();
            for(Iterator it = cache.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry)it.next();
                if(((CacheEntry)entry.getValue()).getType() == theType)
                    cacheList.add(entry.getValue());
            }
            if(!GeneralUtils.isEmpty(cacheList)) {
                for(Iterator it = cacheList.iterator(); it.hasNext();) {
                    CacheEntry item = (CacheEntry)it.next();
                    Log2.logDebug(logTag, (new StringBuilder("REMOVE CACHE for key=")).append(item.getUrl()).toString());
                    cache.remove(item.getUrl());
                }

            }
        } catch(Exception ex) {
            Log2.logError(logTag, "Exception cleaning cache entries", ex);
        }
    }

    /**
     * Unlike getCache, expiry is not checked here, so data of expired entries not yet purged is
     * included.
     */
    public List getCachedValuesByType(CacheType theType) {
        List result = new ArrayList();
        Iterator it;
        try {
            it = cache.entrySet().iterator();
            do {
                if(!it.hasNext())
                    break;
                Map.Entry entry = (Map.Entry)it.next();
                if(((CacheEntry)entry.getValue()).getType() == theType)
                    result.add(((CacheEntry)entry.getValue()).getData());
            } while(true);
        } catch(Exception ex){
            // a failed iteration returns what was collected so far
        }
        return result;
    }

    private void purgeExpiredEntries() {
        try {
            // Scans at most once per 30000 ms: writes at 0, 10 and 31 seconds after the last scan
            // trigger a scan only on the third.
            if((new Date()).getTime() - lastCleanup.getTime() > 30000L) {
                Iterator it;
                // Set before scanning so that an exception in the scan still postpones the next
                // attempt by 30 seconds.
                lastCleanup = new Date();
                List cacheList = new ArrayList();
                // Expired entries are gathered first and removed in a second pass for the same
                // iterator reason as in clearCacheByType.
                for(it = cache.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry)it.next();
                    if(((CacheEntry)entry.getValue()).isExpired())
                        cacheList.add(entry.getValue());
                }
                if(!GeneralUtils.isEmpty(cacheList)) {
                    for(it = cacheList.iterator(); it.hasNext();) {
                        CacheEntry item = (CacheEntry)it.next();
                        Log2.logDebug(logTag, (new StringBuilder("REMOVE CACHE for key=")).append(item.getUrl()).toString());
                        cache.remove(item.getUrl());
                    }

                }
                // Set again after the scan so the next 30-second window starts when this scan
                // finished.
                lastCleanup = new Date();
            }
        } catch(Exception ex) {
            Log2.logError(logTag, "Exception cleaning cache entries", ex);
        }
    }

    /**
     * Drops every entry, tag lists included; lastLocation and locationVersion used by
     * bulkDataStreamKey are left as they were.
     */
    public void flushCache()
    {
        Log2.logDebug(logTag, "cache has been Flushed");
        if(cache != null)
            cache.clear();
    }

    /**
     * A null location leaves the bare key DMA.
     */
    public String dmaKey(BrabelioLocation location)
    {
        StringBuilder sb = new StringBuilder("DMA");
        return appendLocation(location, sb).toString();
    }

    /**
     * The id follows the underscore directly, e.g. 7 gives GCM_REGISTER_DEVICE_KEY_7.
     */
    public String gcmRegisterDeviceKey(int iMsgID)
    {
        return String.format("GCM_REGISTER_DEVICE_KEY_%s", new Object[] {
            Integer.valueOf(iMsgID)
        });
    }

    public String gcmShowtimeAlertSubscribeKey(String id)
    {
        return String.format("GCM_SHOWTIME_ALERT_SUBSCRIBE_KEY_%s", new Object[] {
            id
        });
    }

    /**
     * Each call can change state: the first stores the location as anchor with version 0, and
     * later calls move the anchor only when the new point is beyond 5 miles from it. Moves of 3
     * then 3 more miles in one direction give versions 0, 0, 1, since the third point is 6 miles
     * from the anchor. The key reads BULK_DATA_SREAM.<yyyy-MM-dd>.LOC.<version>.
     */
    public String bulkDataStreamKey(Date selectedDate, BrabelioLocation currentLocation)
    {
        // the version moves on once the location has shifted by more than 5 miles
        if(lastLocation == null) {
            lastLocation = currentLocation;
            locationVersion = 0;
        }
        else
        if(LocationFinder.distanceInMiles(lastLocation, currentLocation) > 5D)
        {
            lastLocation = currentLocation;
            locationVersion++;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String key = "BULK_DATA_SREAM." + df.format(selectedDate) + ".LOC." + locationVersion;
        Logger.logMessage(key);
        return key;
    }

    /**
     * Anchor for bulkDataStreamKey; null until its first call.
     */
    BrabelioLocation lastLocation;
    /**
     * Number of anchor moves so far; 0 on the first call.
     */
    int locationVersion;
    protected String logTag;
    /**
     * Raw Hashtable mapping each key string to its CacheEntry; each Hashtable method is
     * synchronized on its own, and compound steps in putCacheWithTag and getCache also lock it.
     */
    private Hashtable cache;
    /**
     * Time of the last purge scan, read by purgeExpiredEntries to space scans 30 seconds apart.
     */
    private Date lastCleanup;
}
