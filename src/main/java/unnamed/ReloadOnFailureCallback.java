/*
 * Listener that ShowtimeListLoader passes to the location-based request. When the event arrives,
 * it either shows the owner's error view or rebuilds the owner's list.
 */
package unnamed;

import android.content.Context;

class ReloadOnFailureCallback implements MovieListener {
    final ShowtimeListLoader owner;
    final Context context;
    final AppStorageManager ticketStore;

    ReloadOnFailureCallback(ShowtimeListLoader owner, Context context, AppStorageManager ticketStore) {
        this.owner = owner;
        this.context = context;
        this.ticketStore = ticketStore;
    }

    @Override
    public void onEvent(BaseItem arg) {
        // The event must be a ScheduledItem; any other BaseItem makes this cast throw
        // ClassCastException. Extras mean an error; otherwise refreshList runs with the stored
        // context and ticketStore.
        ScheduledItem performances = (ScheduledItem) arg;
        if (performances.hasExtras()) {
            owner.listener.showError();
        } else {
            owner.refreshList(context, ticketStore);
        }
    }
}
