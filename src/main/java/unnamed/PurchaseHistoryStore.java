package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keeps the last purchase history sync time as text in private SharedPreferences.
 */
public class PurchaseHistoryStore {

	private static final String prefsName = "PurchaseHistoryLastSync";
	private static final String lastSyncKey = "lastSyncDateAndTime";

	/**
	 * Saves a string representation of {@code date} to persistent storage. Will
	 * override old value if one is existing
	 * 
	 * @param context
	 *            The application context
	 * @param date
	 *            The date time of the last sync
	 * @return True if save successful false otherwise.
	 */
	public static boolean saveLastSyncDate(Context context, Date date) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		// The text has 24-hour time, second precision and no zone field, so readers must parse it
		// with the same pattern.
		final String pattern = "yyyy-MM-dd HH:mm:ss";
		String dateText = DateUtil.format(date, pattern);
		editor.putString(lastSyncKey, dateText);
		// commit writes synchronously, and its return value tells whether the write reached
		// storage.
		return editor.commit();
	}

	/**
	 * @param context
	 *            The application context
	 * @return The string value of the last sync.
	 */
	public static String getLastSyncDate(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// When nothing was ever saved, callers receive an empty string rather than null.
		String value = prefs.getString(lastSyncKey, "");
		return value;
	}
}
