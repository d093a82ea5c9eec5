/*
 * Turns the bulk-data registry for a location into a ShowtimeSearchResult through the owner's
 * buildResult, then hands that result to the listener, naming the owner agent as the source.
 */
package unnamed;

class NearLocationTheaterCallback implements MovieListener {

    final NearLocationTheaterAgent owner;
    final AgentCallback listener;
    
    NearLocationTheaterCallback(NearLocationTheaterAgent owner, AgentCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEvent(BaseItem data) {
        ContentRegistry item = (ContentRegistry)data;
        ShowtimeSearchResult result = owner.buildResult(item);
        listener.onComplete(owner, result);
    }
}
