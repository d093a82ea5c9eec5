/*
 * Delivers a request by wrapping its k data in a RoomDataHolder and calling onRequest with b() of
 * that same data and the wrapper.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RequestNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(RequestListener requestlistener) {
        RoomDataHolder roomdataholder = new RoomDataHolder(dataHolder);
        requestlistener.onRequest(dataHolder.b(), roomdataholder);
    }

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((RequestListener) obj);
    }

    final RoomManager owner;

    RequestNotifyTask(RoomManager manager, RequestListener requestlistener, k data) {
        super(manager, requestlistener, data);
        owner = manager;
    }
}
