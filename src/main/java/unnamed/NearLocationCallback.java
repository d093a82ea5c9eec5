/*
 * Turns the bulk-data registry delivered for a location into the owner's near-location
 * MovieCatalog through buildResult, and passes it to the listener with the owner as the source.
 */
package unnamed;

class NearLocationCallback implements MovieListener {

    final NearLocationListAgent owner;
    final AgentCallback listener;
    
    NearLocationCallback(NearLocationListAgent owner, AgentCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEvent(BaseItem data) {
        ContentRegistry item = (ContentRegistry)data;
        MovieCatalog catalog = owner.buildResult(item);
        listener.onComplete(owner, catalog);
    }
}
