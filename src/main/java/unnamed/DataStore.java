/*
 * Declares the persistence operations a store offers: inserting, updating, finding and deleting
 * several record kinds, listing entries by state, key-based lookups and readiness checks. Some
 * inserts and updates return a long or int, others a boolean, and queryAll exposes a raw Cursor.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

public interface DataStore {

    long insertRecord(ContactDetails record);
    long insertEntry(CreditCard entry, long mediaType);
    boolean insertClick(DatedItem datum);
    boolean insertSession(Reward time);
    boolean insertUser(Theater session);
    boolean insertImpression(Order impression);

    int updateRecord(ContactDetails record);
    int updateEntry(CreditCard entry, long movieId);
    boolean updateClick(DatedItem datum);
    boolean updateSession(Reward time);

    ContactDetails findRecordById(long rowId);
    ContactDetails findRecordByKey(long key);

    List listAll();
    List listArchived();
    List listPending();
    List listSent();
    Map mapAll();

    boolean removeById(long datumId);
    void removeKey(String theKey);
    boolean deleteSession(Reward time);
    boolean deleteClick(DatedItem datum);
    boolean isReady();
    boolean isOpen();
    boolean isEmpty();
    boolean hasKey(String key);
    String lookupValue(String key);
    Cursor queryAll();
    Map lookupMany(@SuppressWarnings("rawtypes") List keys);
}
