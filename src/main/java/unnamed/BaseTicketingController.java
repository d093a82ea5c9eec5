/*
 * Base for ticketing controllers. The constructor pulls shared managers from a ServiceLocator
 * once, and subclasses then reach them through protected fields. Ten of the sixteen fields are
 * filled there; locationService, filterStore, listListStore, paymentStore, ticketStore and
 * reviewStore stay null unless a subclass assigns them.
 */
package unnamed;

import android.content.Context;

public class BaseTicketingController {
    protected ImageDownloader locationService;
    protected ReviewsManager filterStore;
    protected MyMoviesManager listListStore;
    protected PerformanceManager paymentStore;
    protected RewardsManager ticketStore;
    protected TicketManager reviewStore;
    protected AppStorageManager showtimeStore;
    protected MovieManager2 searchStore;
    protected PerformanceManager theaterStore;
    protected TheaterManager adminStore;
    protected FacebookManager clockProvider;
    protected SearchManager showtimeFilter;
    protected CachedAgentManager showtimeLoader;
    protected DeviceHelper alertStore;
    protected CustomerManager2 listStore;
    protected CustomerManager userStore;

    /**
     * getPurchaseManager is called twice, once with the context and once without, and the two
     * results go to fields of different types: searchStore and clockProvider.
     */
    public BaseTicketingController(ServiceLocator locator, Context context) {
        this.showtimeStore = locator.getLoyaltyManager(context);
        this.searchStore = locator.getPurchaseManager();
        this.theaterStore = locator.getTrackingManager();
        this.adminStore = locator.getConfigManager();
        this.clockProvider = locator.getPurchaseManager(context);
        this.showtimeFilter = locator.getNetworkManager();
        this.showtimeLoader = locator.getSessionManager();
        this.alertStore = locator.getAccountManager();
        this.listStore = locator.getCacheManager();
        this.userStore = locator.getDataStore();
    }
}
