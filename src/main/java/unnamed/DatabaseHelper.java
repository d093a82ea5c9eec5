package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Common base of the app's database open helpers. It remembers the version the database file had
 * when it was opened, so the upgrader can tell after opening whether and from where data must be
 * migrated. An upgrade keeps the existing tables and adds the missing ones.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private int oldVersion;
    private boolean upgradeNeeded;

    protected DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.oldVersion = version;
    }

    /**
     * The CREATE statements of every table, each creating its table only when it is absent.
     */
    protected abstract String[] getCreateStatements();

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : getCreateStatements()) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.oldVersion = oldVersion;
        this.upgradeNeeded = true;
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
