/*
 * Answers questions about the device: whether email, SMS, call, speech, location-settings,
 * calendar and app-store intents resolve to an installed activity, what the build constants say,
 * and the state of location providers, Wi-Fi, networks and airplane mode. Most intent checks
 * follow one pattern: build an Intent, call PackageManager.queryIntentActivities and treat a
 * non-empty list as support. A model-string test on Build.MODEL overrides canPlaceCall and
 * canAddCalendarEvent and also feeds isEReaderDevice and isGingerbread. Nothing is cached; every
 * call queries the system again, and logging goes through Log2 under one tag.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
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
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.List;

/**
 * Helper methods used to perform various actions involving the user's device.
 */
public class DeviceHelper2 {

	private final static String TAG = "DeviceHelper";
	
	/**
	 * Check to see if the device has a mail application and at least one email account.
	 */
	public static boolean hasEmailAccount(Context aobjContext) {

		// ----------------------------------
		// Define test to check for mail app.
		// ----------------------------------
		final Intent lobjEmailIntent = new Intent(Intent.ACTION_SEND);
		// The rfc822 type narrows the query to activities that can send mail.
		lobjEmailIntent.setType("message/rfc822");
		List<ResolveInfo> lobjList = aobjContext.getPackageManager().queryIntentActivities(lobjEmailIntent, 0);
		boolean lblnHasMailApplication = lobjList.size() != 0;

		// --------------------------------------
		// Define test to check for mail account.
		// --------------------------------------
		boolean lblnHasNamedEmailAccount = false;
		AccountManager lobjManager = AccountManager.get(aobjContext);
		Account[] lobjAccounts = lobjManager.getAccounts();

		// An account of any type counts if its name passes Validator.isEmail; the loop stops at
		// the first match.
		for (Account lobjAccount : lobjAccounts) {
			if (Validator.isEmail(lobjAccount.name)) {
				lblnHasNamedEmailAccount = true;
				break;
			}
		}

		// Both conditions are needed: a mail app without such an account, or the reverse, gives
		// false.
		return lblnHasMailApplication && lblnHasNamedEmailAccount;
	}

	/**
	 * Check to see if the device can send SMS messages.
	 */
	public static boolean canSendSms(Context aobjContext) {
		
		Intent lobjSmsIntent = new Intent(Intent.ACTION_VIEW);
		lobjSmsIntent.setType("vnd.android-dir/mms-sms");
		// Extras play no part in intent resolution; only the action and the MIME type decide which
		// activities match.
		lobjSmsIntent.putExtra("sms_body", "The SMS text");

		List<ResolveInfo> smsList = aobjContext.getPackageManager().queryIntentActivities(lobjSmsIntent, 0);
		boolean canSMS = smsList.size() != 0;

		return canSMS;
	}

	public static boolean canPlaceCall(Context aobjContext) {
		
		String text = "tel:" + "1234567" ;
	    Intent phoneintent = new Intent(Intent.ACTION_CALL, Uri.parse(text));

	    // queryIntentActivities only lists handlers for the ACTION_CALL tel: intent and never
	    // starts a call.
	    List<ResolveInfo> callList = aobjContext.getPackageManager().queryIntentActivities(phoneintent, 0);
	    boolean canCall = callList.size() != 0;
	    
	    // The model test wins over the query, so matching models report false even when a handler
	    // exists.
	    if (canCall && isNookDevice()){
	    	canCall = false;
	    }
	    
		return canCall;
	}
	
	public static boolean canRecognizeSpeech(Context aobjContext){

	   //Checks to see if speech recognition is supported on the actual device	
	   Intent recognizerintent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	   List<ResolveInfo> speechList = aobjContext.getPackageManager().queryIntentActivities(recognizerintent, 0);
	   boolean canSpeech = speechList.size() != 0;
	   
		return canSpeech;
	}
	
	public static boolean hasLocationSettings(Context aobjContext){


		Intent lobjLocSettingsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		
		List<ResolveInfo> settingsList = aobjContext.getPackageManager().queryIntentActivities(lobjLocSettingsIntent, 0);
		boolean canSettings = settingsList.size() != 0;
		
		return canSettings;
		
	}
	
	public static boolean canAddCalendarEvent(Context aobjContext) {

		Intent lobjSmsIntent = new Intent(Intent.ACTION_EDIT);
		lobjSmsIntent.setType("vnd.android.cursor.item/event");
		List<ResolveInfo> calList = aobjContext.getPackageManager().queryIntentActivities(lobjSmsIntent, 0);
		// False if either model test matches or no activity handles editing the calendar event
		// type.
		boolean canAddEvent = !(isBntv250Device() || isNookDevice() || calList.size() == 0);

		return canAddEvent;
	}
	

	/**
	 * Retrieves the device model.
	 */
    public static String getDeviceModel(){
		return Build.MODEL;
	}
    
	public static boolean isNookDevice(){

		boolean isNook = true;
	
		if (Build.MODEL != null){
			// Case-insensitive: an exact match on the first model name, or any model containing
			// the listed substring, counts; a null model yields false.
			if (Build.MODEL.equalsIgnoreCase("LogicPD Zoom2") || Build.MODEL.toLowerCase().contains("nook")){           	
	        	isNook = true;
	        } else {
	        	isNook = false;
	        }
		}else {
			isNook = false; 
		}
		
		return isNook;
	}
	
	public static boolean isBntv250Device(){
		
	
			// Lowercases MODEL and looks for the substring anywhere in it.
			return Build.MODEL.toLowerCase().contains("bntv250");	
	
	}

	/*
	 * Only checks the models KFJWI and KFJWA, does not check
	 * all possible Kindle Fire values. 
	 */
	public static boolean isKindleFire(){
			// String.equals is case-sensitive here for both manufacturer and model, unlike the
			// lowercased model tests above.
			return Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("KFJWI") || Build.MODEL.equals("KFJWA")) ;
	}
	
	public static boolean hasBackKey(){
		return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
	}
	
	public static boolean isEReaderDevice(){
		// Delegates to the same model test used by canPlaceCall and canAddCalendarEvent.
		return isNookDevice();
	}
	
	public static void logDeviceBuildInfo(){
		
		// Each debug line is the field label followed directly by its value, with no separator.
		logLine("{android.os.Build.BOARD}" + android.os.Build.BOARD);
		logLine("{android.os.Build.BRAND}" + android.os.Build.BRAND);
		logLine("{android.os.Build.CPU_ABI}" +android.os.Build.CPU_ABI);
		logLine("{android.os.Build.DEVICE}" + android.os.Build.DEVICE);
		logLine("{android.os.Build.DISPLAY}" +  android.os.Build.DISPLAY);
		logLine("{android.os.Build.FINGERPRINT}" + android.os.Build.FINGERPRINT);
		logLine("{android.os.Build.HOST}" + android.os.Build.HOST);
		logLine("{android.os.Build.ID}" + android.os.Build.ID);
		logLine("{android.os.Build.MANUFACTURER}" + android.os.Build.MANUFACTURER);
		logLine("{android.os.Build.MODEL}" + android.os.Build.MODEL);
		logLine("{android.os.Build.PRODUCT}" + android.os.Build.PRODUCT);
		logLine("{android.os.Build.TYPE}" + android.os.Build.TYPE);
		logLine("{android.os.Build.TIME}" + String.valueOf(android.os.Build.TIME));
		logLine("{android.os.Build.VERSION.CODENAME}" + android.os.Build.VERSION.CODENAME);
		logLine("{android.os.Build.VERSION.INCREMENTAL}" + android.os.Build.VERSION.INCREMENTAL);
		logLine("{android.os.Build.VERSION.RELEASE}" + android.os.Build.VERSION.RELEASE);		
		logLine("{android.os.Build.VERSION.SDK}" + android.os.Build.VERSION.SDK);
        logLine("{android.os.Build.VERSION.SDK_INT}" + String.valueOf(android.os.Build.VERSION.SDK_INT));
        
	}
	
	private static void logLine(String input){
		
		Log2.debug(TAG, input);
		
	}
	
	public static boolean isNetworkProviderEnabled(Context context){
		
		LocationManager mLocManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	
		// A device with no location providers at all returns false without asking whether the
		// provider is enabled.
		if  (mLocManager.getAllProviders().size() != 0){
			return mLocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} 
		
		return false;
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// A null ConnectivityManager or a null Wi-Fi NetworkInfo both fall through to false.
		if (connMgr != null) {
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifi != null) {
				return wifi.isConnected();
			}
		}

		return false;
	}
	
	
	public static boolean isGpsProviderEnabled(Context context){
		
		LocationManager mLocManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		
		
		if  (mLocManager.getAllProviders().size() != 0){
			return mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} 
		
		return false;
	}
	
	public static boolean hasGpsProvider(Context context){
		
		LocationManager mLocManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
				
		if  (mLocManager.getAllProviders().size() != 0){
			// Provider names are matched case-insensitively against "gps"; the list is fetched
			// twice, once for the size check and once for the loop.
			for (String provider : mLocManager.getAllProviders()) {
			    if(provider.equalsIgnoreCase("gps")){
			    	return true;
			    }
			}
		}
		return false;

	}
	public static boolean hasNetworkProvider(Context context){
		
		LocationManager mLocManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
				
		if  (mLocManager.getAllProviders().size() != 0){
			
			for (String provider : mLocManager.getAllProviders()) {
			    // Same scan as hasGpsProvider, looking for "network".
			    if(provider.equalsIgnoreCase("network")){
			    	return true;
			    }
			}
		}
		return false;
	}

	public static boolean hasActiveNetwork(Context lobjContext) {
		ConnectivityManager connMgr = (ConnectivityManager) lobjContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		// True whenever any active network info exists; whether it is actually connected is not
		// examined.
		return connMgr.getActiveNetworkInfo() != null;
	}

	public static boolean isGingerbread() {
		
		// Only the exact release strings 2.3.4 and 2.3.3 match, so 2.3.5 returns false unless the
		// model test matches.
		return Build.VERSION.RELEASE.equalsIgnoreCase("2.3.4") || Build.VERSION.RELEASE.equalsIgnoreCase("2.3.3") || isNookDevice();
	}
	
	public static boolean isHoneycombOrLater() {
		Log2.debug(TAG,"SDK:" + android.os.Build.VERSION.SDK_INT + " HNYCMB:" + android.os.Build.VERSION_CODES.HONEYCOMB);
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
	}
	
	
	/* Rules are "model,release" pairs separated by ';', where '*' matches any value. */
	public static boolean matchesDeviceRule(){

		// AppConfig supplies the rule string and is read again for the log line below.
		String disabledList = AppConfig.getDisabledReservedSeatingList();
	
		Log2.debug(TAG, AppConfig.getDisabledReservedSeatingList());

		// Example: with "ModelA,*;*,4.0.3", a device whose MODEL is "ModelA" matches the first
		// rule, and any model on release 4.0.3 matches the second.
		String[] ruleSets = disabledList.split(";");
		
		String deviceModel = android.os.Build.MODEL;
		String deviceVersion = android.os.Build.VERSION.RELEASE;
		
		for(String rule : ruleSets){
			// A rule with fewer than two fields is skipped, fields past the second are ignored,
			// and no whitespace is trimmed, so "ModelA, *" compares " *".
			String[] ruleElements = rule.split(",");
			if (ruleElements.length < 2) {
				continue;
			}
			
			// Three shapes match: wildcard model with the exact release, exact model with wildcard
			// release, or both exact; a "*,*" rule fits none of them.
			if ((GeneralUtils.equalsIgnoreCase(ruleElements[0], "*") && 
				GeneralUtils.equalsIgnoreCase(ruleElements[1], deviceVersion)) ||
			    (GeneralUtils.equalsIgnoreCase(ruleElements[0], deviceModel) && 
			    GeneralUtils.equalsIgnoreCase(ruleElements[1], "*")) ||
			    (GeneralUtils.equalsIgnoreCase(ruleElements[0], deviceModel) && 
			    GeneralUtils.equalsIgnoreCase(ruleElements[1], deviceVersion))) { 
					return true;

			}
			
		}
		
		return false;	
		
	}
	
	
	/**
	 * @return boolean to indicate whether the device is in airplane mode
	 */
	public static boolean isAirplaneModeOn(Context context) {
	    // The default 0 means a missing setting reads as off.
	    return Settings.System.getInt(context.getContentResolver(),
	            Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}
	
	/**
	 * @return the application's version code, or -1 if it cannot be read
	 */
	public static int getVersionCode( Context aobjContext ) {

		int lintAppCodeVersion = -1;

		try {
			PackageManager manager = aobjContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo( aobjContext.getPackageName(), 0 );
			lintAppCodeVersion = info.versionCode;
		}
		catch( Exception e ){
			// Any exception, including the package not being found, is only logged at debug level
			// and leaves -1 in place.
			Log2.debug(TAG, "error getting package version number: " + e.getMessage() );
		}

		return lintAppCodeVersion;
	}

	/**
	 * @return the application's version name, or "Error" if it cannot be read
	 */
	public static String getVersionName(Context aobjContext) {
		String lstrVersionName = "Error";
		
		try {
			PackageManager manager = aobjContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo( aobjContext.getPackageName(), 0 );
			lstrVersionName = info.versionName;
		}
		catch( Exception e ){
			Log2.debug(TAG, "error getting package version number: " + e.getMessage() );
		}
		
		return lstrVersionName;
	}

	public static boolean canOpenMarket( Context aobjContext ){
		
		// Builds a market: details URI for this app's own package and reports whether any
		// installed activity can view it.
		Intent lobjIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + aobjContext.getPackageName() ));
		List<ResolveInfo> lstObjResolveInfos = aobjContext.getPackageManager().queryIntentActivities(lobjIntent, 0);
		return lstObjResolveInfos.size() != 0;
	}

	
	/**
	 * Same value as KeyEvent.KEYCODE_BACK, exposed alongside hasBackKey.
	 */
	public static final int KEY_BACK = KeyEvent.KEYCODE_BACK;
}
