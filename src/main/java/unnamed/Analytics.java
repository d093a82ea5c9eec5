/*
 * A single instance from getInstance holds the collector's state. start must run before events are
 * stored, since it creates the ConnectivityCheck, DataStore2 and DataQueueHandler and loads the
 * visitor id and visit count. The static getters return fixed settings for the other collector
 * classes. Events come in through sendEvent, which hands them to EventTask on one worker thread,
 * or through addEvent, which turns a finished parameter map into a query string, saves it and
 * schedules the queue.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics collector: builds events on a worker thread (EventTask), keeps them in DataStore2
 * and hands them to DataQueueHandler for sending. No collection account is configured in this app,
 * so getAccountId is null and every send fails before a connection is made: nothing leaves the
 * machine.
 */
public final class Analytics {
	private static final String CLIENT_VERSION = "1.0.0";
	private static final String PLATFORM = "Android";
	private static final int BATCH_SIZE = 10;
	private static final int MAX_RETRIES = 5;
	private static final int SEND_TIMEOUT_SECONDS = 60;
	private static final int MAX_EVENTS = 1000;
	private static final int STACK_TRACE_DEPTH = 10;

	/**
	 * Created lazily under the class lock by getInstance; never reset.
	 */
	private static Analytics instance;
	/**
	 * Static and null until start runs; start stores the application context, not the one passed
	 * in.
	 */
	private static Context context;

	private final Logger3 logger = new Logger3("Analytics");
	/**
	 * One thread, so submitted EventTasks run one at a time in submission order.
	 */
	private final ExecutorService eventExecutor = Executors.newSingleThreadExecutor();
	private NetworkCheck networkCheck;
	private DataStore2 dataStore;
	private DataQueueHandler queueHandler;
	private String visitorId;
	private int visitCount;

	public static synchronized Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	/**
	 * Starts collecting for an application: opens the store, counts the visit and takes the
	 * visitor id from the store or, the first time, from IdentityService.
	 */
	public synchronized void start(final Context appContext) {
		context = appContext.getApplicationContext();
		networkCheck = new ConnectivityCheck(context);
		dataStore = new DataStore2();
		queueHandler = new DataQueueHandler(dataStore);
		// The id is stored, so later starts reuse it and IdentityService is asked only when none
		// is stored yet.
		visitorId = dataStore.getStateVar("visitor_id");
		if (visitorId == null) {
			visitorId = new IdentityService(this).getIdentity(IdentityType.SYSTEM_ID);
			dataStore.setStateVar("visitor_id", visitorId);
		}
		final String count = dataStore.getStateVar("visit_count");
		// A stored count of "4" becomes 5 and is written back; with none stored, the first start
		// records 1.
		visitCount = (count == null ? 0 : Integer.parseInt(count)) + 1;
		dataStore.setStateVar("visit_count", String.valueOf(visitCount));
	}

	public static Context getContext() {
		return context;
	}

	public static String getClientVersion() {
		return CLIENT_VERSION;
	}

	public static String getAccountId() {
		return null;
	}

	public static String getProfileId() {
		return null;
	}

	public static String getPlatform() {
		return PLATFORM;
	}

	public static int getBatchSize() {
		return BATCH_SIZE;
	}

	public static int getMaxRetries() {
		return MAX_RETRIES;
	}

	public static int getSendTimeoutSeconds() {
		return SEND_TIMEOUT_SECONDS;
	}

	public static int getMaxEvents() {
		return MAX_EVENTS;
	}

	/**
	 * The same cap as getMaxEvents.
	 */
	public static int getMaxRetryEvents() {
		return MAX_EVENTS;
	}

	public static int getStackTraceDepth() {
		return STACK_TRACE_DEPTH;
	}

	public static RequestFormat getRequestFormat() {
		return RequestFormat.PLAIN;
	}

	public static boolean isStackTraceTracked() {
		return false;
	}

	public static boolean isGeoEnabled() {
		return false;
	}

	public static boolean isVerbose() {
		return false;
	}

	public static EventType getErrorEvent() {
		return EventType.APPLICATION_ERROR;
	}

	public Logger3 getLogger() {
		return logger;
	}

	public boolean isDebug() {
		return false;
	}

	public boolean isDebugEnabled() {
		return isDebug();
	}

	public boolean isCellularAllowed() {
		return true;
	}

	public boolean isNetworkAvailable() {
		// False until start has created networkCheck.
		return networkCheck != null && networkCheck.isConnected2();
	}

	public String getVisitorId() {
		return visitorId;
	}

	public int getVisitCount() {
		return visitCount;
	}

	/** Builds the event's parameters on the worker thread; see EventTask. */
	public void sendEvent(final EventType type, final Map params) throws EventException {
		// Checked on the caller's thread, so a missing type fails here instead of inside the
		// worker.
		if (type == null) {
			throw new EventException("event type is missing");
		}
		eventExecutor.submit(new EventTask(this, type, params));
	}

	/** Stores an event as one query string and schedules the queue to send it. */
	public void addEvent(final Map event) {
		final StringBuilder query = new StringBuilder();
		// Entries are joined in the map's iteration order without encoding: a map with a=1 and b=2
		// gives "a=1&b=2".
		for (final Iterator it = event.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(entry.getKey()).append('=').append(entry.getValue());
		}
		// Both drops log a warning and lose the event; it is not stored for a retry.
		if (query.length() > ParameterFactory.MAX_QUERY_LENGTH) {
			logger.logWarn("Event dropped, query too long: " + query.length());
			return;
		}
		if (dataStore == null) {
			logger.logWarn("Event dropped, the collector was not started");
			return;
		}
		// A new event starts with a retry count of 0.
		dataStore.saveEvent(new TransmitData(query.toString(), 0));
		queueHandler.scheduleQueue();
	}
}
