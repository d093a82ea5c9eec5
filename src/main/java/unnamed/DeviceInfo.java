/*
 * Every method is static and reads its value from the platform on each call; nothing is cached
 * between calls. The telephony and location readers catch RuntimeException, which includes the
 * SecurityException thrown when a permission is missing, and return an empty string instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Random;

/**
 * Device facts for the analytics collector: identity sources (IdentityService) and the standard
 * event parameters (ParameterFactory). A value the device withholds comes back empty.
 */
public final class DeviceInfo {
	private DeviceInfo() {
	}

	private static TelephonyManager telephony(final Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getSimSerialNumber(final Context context) {
		try {
			return GeneralUtils.nullToEmpty(telephony(context).getSimSerialNumber());
		} catch (final RuntimeException e) {
			return "";
		}
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getSubscriberId(final Context context) {
		try {
			return GeneralUtils.nullToEmpty(telephony(context).getSubscriberId());
		} catch (final RuntimeException e) {
			return "";
		}
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getDeviceId(final Context context) {
		try {
			return GeneralUtils.nullToEmpty(telephony(context).getDeviceId());
		} catch (final RuntimeException e) {
			return "";
		}
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId(final Context context) {
		// ANDROID_ID is read from Settings.Secure and needs no runtime permission.
		return GeneralUtils.nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String getDeviceModel(final Context context) {
		return Build.MODEL;
	}

	public static String getOperatingSystem(final Context context) {
		// Example: a device on release 9 gives "Android 9".
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getCarrier(final Context context) {
		return GeneralUtils.nullToEmpty(telephony(context).getNetworkOperatorName());
	}

	public static String getAppVersion(final Context context) {
		try {
			// Looks up the app's own package; versionName is null when the manifest declares none.
			return GeneralUtils.nullToEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (final PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The last passive fix as "latitude,longitude", or empty without one. */
	@SuppressLint("MissingPermission")
	public static String getGeoCode(final Context context) {
		try {
			final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// The passive provider only returns fixes that other requests have already obtained,
			// so this call never switches on location hardware.
			final Location location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			// Doubles are joined in Java's default text form, so 52.5 and 13.25 give "52.5,13.25".
			return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
		} catch (final RuntimeException e) {
			return "";
		}
	}

	/** "Tablet" on large and extra-large screens, else "Handset". */
	public static String getDeviceClass(final Context context) {
		// The mask keeps only the size bits: small is 1, normal 2, large 3 and xlarge 4. A large
		// screen (3) reaches the threshold and gives Tablet, while undefined (0) gives Handset.
		final int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Handset";
	}

	/** A random id seeded by the given time, prefixed by the date in hex. */
	public static String generateRandomId(final Date date, final long time) {
		// The XOR with System.nanoTime changes the seed between calls, so the same time value
		// still yields different ids.
		final long random = new Random(time ^ System.nanoTime()).nextLong();
		// Neither part is zero-padded: a date of 255 ms gives "ff", while a negative random long
		// always gives 16 digits.
		return Long.toHexString(date.getTime()) + Long.toHexString(random);
	}
}
