/*
 * Handles the reply from loadByEmail. A successful MediaEntry whose metadata has a GUID triggers
 * loadByGuid with the same next listener. A null event, an event with extras or one without a GUID
 * goes straight to next.
 */
package unnamed;

class BrabelioLoginCallback implements MovieListener {
	final BrabelioAccount owner;
	final MovieListener next;
	final CustomerManager2 loginHandler;

	BrabelioLoginCallback(BrabelioAccount owner, MovieListener next, CustomerManager2 loginHandler) {
		this.owner = owner;
		this.next = next;
		this.loginHandler = loginHandler;
	}

	@Override
	public void onEvent(BaseItem event) {
		if (event != null && !event.hasExtras() && ((MediaEntry) event).getMetadata().hasGuid()) {
			loginHandler.loadByGuid(((MediaEntry) event).getMetadata(), next);
		} else {
			this.next.onEvent(event);
		}
	}
}
