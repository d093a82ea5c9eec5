/*
 * Starts a one-shot current-location request through the shared LocationWatcher instance. The
 * listener it passes reports back to the caller's AgentCallback with this agent as the source.
 */
package unnamed;

public class CurrentLocationAgent extends AgentBase {
    
    LocationWatcher locationProvider = null;
    
    public static String serviceName = "CurrentLocationServiceAgent";
    
    /**
     * Constructor
     */
    public CurrentLocationAgent() {
       super();
       locationProvider = LocationWatcher.getInstance();
    }

   /**
    *  Request the current location
    */
   public void requestLocation(AgentCallback listener) {
       // This agent is passed as both owner and source: the listener uses the owner's
       // locationProvider to unregister itself and names the source when it reports.
       locationProvider.requestCurrentLocation(new CurrentLocationListener(this,this,listener));
   }

   public void cancelRequest(AgentCallback listener) {
   }
}
