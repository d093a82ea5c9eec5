/*
 * Turns each onRequestReceived callback into a RequestNotifyTask posted to the owning RoomManager
 * with the raw k data; the listener is passed through Preconditions.checkNotNull first.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RequestListenerRegistration extends RoomCallbackAdapter {

    RequestListenerRegistration(RoomManager manager, RequestListener requestlistener) {
        super();
        owner = manager;
        listener = (RequestListener) Preconditions.checkNotNull(requestlistener, "Listener must not be null");
    }

    @Override
    public void onRequestReceived(k data)
    {
        owner.post( new RequestNotifyTask(owner, listener, data));
    }

    final RoomManager owner;
    private final RequestListener listener;
}
