/*
 * SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the file's stored
 * version is below the one given to the constructor, and both of them run the subclass's CREATE
 * statements. Before any open, oldVersion holds the requested version and upgradeNeeded is false.
 * needsUpgrade and getOldVersion therefore only report the file's state after getReadableDatabase
 * or getWritableDatabase has run. Subclasses can list the shared theater and master-key CREATE
 * strings in getCreateStatements.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Common base of the app's database open helpers. It remembers the version the database file had
 * when it was opened, so the upgrader can tell after opening whether and from where data must be
 * migrated. An upgrade keeps the existing tables and adds the missing ones. It also holds the table
 * and column names that both helpers share, with the tables that are the same in both.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The table and its key column share the name master_key.
     */
    public static final String TABLE_MASTER_KEY = "master_key";
    public static final String KEY_MASTER_KEY = "master_key";
    public static final String KEY_MASTER_KEY_CHECK = "master_key_check";

    public static final String TABLE_ACCOUNTS = "accounts";

    public static final String TABLE_REWARDS = "rewards";
    public static final String KEY_REWARD_PROGRAM = "program";
    public static final String KEY_REWARD_NAME = "name";
    public static final String KEY_REWARD_NUMBER = "number";

    public static final String TABLE_THEATERS = "theaters";
    /**
     * Each theater has two identifiers, theater_id and tms_id, and both are stored as TEXT.
     */
    public static final String KEY_THEATER_ID = "theater_id";
    public static final String KEY_THEATER_TMS_ID = "tms_id";
    public static final String KEY_THEATER_NAME = "name";
    public static final String KEY_THEATER_ADDRESS1 = "address1";
    public static final String KEY_THEATER_CITY_STATE_ZIP = "city_state_zip";
    public static final String KEY_THEATER_PHONE = "phone";
    public static final String KEY_THEATER_LATITUDE = "latitude";
    public static final String KEY_THEATER_LONGITUDE = "longitude";
    public static final String KEY_THEATER_FEATURED = "featured";

    public static final String TABLE_PURCHASES = "purchases";
    /**
     * _id is the column name the platform's CursorAdapter requires in a cursor, unlike the other
     * purchase keys.
     */
    public static final String KEY_PURCHASE_ID = "_id";
    public static final String KEY_PURCHASE_TRANSACTION_ID = "transaction_id";
    public static final String KEY_PURCHASE_TICKETS_TOTAL = "tickets_total";
    public static final String KEY_PURCHASE_SURCHARGE_TOTAL = "surcharge_total";
    public static final String KEY_PURCHASE_REDEMPTION_CODE = "redemption_code";
    public static final String KEY_PURCHASE_TOTAL = "total";
    public static final String KEY_PURCHASE_MOVIE_TITLE = "movie_title";
    public static final String KEY_PURCHASE_MOVIE_RUNTIME = "movie_runtime";
    public static final String KEY_PURCHASE_THEATER_NAME = "theater_name";
    public static final String KEY_PURCHASE_THEATER_ADDRESS1 = "theater_address1";
    public static final String KEY_PURCHASE_DATE = "purchase_date";
    public static final String KEY_PURCHASE_REMAINING_BALANCE = "remaining_balance";
    public static final String KEY_PURCHASE_MOVIE_ID = "movie_id";
    /**
     * This column has the same name as KEY_THEATER_ID, so a join of purchases and theaters must
     * qualify it with the table name.
     */
    public static final String KEY_PURCHASE_THEATER_ID = "theater_id";
    public static final String KEY_PURCHASE_THEATER_TMS_ID = "theater_tms_id";
    public static final String KEY_PURCHASE_THEATER_REGION = "theater_region";
    public static final String KEY_PURCHASE_THEATER_PHONE = "theater_phone";
    public static final String KEY_PURCHASE_THEATER_FEATURED = "theater_featured";
    public static final String KEY_PURCHASE_THEATER_DOLBY_ATMOS = "theater_dolby_atmos";
    public static final String KEY_PURCHASE_MOVIE_TMS_ID = "movie_tms_id";
    public static final String KEY_PURCHASE_MOVIE_THEATER_NAME = "movie_theater_name";
    public static final String KEY_PURCHASE_MPAA_COMMENT = "mpaa_comment";
    public static final String KEY_PURCHASE_FAN_RATE = "fan_rate";
    public static final String KEY_PURCHASE_FAN_BUZZ_SCORE = "fan_buzz_score";
    public static final String KEY_PURCHASE_FAN_BUZZ_TAG = "fan_buzz_tag";
    public static final String KEY_PURCHASE_PICKUP_NOTE = "pickup_note";
    public static final String KEY_PURCHASE_LINK = "link";
    public static final String KEY_PURCHASE_CLAIM_NOTE = "claim_note";
    public static final String KEY_PURCHASE_TICKET_TYPES = "ticket_types";

    /**
     * IF NOT EXISTS lets onUpgrade rerun this statement on a file that already has the table
     * without raising an error.
     */
    public static final String CREATE_TABLE_MASTER_KEY = "CREATE TABLE IF NOT EXISTS " + TABLE_MASTER_KEY + " ("
            + KEY_MASTER_KEY + " TEXT, " + KEY_MASTER_KEY_CHECK + " TEXT)";

    /**
     * Latitude and longitude are REAL, and featured is TEXT like the other columns. There is no
     * key or unique constraint, so inserting the same theater twice stores two rows.
     */
    public static final String CREATE_TABLE_THEATERS = "CREATE TABLE IF NOT EXISTS " + TABLE_THEATERS + " ("
            + KEY_THEATER_ID + " TEXT, " + KEY_THEATER_TMS_ID + " TEXT, " + KEY_THEATER_NAME + " TEXT, "
            + KEY_THEATER_ADDRESS1 + " TEXT, " + KEY_THEATER_CITY_STATE_ZIP + " TEXT, " + KEY_THEATER_PHONE + " TEXT, "
            + KEY_THEATER_LATITUDE + " REAL, " + KEY_THEATER_LONGITUDE + " REAL, " + KEY_THEATER_FEATURED + " TEXT)";

    /**
     * Starts at the requested version; onUpgrade overwrites it with the version the file had.
     */
    private int oldVersion;
    /**
     * Only onUpgrade sets this, and nothing clears it, so it stays true for the life of this
     * helper.
     */
    private boolean upgradeNeeded;

    protected DatabaseHelper(Context context, String name, int version) {
        // A null factory means cursors come from the platform's default cursor factory.
        super(context, name, null, version);
        this.oldVersion = version;
    }

    /**
     * The CREATE statements of every table, each creating its table only when it is absent.
     */
    protected abstract String[] getCreateStatements();

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate inside a transaction, so an exception from any statement
        // rolls back every table and leaves the file unversioned.
        for (String statement : getCreateStatements()) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: opening a file at version 3 with a helper built for version 5 leaves oldVersion
        // at 3 and needsUpgrade true for the upgrader.
        this.oldVersion = oldVersion;
        this.upgradeNeeded = true;
        // Only absent tables are created, so a column added to an existing table's CREATE
        // statement never reaches files that already hold that table.
        onCreate(db);
    }

    /**
     * True once opening the database found it at an older version.
     */
    public boolean needsUpgrade() {
        return upgradeNeeded;
    }

    /**
     * The version the database had before it was opened; the current version when no upgrade ran.
     */
    public int getOldVersion() {
        return oldVersion;
    }

    /**
     * The same version as getOldVersion, under the name DatabaseUpgradeHelper uses.
     */
    public int getVersion() {
        return oldVersion;
    }
}
