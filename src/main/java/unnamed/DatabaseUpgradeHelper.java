/*
 * Copies contact details between record ids while upgrading a database. A store opened with the
 * inherited salt is read, and the result is saved three times into a store opened with the
 * inherited key. upgradeFromVersion decides whether upgradeSalt runs. upgradeSalt opens both
 * stores through openSession, and openSession hands their creation to the DataStoreFactory given
 * to the constructor.
 */
package unnamed;

import android.content.Context;

import com.brabelio.util.RegalDatabaseOpenHelper;

/**
 * Moves the stored records to the new salt when the database is upgraded.
 */
public class DatabaseUpgradeHelper extends DatabaseUpgrader {
    DataStoreFactory factory;

    public DatabaseUpgradeHelper(byte[] user, byte[] pass, DataStoreFactory factory) {
        super(user, pass);
        this.factory = factory;
    }

    @Override
    void upgradeFromVersion(final Context context, final DatabaseHelper databaseHelper) {
        int version = databaseHelper.getVersion();
        // Only databases at version 5 or lower are upgraded: version 5 runs upgradeSalt with id 3,
        // while version 6 does nothing.
        if (version <= 5) {
            upgradeSalt(context, 3L);
        }
    }

    @Override
    void upgradeSalt(final Context context, final long primarykey) {
        Log2.logInfo("DatabaseUpgradeHelper detects salt upgrade");
        DataStore databaseAdapter = openSession(context, salt, salt);
        AppStorageManager recordHelper = openRecordDao(context, databaseAdapter);
        ContactDetails ntrfEntry = recordHelper.getRecordFor(primarykey);
        // When a record exists under id 2, its phone, email and name overwrite those of the
        // primary record, which is created empty if it is missing; when neither record exists
        // nothing is written.
        ContactDetails rentry = recordHelper.getRecordFor(2L);
        if (rentry != null) {
            if (ntrfEntry == null) {
                ntrfEntry = new ContactDetails();
            }
            ntrfEntry.phone = rentry.phone;
            ntrfEntry.email = rentry.email;
            ntrfEntry.name = rentry.name;
        }

        databaseAdapter.isReady();
        if (ntrfEntry != null) {
            // write the record under ids 3, 2 and 1 into the store opened with the key
            DataStore databaseAdapter2 = openSession(context, key, salt);
            AppStorageManager ntrfHelper2 = openRecordDao(context, databaseAdapter2);

            ntrfEntry.timestamp = 3;
            ntrfHelper2.saveRecord(ntrfEntry);
            ntrfEntry.timestamp = 2;
            ntrfHelper2.saveRecord(ntrfEntry);
            ntrfEntry.timestamp = 1;
            ntrfHelper2.saveRecord(ntrfEntry);
        }
    }

    @Override
    DataStore openSession(final Context context, final byte[] hmac, final byte[] iv) {
        return factory.createStore(context, hmac, salt, "");
    }

    @Override
    DatabaseHelper createOpenHelper(final Context context) {
        return new RegalDatabaseOpenHelper(context);
    }
}
