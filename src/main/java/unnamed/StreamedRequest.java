/*
 * Base for requests whose reply is a bulk data stream kept in a CacheManager, keyed by the screen
 * state's timestamp and profile. setCallback either re-parses a cached stream through
 * StreamParseTask, or clears the stream cache and starts the network call. onResult passes the
 * table to the subclass's onPerformanceResponse, then replaces the cached stream with the one
 * carried in the reply. Before a new stream is cached or fetched, the stored streams are closed
 * and the BulkDataStream cache type is cleared, so one stream is kept at a time.
 */
package unnamed;

import javax.inject.Inject;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class StreamedRequest extends BaseRequest {

    /**
     * Keys of entries in the parsed result table, which subclasses such as
     * PerformanceResultsRequest read.
     */
    protected static final String PRFS_KEY = "prfs";
    protected static final String MV_KEY = "mv";
    protected static final String THEATER_KEY = "thtr";
    protected static final String START_DATE_KEY = "sdt";
    protected static final String END_DATE_KEY = "edt";
    protected static final String SHOW_DATES_KEY = "sd";

    protected static final String MVS_KEY = "mvs";
    protected static final String THTRS_KEY = "thtrs";
    protected static final String MV_ID_TO_BS_DR_KEY = "mvIdToBsDr";
    protected static final String MV_ID_TO_PRFS_KEY = "mvIdToPrfs";
    protected static final String THTR_ID_TO_PRFS_KEY = "thtrIdToPrfs";
    protected static final String MVS_BY_THEATER_KEY = "mvsByTheater";
    protected static final String MV_ID_TO_SHOW_DATES_KEY = "mvIdToShowDates";
    protected static final String THTR_ID_TO_SHOW_DATES_KEY = "thtrIdToShowDates";

    private CacheManager cacheFactory;

    private StreamedRequest(NetworkHandler handler) {
        super(handler);
    }

    @Inject
    public StreamedRequest(NetworkHandler handler, CacheManager holder) {
        super(handler);
        cacheFactory = holder;
    }

    @Override
    public boolean usesCache() {
        // Passed as the cache flag when the inherited setCallback starts the call.
        return true;
    }

    // Parses the response, then caches the bulk stream it carries for later requests
    @Override
    public void onResult(Hashtable result) {
        // The subclass sees the result first, even when it is null, so null handling belongs in
        // onPerformanceResponse.
        onPerformanceResponse(result);
        if (result != null) {
            BulkStream input = (BulkStream) result.get(BULK_STREAM_KEY);
            if (input != null) {
                String cacheKey = cacheFactory.bulkDataStreamKey(customerData.getTimestamp(),
                        customerData.getProfile());
                Log2.logMessage("BuffedStream: Adding new buffered input stream " + cacheKey
                        + "from " + cacheFactory.hashCode());
                // Old streams are closed before their cache entries are dropped, because after
                // clearing there is no handle left to close them with.
                closeStreams();
                cacheFactory.clearCacheByType(CacheType.BulkDataStream);
                cacheFactory.putCache(cacheKey, input, CacheType.BulkDataStream);
            }
        }
    }

    public abstract void onPerformanceResponse(Hashtable result);

    @Override
    public boolean isAvailable() {
        // Not available by default; subclasses override this with their own check.
        return false;
    }

    @Override
    public String getUrl() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The block-dates template gets the page size, then latitude and longitude with four
        // decimals in US locale (a dot as decimal mark, for example 40.7128), then the default
        // list limit and the date as yyyy-MM-dd. Profile and timestamp must both be set.
        return String.format(AppConfig.getBlockDatesUrl(), 
        String.format("%d", AppConfig.getPerformanceListPageSize()),
        String.format(Locale.US, "%1.4f", customerData.getProfile().getLatitude()), 
        String.format(Locale.US, "%1.4f", customerData.getProfile().getLongitude()),
        AppConfig.getDefaultListLimit(), sdf.format(customerData.getTimestamp()));
    }

    // Reuses a cached bulk stream when one exists for this key, otherwise runs the network call
    @Override
    public void setCallback(ResultListener2 callback) {
        String cacheKey = cacheFactory.bulkDataStreamKey(customerData.getTimestamp(),
                customerData.getProfile());
        // A cache hit skips the network. The callback is stored directly, so the inherited
        // setCallback, reset and the handler are not used.
        if (cacheFactory.getCache(cacheKey) != null) {
            this.callback = callback;
            Log2.logMessage("BuffedStream: Found existing cache key " + cacheKey + "from "
                + cacheFactory.hashCode());
            BulkStream input = (BulkStream) cacheFactory.getCache(cacheKey);
            try {
                // The cached stream is rewound so parsing starts from its beginning. If the rewind
                // fails, the error is logged and parsing still runs.
                input.reset();
            } catch (IOException ex) {
                Log2.logMessage(ex.getMessage());
                ex.printStackTrace();
            }
            // The parsed result goes only to onPerformanceResponse, not through onResult, so a
            // cache hit never rewrites the cache.
            new StreamParseTask(this).execute(new InputStream[] {
                input
            });
        } else {
            Log2.logMessage("BuffedStream: executing call, cacheKey " + cacheKey + "from "
                + cacheFactory.hashCode());
            // On a miss, streams cached under any key are closed and dropped before the fetch.
            closeStreams();
            cacheFactory.clearCacheByType(CacheType.BulkDataStream);
            super.setCallback(callback);
        }
    }

    private void closeStreams() {
        List streams = cacheFactory.getCachedValuesByType(CacheType.BulkDataStream);
        if (streams != null) {
            for (Iterator i = streams.iterator(); i.hasNext();) {
                BulkStream stream = null;
                try {
                    // A value that is not a BulkStream raises ClassCastException; it is skipped
                    // and the loop continues.
                    stream = (BulkStream) i.next();
                    stream.closeQuietly();
                    Logger.logMessage("Closed Stream");
                } catch (ClassCastException ex) {
                }
            }
        }
    }
}
