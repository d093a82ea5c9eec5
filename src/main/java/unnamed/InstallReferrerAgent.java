/*
 * Reports install and device details to a mobile tracking endpoint by filling a configured URL
 * template with app, device, locale and telephony values. isAvailable always returns true, so the
 * request can be sent at any time. The reply's tracking list is passed on in a ListResponse, while
 * a null result or a transport error becomes a general network error.
 */
package unnamed;

import javax.inject.Inject;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Service agent for making call to mobile tracking API.
 */
public class InstallReferrerAgent extends BaseRequest {

    private static final String TAG = "SendInstallReferrerToBrabelioAgent";

    /**
     * Key under which the parsed result holds the tracking list.
     */
    protected static final String TRACKING_RESPONSE_KEY = "TrackingResponse";

    // user session storage
    protected AppStorageManager userSession;

    // application context
    protected Context context;

    @Inject
    public InstallReferrerAgent(NetworkHandler networkHandler, Context context, AppStorageManager userSession) {
        super(networkHandler);
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public void onError(String errorMessage) {
        notifyListener(ListResponse.generalNetworkError());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void onResult(Hashtable result) {
        if (result != null) {
            // Build a list response from the incoming values
            ListResponse response = new ListResponse();
            // The raw list is cast without a type check; if the key is absent, the secondary list
            // is set to null.
            response.setSecondaryList((List)result.get(TRACKING_RESPONSE_KEY));
            notifyListener(response);
        } else {
            notifyListener(ListResponse.generalNetworkError());
            Log2.info(TAG, "Null value in Content list response.");
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getUrl() {
        // set tracking fields
        String packageName = "unknown";
        // Both values stay "unknown" if the package lookup throws, because the catch block
        // swallows every exception.
        String versionNumber = "unknown";

        // find version number
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = info.versionName;
            packageName = info.packageName;
        }
        catch (Exception e) {
            // ignore exception, just use unknown as value
        }

        // The stored last launch time is what fills the first-time-user slot of the template.
        String isFirstTimeUser = userSession.getLastLaunchTime();
        String deviceCode = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        String esn = "";
        // Without a telephony service, the esn parameter is sent as an empty string.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String deviceId = telephonyManager.getDeviceId();

            // getDeviceId can return null, so the value becomes an empty string before replace is
            // called on it.
            if (deviceId == null) {
                deviceId = "";
            }
            // clean value for number format
            deviceId = deviceId.replace("\\W", "");
            
            esn = deviceId;
        }

        // build url with parameters
       String FRDI =
                String.format(
                        AppConfig.getMobileTrackingUrl(),
                                "false",
                                isFirstTimeUser,
                                deviceCode,
                                device,
                                osVersion,
                                packageName,
                                versionNumber,
                                language,
                                country,
                                esn);

        // build url encoded string from parameters
        Log2.info(TAG, String.format("MobileTracking install referrer details: %s", FRDI));
        // The template is filled by position: a literal "false", then launch time, device code,
        // model, OS release, package, version, language, country and esn. Reordering the arguments
        // changes which value each field receives. The whole string is then encoded.
        return encodeUrl(FRDI);
    }
}
