/*
 * Holds the state that every request shares: an injected log sink, the listener that receives
 * results, the request context, the screen state that supplies inputs, and a cache settings
 * holder. Setting the callback stores the listener and then calls reset(), so a subclass can clear
 * per-request state before work starts. notifyListener forwards a response to that callback only
 * when one is set.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Date;

public abstract class BaseCallbackRequest implements ServiceAgentListener {

    /**
     * Starts as a no-op sink, so logging works before injection supplies a real one.
     */
    LogSink logger = new NoOpLogSink();
    Movie2 movie;
    Theater serviceResponse;
    BrabelioLocation token;
    Date date;
    ResultListener2 callback;
    RequestContext webCallback;
    ScreenState customerData;
    CacheSettings streamHolder;

    public static final String BULK_STREAM_KEY = "bulkstreamkey";

    @Override
    public void setCallback(ResultListener2 callback) {
        this.callback = callback;
        reset();
    }

    @Inject
    public void setLogger(LogSink source) {
        logger = source;
    }

    @Override
    public void setWebCallback(RequestContext callback) {
        webCallback = callback;
    }

    @Override
    public void notifyListener(BaseResponse response) {
        logger.logMessage("Buffed: going to notify my listener");
        if (callback != null) {
            logger.logMessage("Buffed: Notifying my listener");
            callback.notifyListener(response);
        }
    }

    @Override
    public void setCustomerData(ScreenState provider) {
        customerData = provider;
    }

    @Override
    public ScreenState getResult() {
        return customerData;
    }

    @Override
    public void setStreamHolder(CacheSettings holder) {
        streamHolder = holder;
    }

}
