/*
 * Receives room callbacks and turns each one into a task posted to the owning RoomManager, so no
 * listener is called directly from here. Room creation, joining, leaving and errors go to the
 * RoomListener, which both constructors pass through checkNotNull. Participant, peer and
 * room-state events go to the RoomStatusListener, and real-time messages go to the
 * RealTimeMessageListener. With the two-argument constructor those last two are null. The status
 * and message tasks check for null at delivery, so those events are dropped there.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.internal.k;

final class RoomBinderCallbacks extends RoomCallbackAdapter {

    public RoomBinderCallbacks(RoomManager manager, RoomListener roomlistener) {
        super();
        owner = manager;
        callbacks = (RoomListener) Preconditions.checkNotNull(roomlistener, "Callbacks must not be null");
        listener = null;
        messageListener = null;
    }

    public RoomBinderCallbacks(RoomManager manager, RoomListener roomlistener, RoomStatusListener roomstatuslistener, RealTimeMessageListener realtimemessagelistener) {
        super();
        owner = manager;
        callbacks = (RoomListener) Preconditions.checkNotNull(roomlistener, "Callbacks must not be null");
        listener = roomstatuslistener;
        messageListener = realtimemessagelistener;
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realtimemessage)
    {
        GamesLog.debug("GamesClient", "RoomBinderCallbacks: onRealTimeMessageReceived");
        owner.post( new RealTimeMessageNotifyTask(owner, messageListener, realtimemessage));
    }

    @Override
    public void onRoomParticipants(k data, String participantIds[])
    {
        // Each peer event passes the participant id array as received; the dispatch task gets the
        // status listener, which may be null.
        owner.post( new RoomParticipantsDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onPeersConnected(k data, String participantIds[])
    {
        owner.post( new RoomPeersConnectedDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onRoomError(int statusCode, String message)
    {
        // An error goes to the RoomListener with its status code and message unchanged; no k data
        // is involved.
        owner.post( new RoomMessageErrorNotifyTask(owner, callbacks, statusCode, message));
    }

    @Override
    public void onPeersDisconnected(k data, String participantIds[])
    {
        owner.post( new RoomPeersDisconnectedDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onPeersJoined(k data, String participantIds[])
    {
        owner.post( new RoomPeersJoinedDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onPeersChanged(k data, String participantIds[])
    {
        owner.post( new RoomPeersChangedDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onPeersLeft(k data, String participantIds[])
    {
        owner.post( new RoomPeersLeftDispatch(owner, listener, data, participantIds));
    }

    @Override
    public void onRoomCreated(k data)
    {
        owner.post( new RoomCreatedNotifyTask(owner, callbacks, data));
    }

    /**
     * onJoinedRoom goes to the RoomListener through RoomPeerNotifyTask, while onRoomJoined below
     * goes to the status listener; the two are separate events with separate tasks.
     */
    @Override
    public void onJoinedRoom(k data)
    {
        owner.post( new RoomPeerNotifyTask(owner, callbacks, data));
    }

    @Override
    public void onRoomJoined(k data)
    {
        owner.post( new RoomJoinedNotifyTask(owner, listener, data));
    }

    @Override
    public void onRoomConnected(k data)
    {
        owner.post( new RoomConnectedNotifyTask(owner, listener, data));
    }

    @Override
    public void onLeftRoom(k data)
    {
        owner.post( new RoomLeftNotifyTask(owner, callbacks, data));
    }

    @Override
    public void onRoomStarted(k data)
    {
        owner.post( new RoomStartedNotifyTask(owner, listener, data));
    }

    @Override
    public void onRoomEnded(k data)
    {
        owner.post( new RoomEndedNotifyTask(owner, listener, data));
    }

    final RoomManager owner;
    /**
     * Passed through checkNotNull in both constructors, unlike the other two listener fields.
     */
    private final RoomListener callbacks;
    private final RoomStatusListener listener;
    private final RealTimeMessageListener messageListener;
}
