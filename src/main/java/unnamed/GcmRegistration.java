/*
 * Registers the device for push messaging and passes the resulting registration id to a
 * MovieManager subscription. register checks that Play Services is available, obtains the gcm
 * instance, then starts a GcmRegistrationTask. That task fills registrationId on a background
 * thread and calls notifyRegistered. The context, app info, device helper and listener given to
 * the constructor are forwarded unchanged to subscribeByKey.
 */
package unnamed;

import android.content.Context;

@SuppressWarnings({"UnusedDeclaration"})
public class GcmRegistration {

    public static final String registrationIdKey = "registration_id";

    private static final String logTag = "GcmRegistration";
    private Context context;
    private AppStorageManager preferences;
    private MovieManager registrationHandler;
    private DeviceHelper config;
    private BrabelioLocation appInfo;
    private MovieListener listener;

    String senderId = "YOUR_GCM_SENDER_ID";
    // Set by register before the task starts; the task reads it together with senderId directly
    // from this object.
    cbn gcm;
    String registrationId;

    public GcmRegistration(Context context, AppStorageManager preferences, final MovieManager registrationHandler,
                           DeviceHelper config, BrabelioLocation appInfo, MovieListener listener) {
        this.context = context;
        this.preferences = preferences;
        this.registrationHandler = registrationHandler;
        this.config = config;
        this.appInfo = appInfo;
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked"})
    public void register() {
        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (isPlayServicesAvailable()) {
            gcm = getGcmInstance();

            registerInBackground();
        } else {
            Log2.log(logTag, "No valid Google Play Services APK found.");
        }
    }

    boolean isPlayServicesAvailable() {
        return PlayServicesChecker.isPlayServicesAvailable(context);
    }

    cbn getGcmInstance() {
        return cbn.a(context);
    }

    private void registerInBackground() {
        GcmRegistrationTask regTask = new GcmRegistrationTask(this);
        // Three null parameters are passed, and the task's registration call does not read them.
        regTask.execute(new String[]{null, null, null});
    }

    // Called from the task's background thread, so subscribeByKey runs off the main thread.
    final void notifyRegistered(String registrationId) {
        registrationHandler.subscribeByKey(registrationId, appInfo, config, context, listener);
    }
}
