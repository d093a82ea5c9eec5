/*
 * Relays the result of the direct theater-showtimes request to the listener held by the
 * originating TheaterFallbackCallback, passing the agent and item through unchanged.
 */
package unnamed;

class FallbackListener implements AgentCallback {
    
    final TheaterFallbackCallback callback;
    
    FallbackListener(TheaterFallbackCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onResult(AgentBase agent, BaseItem item) {
        callback.listener.onComplete(agent, item);
    }
}
