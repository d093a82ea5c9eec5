/*
 * Wraps SQLiteOpenHelper with small table operations for a subclass: createTables, supplied by the
 * subclass, runs inside onCreate, and every other method reaches the database through database().
 * Rows carry an event_utc time in milliseconds and a query-string payload; retry rows add a retry
 * count. State variables are name and value pairs, with at most one row per name when written
 * through writeStateVar.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite storage of the analytics collector: the event table, the retry table and the state
 * variables that DataStore2 creates. Loading events takes them out of their table, since they then
 * live in the send queue until they are sent or saved back.
 */
public abstract class BaseDataStore extends SQLiteOpenHelper {
	private static final String EVENTS_TABLE = "tbl_webtrends_events";
	private static final String RETRY_TABLE = "tbl_webtrends_retry_events";
	private static final String STATE_TABLE = "tbl_webtrends_state_vars";

	/** Row caps applied by trimTable. */
	protected int eventLimit;
	protected int retryLimit;

	/** The database being created, used while onCreate runs. */
	private SQLiteDatabase creating;

	protected BaseDataStore(final Context context, final String name, final CursorFactory factory, final int version) {
		super(context, name, factory, version);
	}

	protected abstract void createTables();

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// getWritableDatabase cannot be called while the helper is creating the database, so
		// createTables must use the handle passed to onCreate; finally clears it even when
		// createTables throws.
		creating = db;
		try {
			createTables();
		} finally {
			creating = null;
		}
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}

	private SQLiteDatabase database() {
		return creating != null ? creating : getWritableDatabase();
	}

	public void execSql(final String sql) {
		database().execSQL(sql);
	}

	/**
	 * Returns false and logs, instead of throwing, when the statement fails.
	 */
	protected boolean createTable(final String sql) {
		try {
			database().execSQL(sql);
			return true;
		} catch (final SQLException e) {
			Analytics.getInstance().getLogger().logErrorWithThrowable("Unable to create table", e);
			return false;
		}
	}

	protected int countRows(final String table) {
		return (int) DatabaseUtils.queryNumEntries(database(), table);
	}

	protected void deleteRows(final String table) {
		database().delete(table, null, null);
	}

	/**
	 * Compares with the insertion time in milliseconds; passing the current time minus 60000
	 * deletes rows older than a minute.
	 */
	protected void deleteOlderThan(final long time, final String table) {
		database().delete(table, "event_utc < ?", new String[] {String.valueOf(time)});
	}

	protected void insertRecord(final String payload, final String table) {
		final ContentValues values = new ContentValues();
		values.put("event_utc", System.currentTimeMillis());
		values.put("querystring_payload", payload);
		database().insert(table, null, values);
	}

	protected void insertRetryRecord(final String payload, final int retryCount, final String table) {
		final ContentValues values = new ContentValues();
		values.put("event_utc", System.currentTimeMillis());
		values.put("querystring_payload", payload);
		values.put("retry_count", retryCount);
		database().insert(table, null, values);
	}

	protected List selectEvents(final int limit) {
		return takeRows(EVENTS_TABLE, limit);
	}

	protected List selectRetryEvents(final int limit) {
		return takeRows(RETRY_TABLE, limit);
	}

	/** Reads the oldest rows of a table as TransmitData and deletes them. */
	private List takeRows(final String table, final int limit) {
		final SQLiteDatabase db = database();
		final List<TransmitData> result = new ArrayList<TransmitData>();
		final boolean retries = RETRY_TABLE.equals(table);
		// Oldest first by _id, at most limit rows; a null column list reads every column.
		final Cursor cursor = db.query(table, null, null, null, null, null, "_id", String.valueOf(limit));
		long lastId = -1;
		try {
			while (cursor.moveToNext()) {
				lastId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				final String payload = cursor.getString(cursor.getColumnIndexOrThrow("querystring_payload"));
				// Only retry rows have their retry_count read; event rows get 0.
				final int retryCount = retries ? cursor.getInt(cursor.getColumnIndexOrThrow("retry_count")) : 0;
				result.add(new TransmitData(payload, retryCount));
			}
		} finally {
			cursor.close();
		}
		// An empty table leaves lastId at -1, and nothing is deleted.
		if (lastId >= 0) {
			// Deleting up to the last id read removes the rows returned, since they are the lowest
			// ids: with ids 3 to 20 and limit 10, ids 3 to 12 are read and deleted.
			db.delete(table, "_id <= ?", new String[] {String.valueOf(lastId)});
		}
		return result;
	}

	/** Keeps the newest limit rows of a table. */
	protected void trimTable(final String table, final int limit) {
		// With 1005 rows and limit 1000, the subquery keeps the 1000 highest ids and the 5 lowest
		// are deleted.
		database().delete(table, "_id NOT IN (SELECT _id FROM " + table + " ORDER BY _id DESC LIMIT ?)",
				new String[] {String.valueOf(limit)});
	}

	protected void writeStateVar(final String name, final String value) {
		final SQLiteDatabase db = database();
		// Delete then insert keeps one row per name, so readStateVar sees only the latest value.
		db.delete(STATE_TABLE, "state_var_name = ?", new String[] {name});
		final ContentValues values = new ContentValues();
		values.put("state_var_name", name);
		values.put("state_var_value", value);
		db.insert(STATE_TABLE, null, values);
	}

	protected String readStateVar(final String name) {
		final Cursor cursor = database().query(STATE_TABLE, new String[] {"state_var_value"}, "state_var_name = ?",
				new String[] {name}, null, null, null);
		try {
			// null when the name was never written.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
