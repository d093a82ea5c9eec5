/*
 * Holds two k values and, at delivery, wraps the first in a RoomDataHolder and the second in a
 * MatchDataHolder before calling onMatch.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class MatchNotifyTask extends ListenerTask {

    protected void notifyListener(MatchListener matchlistener) {
        RoomDataHolder roomdataholder = new RoomDataHolder(firstHolder);
        MatchDataHolder matchdataholder = new MatchDataHolder(secondHolder);
        // The leading argument comes from b() on the second value, not the first, so swapping the
        // constructor arguments would change what the listener receives.
        matchlistener.onMatch(secondHolder.b(), roomdataholder, matchdataholder);
    }

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((MatchListener) obj);
    }

    final RoomManager owner;
    private final k firstHolder;
    private final k secondHolder;

    MatchNotifyTask(RoomManager manager, MatchListener matchlistener, k firstData, k secondData) {
        super(manager, matchlistener);
        owner = manager;
        firstHolder = firstData;
        secondHolder = secondData;
    }
}
