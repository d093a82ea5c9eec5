/*
 * Gathers device, app and locale details and hands them to an install-referrer agent, reusing a
 * cached response when one exists. sendInstallInfo builds the values from the Context, the build
 * constants, the default Locale and the telephony service. It then calls sendReferrerInfo with an
 * InstallReferrerCallback. sendReferrerInfo asks BaseManager.beginAsyncRequest what to do for the
 * install-referrer cache key: only the first listener for an uncached key creates and starts an
 * agent, and that agent is kept in the shared object cache under the key. The last launch time is
 * read and written through AppStorageManager by the two static helpers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class AnalyticsManager extends BaseManager {

    private static final String analyticsTag = "ANALYTICS_MANAGER";

    /**
     * Hands every dependency to BaseManager, and the cache argument replaces the static cache that
     * all managers share.
     */
    public AnalyticsManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache) {
        super(client, configStore, eventQueue, requestCache, cache);
    }

    @Deprecated
    @SuppressWarnings({"UnusedDeclaration"})
    public void sendReferrerInfo(String mIsDebug, String mInstallTime, String mDeviceUdid, String mDeviceModel, String mDeviceOSVersion,
                                 String mAppBundleId, String mAppVersion, String mLanguageCode, String mCountryCode,
                                 String mImei, MovieListener listener) {
        Log2.log(analyticsTag, "Send marketing referrer device info to Reelspot Server");

        // The listener is checked before the request starts because it is both registered as an
        // observer and called directly with cached results.
        GeneralUtils.requireNotNull("listener", listener);

        String cacheKey = cache.installReferrerKey();
        Log2.log(analyticsTag, "CacheKey: " + cacheKey);

        // selected is true only when nothing is cached and no other listener was already waiting
        // on this key; in that case this listener has also been added as the first observer.
        FlaggedItem requestInfo = beginAsyncRequest(cacheKey, listener);
        if (requestInfo.selected) {
            // cached results not found and there's no other listener registered
            Log2.log(analyticsTag, "Starting Service agent");

            InstallReferrerAgent2 agent = client.createInstallReferrerAgent(configStore, eventQueue);
            // The callback is obtained for this same cache key, so the agent's result is tied to
            // the observers registered under it.
            AgentCallback callback = requestCache.agentCallback(cacheKey);
            if (agent != null) {
                agent.fetchReferrer(mIsDebug, mInstallTime, mDeviceUdid, mDeviceModel, mDeviceOSVersion, mAppBundleId, mAppVersion,
                        mLanguageCode, mCountryCode, mImei, callback);
                // Stored under the cache key so the running agent stays reachable; notifyObservers
                // removes it once results are delivered.
                putCachedObject(agent, cacheKey);
            } else {
                Log2.log(analyticsTag, "Agent was null");
            }
        } else {
            // A cached item is delivered at once on this thread; otherwise another request for the
            // key is already running, and this listener will be notified along with it.
            if (requestInfo.item != null) {
                Log2.log(analyticsTag, "cached results found.");
                listener.onEvent(requestInfo.item);
            } else {
                Log2.log(analyticsTag, "Not starting agent, no cached results.  This can only be due to having other observers.");
            }
        }
    }

    public void sendInstallInfo(Context cxt, AppStorageManager preferences){
        // These defaults are kept if the package lookup throws, so the request is still sent.
        String version = "unknown";
        String appBundleId = "unknown";
        try {
            final PackageInfo packageInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            version = packageInfo.versionName;
            appBundleId = packageInfo.packageName;
        } catch (Exception exception) { /* does nothing, default used */ }

        // InstallReferrerCallback saves a launch time only while this value is still null.
        String installTime = AnalyticsManager.getLaunchTime(preferences);
        final String androidDeviceId = Settings.System.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String isDebug = "false";
        final String deviceModel = Build.MODEL;
        final String deviceOSVersion = Build.VERSION.RELEASE;
        final String appVersion = version;
        final String languageCode = Locale.getDefault().getLanguage();
        @SuppressWarnings({"UnusedDeclaration"})
        final String countryCode = Locale.getDefault().getCountry();
        String s = "";
        // The telephony service may be absent, and then the device id is sent as an empty string;
        // a null id also becomes empty, so replace always gets a string.
        final TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            s = telephonyManager.getDeviceId();
            if (s == null) {
                s = "";
            }
            s = s.replace("\\W", "");
        }

        // The country sent with the request is taken here from the default Locale.
        final String accountCountryCode = Locale.getDefault().getCountry();
        Log2.log(analyticsTag, "Sending InstallInfo{mIsDebug}" + isDebug +"{mLastLaunchTimeUtc}" + installTime
                +"{mDeviceUdid}" + androidDeviceId +"{mDeviceModel}" + deviceModel +"{mDeviceOSVersion}" + deviceOSVersion
                +"{mAppBundleId}" + appBundleId +"{mAppVersion}" + appVersion +"{mLanguageCode}" + languageCode
                +"{mCountryCode}" + accountCountryCode +"{mImei}" + s );

        @SuppressWarnings({"PointlessBooleanExpression"})
        MovieListener callback = new InstallReferrerCallback(this, preferences);
        sendReferrerInfo(isDebug, installTime, androidDeviceId, deviceModel, deviceOSVersion, appBundleId, appVersion, languageCode, accountCountryCode, s, callback);
    }

    /**
     * Static, so InstallReferrerCallback can store the launch time through the class without using
     * a manager instance.
     */
    public static void saveLaunchTime(AppStorageManager preferences, String date){
        preferences.setLastLaunchTime(date);
    }

    public static String getLaunchTime(AppStorageManager preferences){
        return preferences.getLastLaunchTime();
    }

}
