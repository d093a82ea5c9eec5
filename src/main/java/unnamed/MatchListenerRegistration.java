/*
 * For each onMatch callback, posts a MatchNotifyTask to the owning RoomManager holding both k
 * values in the order received; the listener is passed through Preconditions.checkNotNull first.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class MatchListenerRegistration extends RoomCallbackAdapter {

    MatchListenerRegistration(RoomManager manager, MatchListener matchlistener) {
        super();
        owner = manager;
        listener = (MatchListener) Preconditions.checkNotNull(matchlistener, "Listener must not be null");
    }

    @Override
    public void onMatch(k firstData, k secondData)
    {
        owner.post( new MatchNotifyTask(owner, listener, firstData, secondData));
    }

    final RoomManager owner;
    private final MatchListener listener;
}
