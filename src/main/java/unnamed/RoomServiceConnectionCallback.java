/*
 * Forwards every connection result to ServiceCallbacks first. Then, only for status 0 with a
 * bundle, it copies the show_welcome_popup flag into the owning RoomManager.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class RoomServiceConnectionCallback extends ServiceConnectionBase {

    public RoomServiceConnectionCallback(RoomManager manager, ServiceCallbacks servicecallbacks) {
        super();
        owner = manager;
        callbacks = servicecallbacks;
    }

    @Override
    public void onServiceConnected(int statusCode, IBinder binder, Bundle bundle)
    {
        callbacks.onConnected(statusCode, binder, bundle);
        // Example: status 0 with a bundle lacking the key sets the field false, the
        // Bundle.getBoolean default. A non-zero status or a null bundle leaves it unchanged.
        if (statusCode == 0 && bundle != null)
            owner.showWelcomePopup = bundle.getBoolean("show_welcome_popup");
    }

    final RoomManager owner;
    private final ServiceCallbacks callbacks;
}
