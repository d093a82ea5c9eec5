package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.view.KeyCharacterMap;

import java.util.List;

/**
 * Helper class provides methods for retrieving information about the current device.
 */
public class DeviceHelper {
    /**
     * Cache for hasEmailApp: once emailChecked is set, emailAvailable is returned for the life of
     * this instance, even if email apps are later installed or removed.
     */
    private final static String TAG = "DeviceHelper";

    private boolean emailChecked = false;
    private boolean emailAvailable = false;

    /**
     * Same value as the platform's back key code; hasBackKey passes it to
     * KeyCharacterMap.deviceHasKey.
     */
    public static final int KEYCODE_BACK = 4;

    /**
     * Constructor.
     */
    public DeviceHelper() {
    }

    /**
     * Method returns true if there is an email application that can handle the send intent.
     * The result is looked up once and cached.
     * @return true if email app exists, else false for no email app.
     */
    public boolean hasEmailApp(Context context) {
        // The package manager is queried only on the first call per instance; later calls return
        // the cached answer, even with a different Context.
        if(!emailChecked) {
            boolean result;
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The message/rfc822 type limits ACTION_SEND matches to activities that accept that
            // content type.
            emailIntent.setType("message/rfc822");
            PackageManager pm = context.getPackageManager();

            List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

            if(matches.size() == 0) {
                result = false;
            } else {
                result = true;
            }
            emailAvailable = result;
            emailChecked = true;
        }
        return emailAvailable;
    }

    /**
     * Returns true if any activity resolves the SMS view intent. Not cached, so every call queries
     * the package manager.
     */
    public boolean hasSmsApp(Context context) {

        final Intent intent = new Intent (android.content.Intent.ACTION_VIEW);

        intent.setType("vnd.android-dir/mms-sms");
        // Extras take no part in intent resolution, so this body text does not change the result.
        intent.putExtra("sms_body", "The SMS text");

        // List of available Apps in the System for this Intent.
        final PackageManager packageManager = context.getPackageManager ();
        final List <ResolveInfo> list = packageManager.queryIntentActivities (intent, 0);

        if (list.size () != 0) {
            return true;
        }

        return(false);
    }

    /**
     * Method returns true if the device can place calls.
     * @return true if the device can call, else false
     */
    public boolean hasCallApp(Context context) {
        // Only whether some activity resolves ACTION_CALL for a tel: URI matters; nothing is
        // dialled here.
        Uri uri = Uri.parse("tel:1234567");
        Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
        PackageManager pm = context.getPackageManager();
        // Models matched by isSpecialDevice report no call support even when an activity resolves.
        if (pm.queryIntentActivities(callIntent, 0 ).size() == 0 || this.isSpecialDevice()) {
            return false;
        }
        return true;
    }

    /**
     * Method returns true if the device has a speech recognition intent.
     * @return true if device has speech recognition, else false
     */
    public boolean hasSpeechRecognizer(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> info = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if(info.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determin if location settings application exists.
     * @return True|False
     */
    public boolean hasLocationSettingsApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PackageManager pm = context.getPackageManager();
        if(pm.queryIntentActivities(intent, 0).size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Determin if calendar application exists. Only special devices without a calendar app return false.
     * @return true|false
     */
    public boolean hasCalendarApp(Context context) {
        Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
        calendarIntent.setType("vnd.android.cursor.item/event");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(calendarIntent, 0);
        // Returns false only for a special-device model with no activity for the event intent. On
        // every other model it returns true whatever the query found.
        if(this.isSpecialDevice() && list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Retrieve the device's model name.
     * @return device model name.
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Retrieve whether device is a special device.
     * @return true for all nooks and LogicPD Zoom2, else false.
     */
    public boolean isSpecialDevice() {
        // Build.MODEL matches case-insensitively, either the one exact name or any model
        // containing the substring below.
        String mm=Build.MODEL;

        if(mm.equalsIgnoreCase("LogicPD Zoom2") || mm.toLowerCase().contains("nook")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retrieve whether device has a physical back key.
     * @return true|false
     */
    public boolean hasBackKey() {
        boolean result = KeyCharacterMap.deviceHasKey(KEYCODE_BACK);
        return result;
    }
    /**
     * Determine whether device is unsupported.
     * @return true for all nooks and LogicPD Zoom2, else false.
     */
    public boolean isUnsupportedDevice() {
        // Same model set as isSpecialDevice.
        return this.isSpecialDevice();
    }

    /**
     * Log the current android.os.build details.
     */
    public void logBuildInfo() {
        // One debug line per Build field, each prefixed with its field name in braces.
        DeviceHelper.log("{android.os.Build.BOARD}" + android.os.Build.BOARD);
        DeviceHelper.log("{android.os.Build.BRAND}" + android.os.Build.BRAND);
        DeviceHelper.log("{android.os.Build.CPU_ABI}" + android.os.Build.CPU_ABI);
        DeviceHelper.log("{android.os.Build.DEVICE}" + android.os.Build.DEVICE);
        DeviceHelper.log("{android.os.Build.DISPLAY}" + android.os.Build.DISPLAY);
        DeviceHelper.log("{android.os.Build.FINGERPRINT}" + android.os.Build.FINGERPRINT);
        DeviceHelper.log("{android.os.Build.HOST}" + android.os.Build.HOST);
        DeviceHelper.log("{android.os.Build.ID}" + android.os.Build.ID);
        DeviceHelper.log("{android.os.Build.MANUFACTURER}" + android.os.Build.MANUFACTURER);
        DeviceHelper.log("{android.os.Build.MODEL}" + android.os.Build.MODEL);
        DeviceHelper.log("{android.os.Build.PRODUCT}" + android.os.Build.PRODUCT);
        DeviceHelper.log("{android.os.Build.TYPE}" + android.os.Build.TYPE);
        DeviceHelper.log("{android.os.Build.TIME}" + String.valueOf(android.os.Build.TIME));
        DeviceHelper.log("{android.os.Build.VERSION.CODENAME}" + android.os.Build.VERSION.CODENAME);
        DeviceHelper.log("{android.os.Build.VERSION.INCREMENTAL}" + android.os.Build.VERSION.INCREMENTAL);
        DeviceHelper.log("{android.os.Build.VERSION.RELEASE}" + android.os.Build.VERSION.RELEASE);
        DeviceHelper.log("{android.os.Build.VERSION.SDK}" + android.os.Build.VERSION.SDK);
        DeviceHelper.log("{android.os.Build.VERSION.SDK_INT}" + String.valueOf(android.os.Build.VERSION.SDK_INT));
    }

    /**
     * False when the LocationManager lists no providers, otherwise the network provider's enabled
     * state.
     */
    public boolean isNetworkProviderEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(lm.getAllProviders().size() == 0) {
            return false;
        } else {
            return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    public boolean isGpsProviderEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(lm.getAllProviders().size() == 0) {
            return false;
        } else {
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    /**
     * Checks presence only, not whether the provider is enabled; see isGpsProviderEnabled.
     */
    public boolean hasGpsProvider(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(lm.getAllProviders().size() == 0) {
            return false;
        } else {
            for(String provider : lm.getAllProviders()) {
                if(provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks presence only, not whether the provider is enabled; see isNetworkProviderEnabled.
     */
    public boolean hasNetworkProvider(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(lm.getAllProviders().size() == 0) {
            return false;
        } else {
            for(String provider : lm.getAllProviders()) {
                if(provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no default network. Any non-null info counts as connected
        // without checking its state.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for the two release strings below, or for any special-device model whatever its
     * release.
     */
    public boolean isGingerbread() {
    	if(android.os.Build.VERSION.RELEASE.equalsIgnoreCase("2.3.4") || android.os.Build.VERSION.RELEASE.equalsIgnoreCase("2.3.3") ||this.isSpecialDevice()) {
    		return true;
    	} else {
    		return false;
    	}
    }
    public boolean isHoneycombOrNewer(){
    	  Log2.debug(TAG,"SDK:"+ Build.VERSION.SDK_INT+" HNYCMB:"+Build.VERSION_CODES.HONEYCOMB);
    	  // Compares SDK_INT rather than the release string, so every later API level also counts.
    	  return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    	}

    /**
     * Config format is entries separated by ';', each "model,release", where either side may be
     * '*'. Example: "*,4.0.3;ModelX,*" disables release 4.0.3 on every model and every release on
     * ModelX.
     */
    public boolean isDisabledForDevice() {
    	Log2.trace("ENTER");

    	String drsDisabledList = AppConfig.getDisabledReservedSeatingList();
    	Log2.debug(TAG,"DisabledReservedSeatingList="+AppConfig.getDisabledReservedSeatingList());
    	// Every entry needs a comma to take effect. Splitting an empty string yields one empty
    	// entry, which is skipped like any other entry without a comma.
    	String[] devices = drsDisabledList.split(";");
    	String model = android.os.Build.MODEL;
    	String release = android.os.Build.VERSION.RELEASE;
    	// The first matching entry returns true, so entry order does not change the result.
    	for(String d:devices){
    		// An entry of "*,*" matches none of the branches below unless the model or release is
    		// literally "*".
    		String[] device = d.split(",");
    		if(device.length < 2) {
    			continue;
    		}

    		//If release is disabled for all devices
        	if(GeneralUtils.equalsIgnoreCase(device[0], "*") && GeneralUtils.equalsIgnoreCase(device[1], release)){
        		return true;
        	// if all releases are disabled for a particular device type
        	}else if(GeneralUtils.equalsIgnoreCase(device[0], model) && GeneralUtils.equalsIgnoreCase(device[1], "*")){
        		return true;
        	//if a particular release is disabled for a particular device
        	}else if(GeneralUtils.equalsIgnoreCase(device[0], model) && GeneralUtils.equalsIgnoreCase(device[1], release)){
        		return true;
        	}
    	}
    	return false;

    }

    /**
     * Method returns airplane mode setting.
     * @return true if in airplane mode, else false
     */
    public boolean isAirplaneModeOn(Context context) {
    	ContentResolver cr = context.getContentResolver();
        // A missing setting defaults to 0, read as off.
        return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Get current Package version/build number.
     * @return version number (android:versionCode), or -1 on error
     */
    public int getVersionCode(Context context) {
        // -1 is returned when the package lookup throws, so callers must treat it as unknown.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Log2.debug(TAG, "error getting package version number: "+ e.getMessage());
        }
        return versionCode;
    }

    /**
     * Log the string param.
     * @param msg string to be logged.
     */
    private static void log(String msg) {
        Log2.debug(TAG, msg);
    }
    /**
     * Determines if the device has Google Plus installed on it.
     * @return true when G+ is installed on the device
     */
    public boolean hasGooglePlus(Context context) {
        // Exact, case-sensitive package name match over all installed applications.
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if (app.packageName.equals("com.google.android.apps.plus")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Gets the IMEI/ESN of the device. Returns blank if the {@link TelephonyManager} is not available.
     * @param context the caller {@link Context}
     * @return unique device Identifier as {@link String}
     */
    public String getDeviceId(Context context) {
    	// Never null: empty when the telephony service is absent or reports no identifier.
    	String deviceId = "";
    	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            } else {
                deviceId = deviceId.replace("\\W", "");
            }

        }
        return deviceId;
    }
}
