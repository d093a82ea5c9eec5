/*
 * Builds and hands out the app's shared services. All managers are created at construction, and
 * one CacheManager, ServiceFactory, parser pair and request factory are shared by all of them. The
 * storage manager and the Facebook manager are instead built on first request, because they need a
 * Context. The getter names come from ServiceLocator and do not match the types returned, so go by
 * the return type. For example, getLoyaltyManager() gives the LocationFinder, while
 * getLoyaltyManager(Context) gives the AppStorageManager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.brabelio.BrabelioTabletApplication;

public class TabletComponent implements ServiceLocator
{
	private AppStorageManager appStorageManager;
    private static final String PROD_APP_ID = "YOUR_PROD_REPORT_SUITE_ID";
	private static final String DEV_APP_ID = "YOUR_DEV_REPORT_SUITE_ID";
	private static final String PROD_HOST = "o.tracking.example";
	private static final String SECURE_HOST = "os.tracking.example";

	
	/**
	 * Raw key bytes from the application. They are passed in secret-then-key order to both the
	 * database upgrader and the data store factory.
	 */
	protected byte[] apiKey;
	protected byte[] apiSecret;
    private DataStoreFactory dataStoreFactory;
    private LocationFinder locationFinder;
    private MovieManager2 movieManager;
    private TheaterManager theaterManager;
    private DeviceHelper deviceHelper;
    private CachedAgentManager cachedAgentManager;
    private PerformanceManager performanceManager;
    private SearchManager searchManager;
    private OmnitureTracker omnitureTracker;
    private CustomerManager2 customerManager2;
    private CacheManager cacheManager;
    private CustomerManager customerManager;
    private MyMoviesManager myMoviesManager;

    private FacebookManager facebookManager;
	public TabletComponent(Application application)
	{
		// Any Application that is not a BrabelioTabletApplication throws ClassCastException here.
		BrabelioTabletApplication brabelioApplication = (BrabelioTabletApplication) application;
		apiKey = brabelioApplication.getKeyA();
		apiSecret = brabelioApplication.getKeyB();

        // Stored but not used until the first getLoyaltyManager(Context) call.
        dataStoreFactory = new TicketDatabaseFactory();
        ServiceFactory serviceFactory = new ServiceFactory();
        DefaultParser defaultParser = new DefaultParser();
        // One cache instance goes to every manager and is also returned by getSettingsManager, so
        // all of them see the same cached data.
        CacheManager cacheManager = new CacheManager();
        ParserFactory parserFactory = new ParserFactory(cacheManager);
        MovieRequestFactory2 movieRequestFactory = new MovieRequestFactory2();

        // The local variable shadows the field, so this assignment is what fills the field.
        this.cacheManager = cacheManager;
        locationFinder = new LocationFinder(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        movieManager = new MovieManager2(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        theaterManager = new TheaterManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        // Unlike the other managers, DeviceHelper takes no shared dependencies.
        deviceHelper = new DeviceHelper();
        cachedAgentManager = new CachedAgentManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        performanceManager = new PerformanceManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        searchManager = new SearchManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        // AppConfig.DebugBuild picks the dev report suite id over the prod one. The hosts are
        // the same either way.
        omnitureTracker = new OmnitureTracker(new OmnitureTrackerProvider(application, AppConfig.DebugBuild ? DEV_APP_ID : PROD_APP_ID, PROD_HOST, SECURE_HOST));
        customerManager2 = new CustomerManager2(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        customerManager = new CustomerManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
        myMoviesManager = new MyMoviesManager(serviceFactory, defaultParser, parserFactory, movieRequestFactory, cacheManager);
	}

    @Override
    public LocationFinder getLoyaltyManager()
    {
        return locationFinder;
    }

    @Override
    public MovieManager2 getPurchaseManager()
    {
        return movieManager;
    }

    @Override
    public TheaterManager getConfigManager()
    {
        return theaterManager;
    }

    @Override
    public DeviceHelper getAccountManager()
    {
        return deviceHelper;
    }

    @Override
    public CachedAgentManager getSessionManager()
    {
        return cachedAgentManager;
    }

    @Override
    public PerformanceManager getTrackingManager()
    {
        return performanceManager;
    }

    @Override
    public SearchManager getNetworkManager()
    {
        return searchManager;
    }

    @Override
    public OmnitureTracker getImageLoader()
    {
        return omnitureTracker;
    }

    @Override
    public CustomerManager2 getCacheManager()
    {
        return customerManager2;
    }

    @Override
    public CustomerManager getDataStore()
    {
        return customerManager;
    }

    @Override
    public CacheManager getSettingsManager()
    {
        return cacheManager;
    }

    @Override
    public MyMoviesManager getLocationManager()
    {
        return myMoviesManager;
    }

    @Override
	public AppStorageManager getLoyaltyManager(Context context)
	{
		// Built once, from the Context of the first call. Later calls return the same instance and
		// ignore their context.
		if (appStorageManager == null)
		{
           // upgrade the database if necessary
            DatabaseUpgrader databaseUpgrader = new DatabaseUpgrader(apiSecret, apiKey);
            if (databaseUpgrader!= null)
            {
                // The upgrade runs before the store is opened, so the store sees the upgraded
                // database.
                databaseUpgrader.upgradeIfNeeded(context);
            }

            DataStore dataStore = dataStoreFactory.createStore(context, apiSecret, apiKey,  "");

			appStorageManager = new AppStorageManager(context, dataStore);
		}
		return appStorageManager;
	}

    @Override
    public FacebookManager getPurchaseManager(Context context)
    {
        // Created on first request through FacebookManager.getInstance, then reused for every
        // later call.
        if (facebookManager == null)
        {
            facebookManager = FacebookManager.getInstance(context);
        }
        return facebookManager;
    }
}
