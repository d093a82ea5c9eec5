/*
 * Moves an encrypted app database forward after a version change. upgradeIfNeeded opens it once,
 * then picks one migration by the helper's old version. For versions up to 6, a saved record read
 * through a store opened with the salt as key is written back through a store opened with the real
 * key. For version 7, archived rewards are rewritten through AppStorageManager. Stores and DAOs
 * come from package-private factory methods, which a subclass in the same package can override.
 */
package unnamed;

import android.content.Context;

import com.brabelio.util.BrabelioDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUpgrader {

	byte[] salt;
	byte[] key;

	public DatabaseUpgrader(byte[] key, byte[] salt) {
		this.salt = salt;
		this.key = key;
	}

	public void upgradeIfNeeded(Context context) {
		DatabaseHelper helper = createOpenHelper(context);
		// Opening the database lets the helper run its create/upgrade callbacks
		// before the upgrade state is checked.
		helper.getWritableDatabase().close();
		if (helper.needsUpgrade()) {
			Log2.log("DatabaseUpgradeHelper detects upgrade needed");
			upgradeFromVersion(context, helper);
		} else {
			Log2.log("DatabaseUgrapdeHelper no upgrades needed");
		}
	}

	void upgradeFromVersion(Context context, DatabaseHelper helper) {
		// The branches exclude each other: versions up to 6 get only the salt migration, version 7
		// only the reward pass, and later versions neither.
		if (helper.getOldVersion() <= 6) {
			upgradeSalt(context, 2);
		} else if (helper.getOldVersion() <= 7) {
			encryptRewardNumbers(context, helper);
		}
	}

	private void encryptRewardNumbers(Context context, DatabaseHelper helper) {
		Log2.log("encryptRewardsNumber");
		DataStore session = openSession(context, key, salt);
		List<Reward> rewards = session.listArchived();
		if (rewards != null) {
			// The loop walks a snapshot separate from the list listArchived returned.
			List<Reward> localRewards = new ArrayList<Reward>(rewards);
			AppStorageManager recordDao = openRecordDao(context, session);
			for (Reward reward : localRewards) {
				recordDao.updateReward(reward, context);
			}
		}
	}

	void upgradeSalt(Context context, long tmp) {
		Log2.log("DatabaseUpgradeHelper detects salt upgrade");
		// Salt is passed in the key position, so this first store is opened with the salt as its
		// key.
		DataStore session = openSession(context, salt, salt);
		AppStorageManager recordDao = openRecordDao(context, session);
		ContactDetails lastGoodData = recordDao.getRecordFor(tmp);
		if (lastGoodData == null) {
			// Falls back to the other record id: asking for 2 tries 1 next, and any other id tries
			// 2.
			lastGoodData = recordDao.getRecordFor(tmp == 2L ? 1L : 2L);
		}
		session.isReady();
		if (lastGoodData != null) {
			Log2.log("DatabaseUpgradeHelper found:" + lastGoodData.url);
			session = openSession(context, key, salt);
			recordDao = openRecordDao(context, session);
			// The same object is saved twice through the key-opened store, first with timestamp 1
			// and then 2, and keeps 2 afterwards.
			lastGoodData.timestamp = 1;
			recordDao.saveRecord(lastGoodData);
			lastGoodData.timestamp = 2;
			recordDao.saveRecord(lastGoodData);
		}
	}

	DatabaseHelper createOpenHelper(Context context) {
		return new BrabelioDatabaseOpenHelper(context);
	}

	DataStore openSession(Context context, byte[] key, byte[] salt) {
		// The session is always opened with the stored salt field.
		DataStore session = new TicketDatabaseFactory().createStore(context, key, this.salt, "");
		return session;
	}

	AppStorageManager openRecordDao(Context context, DataStore session) {
		return new AppStorageManager(context, session);
	}

}
