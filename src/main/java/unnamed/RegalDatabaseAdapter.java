/*
 * Stores and reads the app's local SQLite data through one writable connection from
 * RegalDatabaseOpenHelper. The data covers account entries and card entries (encrypted field by
 * field), theater records, ticket purchases, reward memberships and dated notification items. The
 * constructor builds an Encryptor from the passed key bytes and runs the master-key load at once;
 * that load either checks the stored key row against its encrypted check value or, when the key
 * table is empty, generates and stores a new key. Account inserts are refused while the Encryptor
 * is not valid. Most public methods open the database, do one operation and close it again, all
 * through the shared database field. Several readers map columns by position, so table column
 * order must match the indexes they use.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brabelio.util.RegalDatabaseOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Single implementation behind DataStore. Several interface names do not describe what the bodies
 * do, so go by the code: hasKey, isEmpty, isOpen and isReady each delete rows, and the session and
 * click methods handle rewards and notifications.
 */
class RegalDatabaseAdapter implements DataStore {
    private static final String LOG_TAG = "RegalDBAdapter";

    /**
     * Raw key bytes from the constructor's first array, kept so findRecordByKey can build a second
     * Encryptor that is independent of crypto.
     */
    private byte[] key;
    /**
     * Source of every connection; each operation asks it for a writable database and closes that
     * database afterwards.
     */
    private RegalDatabaseOpenHelper dbHelper;
    /**
     * Encryptor for all account and card columns. Its valid flag gates insertRecord and
     * insertEntry, and its master key is replaced by loadMasterKey and storeMasterKey2.
     */
    private Encryptor crypto;
    /**
     * Connection from the most recent openDatabase call. It is reassigned on every open and closed
     * by closeDatabase, so between calls it usually refers to a closed database.
     */
    private SQLiteDatabase database;

    /**
     * Order matters here: crypto and dbHelper must exist before loadMasterKey runs, because that
     * method opens the database and may call storeMasterKey2, which encrypts through this.crypto.
     * key is set last and is only read later by findRecordByKey.
     */
    public RegalDatabaseAdapter(Context paramContext, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    {
        this.crypto = new Encryptor(paramArrayOfByte1);
        this.dbHelper = new RegalDatabaseOpenHelper(paramContext);
        // A failed read, a check value that does not match, or a failed first-time store leaves
        // the valid flag false, so insertRecord and insertEntry then return -1 without writing.
        this.crypto.setValid(loadMasterKey(this.crypto));
        this.key = paramArrayOfByte1;
    }

    /**
     * Puts a writable connection into database and returns this so calls can be chained. On
     * SQLiteException it closes the helper and logs, and it still returns this. In that case
     * database keeps its previous value (null before the first successful open), and the caller's
     * next use of database is where any failure shows up.
     */
    private DataStore openDatabase()
    {
        try
        {
            this.database = this.dbHelper.getWritableDatabase();
            return this;
        }
        catch (SQLiteException localSQLiteException)
        {
            this.dbHelper.close();
            Log2.error("ticketing", "Exception while trying to open database: " + localSQLiteException.getMessage());
        }
        return this;
    }

    /**
     * The null guard covers the case where no open has succeeded yet; closing a database that is
     * already closed is left to SQLiteDatabase.
     */
    private void closeDatabase()
    {
        if (this.database != null)
            this.database.close();
    }

    /**
     * Reads the first row of the master-key table. Column 0 holds "key@suffix" and column 1 holds
     * the key encrypted under itself. The text before the first "@" becomes the master key and the
     * check value is decrypted with it. A result that differs, ignoring case, marks the encryptor
     * invalid and returns false. An empty table leads to generating and storing a new key, and any
     * other exception gives false.
     */
    private boolean loadMasterKey(Encryptor paramEncryptor)
    {
        boolean result = true;
        try
        {
            openDatabase();
            // Selects every column; the code below assumes positions 0 and 1 are the stored key
            // and its check value.
            Cursor localCursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_MASTER_KEY, null);
            String str1;
            String str2;
            if ((localCursor != null) && (localCursor.getCount() > 0))
            {
                localCursor.moveToFirst();
                str1 = localCursor.getString(0);
                str2 = localCursor.getString(1);
                localCursor.close();
                // The connection is closed here, before the key checks, so the early return on a
                // mismatch below does not leave it open.
                closeDatabase();
                // Example: "abc@xyz" gives ["abc", "xyz"] and only "abc" is used. A value with no
                // "@" gives a single element holding the whole string. A null column value throws
                // here, and the outer catch turns that into false.
                String[] arrayOfString = str1.split("@");
                if ((arrayOfString != null) && (arrayOfString[0] != null))
                {
                    try
                    {
                        // The key must be set before decrypt, because decrypt reads the check
                        // value with the current master key.
                        paramEncryptor.setMasterKey(arrayOfString[0]);
                        String str3 = paramEncryptor.decrypt(str2);
                        // The stored check value must decrypt back to the key itself
                        if (!str3.equalsIgnoreCase(arrayOfString[0]))
                        {
                            paramEncryptor.setValid(false);
                            return false;
                        }
                    }
                    catch (Exception localException2)
                    {
                        // An exception from setMasterKey or decrypt is only logged. Flow continues
                        // to set the key again and result stays true, so a check value that cannot
                        // be decrypted ends differently from one that decrypts to a different
                        // string.
                        Log2.warn("ticketing", "fetchMK() SQLite exception: " + localException2.getLocalizedMessage());
                    }
                    paramEncryptor.setMasterKey(arrayOfString[0]);
                }

            }
            else
            {
                if (localCursor != null)
                    localCursor.close();
                // First-run path: a newly generated key is stored, and the valid flag follows
                // whether storing reported success.
                result = storeMasterKey2(Encryptor.generateMasterKey());
                paramEncryptor.setValid(result);
                closeDatabase();
                return result;
            }
        }
        catch (Exception localException1)
        {
            // Covers any failure on the whole path, including a null or closed database after a
            // failed open.
            result = false;
            Log2.warn("ticketing", "fetchMK() SQLite exception: " + localException1.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Installs paramString as crypto's master key, encrypts the key with itself to form the check
     * value, then replaces the whole master-key table with one row. Returns false if encryption
     * throws. Otherwise it returns true once the insert call returns, whatever row id that call
     * reports, and false if an SQLException escapes the delete.
     */
    private boolean storeMasterKey2(String paramString)
    {
        boolean z = false;
        ContentValues localContentValues;
        // The key is set before encrypting so the check value is produced under the key it will
        // later be checked against.
        this.crypto.setMasterKey(paramString);
        String str1;
        try
        {
            String str2 = this.crypto.encrypt(paramString);
            str1 = str2;
        }
        catch (Exception localException2)
        {
            Log2.warn("ticketing", "storeMasterKey(): " + localException2.getLocalizedMessage());
            return z;
        }
        localContentValues = new ContentValues();
        try
        {
            this.openDatabase();
            // "1=1" matches every row, so after the insert below the table holds the single row
            // that loadMasterKey later reads as its first row.
            this.database.delete(RegalDatabaseOpenHelper.TABLE_MASTER_KEY, "1=1", null);
            // The "@" separator pairs with the split in loadMasterKey, which keeps only the text
            // before the first "@" as the key.
            localContentValues.put(RegalDatabaseOpenHelper.KEY_MASTER_KEY, paramString + "@" + AppConfig.FrdiPassword);
            localContentValues.put(RegalDatabaseOpenHelper.KEY_MASTER_KEY_CHECK, str1);
            this.database.insert(RegalDatabaseOpenHelper.TABLE_MASTER_KEY, null, localContentValues);
            this.closeDatabase();
            z = true;
        }
        catch (SQLException localSQLException)
        {
            Log2.warn("ticketing", "storeMasterKey() SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        return z;
    }

    /**
     * Returns -1 without touching the database when the encryptor is not valid. Fields go into
     * columns whose names differ from the fields: street to the email column, city to password,
     * phone to card number, email to card expiration. findRecordById reads them back by position,
     * so the two methods must keep the same mapping.
     */
    @Override
    public long insertRecord(ContactDetails contactDetails)
    {
        long result = -1;

        if (!this.crypto.isValid())
            return result;
        // Normalizes the entry id: any value other than 1 or 3 becomes 2, so 7 or 0 both become 2
        // while 3 stays 3. The caller's object is changed in place, and only 1, 2 or 3 can be
        // written through this method.
        if ((contactDetails.timestamp != 1) && (contactDetails.timestamp != 3))
            contactDetails.timestamp = 2;

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID, contactDetails.timestamp);
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_EMAIL, this.crypto.encrypt(contactDetails.street));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_PASSWORD, this.crypto.encrypt(contactDetails.city));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_NAME, this.crypto.encrypt(contactDetails.name));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_NUMBER, this.crypto.encrypt(contactDetails.phone));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_EXPIRATION, this.crypto.encrypt(contactDetails.email));
        // Booleans are stored as the text "true" or "false", which findRecordById turns back with
        // Boolean.valueOf.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENABLED, String.valueOf(contactDetails.enabled));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_HAS_PHONE, String.valueOf(contactDetails.hasPhone));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_URL, this.crypto.encrypt(contactDetails.url));
        this.openDatabase();
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
        // value is passed straight to the caller.
        result = this.database.insert(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, null, localContentValues);
        this.closeDatabase();

        return result;
    }

    /**
     * Writes only the entry id, card number and expiry, the last two encrypted; other account
     * columns are left to the table's defaults. The id normalizes to 1 or 2: any value other than
     * 1 becomes 2. Returns -1 when the encryptor is not valid, otherwise the insert's row id.
     */
    @Override
    public long insertEntry(CreditCard paramCreditCard, long paramLong)
    {
        long result = -1;
        if (!this.crypto.isValid())
            return result;
        if (paramLong != 1)
            paramLong = 2;

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID, paramLong);
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_NUMBER, this.crypto.encrypt(paramCreditCard.getNumber()));
        // "%d/%d" has no zero padding, so month 3 is written as "3/" followed by the year exactly
        // as getExpiryYear returns it.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_EXPIRATION, this.crypto.encrypt(String.format("%d/%d", paramCreditCard.getExpiryMonth(), paramCreditCard.getExpiryYear())));
        this.openDatabase();
        result = this.database.insert(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, null, localContentValues);
        this.closeDatabase();
        return result;
    }

    /**
     * Deletes account rows whose entry id equals id and reports whether at least one row went. On
     * SQLException the method returns false without calling closeDatabase.
     */
    @Override
    public boolean removeById(long id)
    {
        boolean result = false;

        try
        {
            this.openDatabase();
            // The id is concatenated into the clause, which stays numeric because it comes from a
            // long, for example "<id column>=2".
            int i = this.database.delete(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID + "=" + id, null);
            result = i > 0;
            this.closeDatabase();
            return result;
        }
        catch (SQLException localSQLException)
        {
            Log2.debug("ticketing", "removeAccountEntry() SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Does not open the database itself, so a connection must already be open when it is called;
     * since the other methods close theirs after use, a call made between them finds a closed one.
     * The caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor queryAll()
    {
        return  this.database.query(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, new String[] {RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID, RegalDatabaseOpenHelper.KEY_ACCOUNT_EMAIL }, null, null, null, null, null);
    }

    /**
     * Reads the first account row with the given entry id and decrypts columns 1 to 5 and 8 with
     * crypto, in the mapping insertRecord writes. Returns null when no row matches. If an
     * exception is thrown midway, the partly filled object is returned. The finally block closes
     * the cursor and the connection on every path.
     */
    @Override
    public ContactDetails findRecordById(long id)
    {
        ContactDetails localAccountEntry = new ContactDetails();
        Cursor localCursor = null;
        String str = RegalDatabaseAdapter.LOG_TAG;

        try
        {
            this.openDatabase();
            localCursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_ACCOUNTS + " WHERE " + RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID + " = " + id, null);
            if ((localCursor != null) && (localCursor.getCount() > 0))
            {
                localCursor.moveToFirst();
                // Position 0 is the entry id, which this class keeps in the timestamp field.
                localAccountEntry.timestamp = localCursor.getLong(0);
                localAccountEntry.street = this.crypto.decrypt(localCursor.getString(1));
                localAccountEntry.city = this.crypto.decrypt(localCursor.getString(2));
                localAccountEntry.name = this.crypto.decrypt(localCursor.getString(3));
                localAccountEntry.phone = this.crypto.decrypt(localCursor.getString(4));
                localAccountEntry.email = this.crypto.decrypt(localCursor.getString(5));
                // Boolean.valueOf(String) is true only for "true" ignoring case, so a null or any
                // other text reads back as false.
                localAccountEntry.enabled = Boolean.valueOf(localCursor.getString(6));
                localAccountEntry.hasPhone = Boolean.valueOf(localCursor.getString(7));
                localAccountEntry.url = this.crypto.decrypt(localCursor.getString(8));
            }
            else
                localAccountEntry = null;
        }
        catch (Exception localException)
        {
            Log2.debug(str, "getAccountEntry() - SQLite exception: " + localException.getLocalizedMessage());
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
            this.closeDatabase();
        }
        return localAccountEntry;
    }

    /**
     * Uses the same id normalization and column mapping as insertRecord, and the WHERE clause uses
     * the normalized id. Every row with that id is rewritten, and the number of rows changed is
     * returned, 0 when none matched. Unlike the insert methods it writes without checking whether
     * the encryptor is valid.
     */
    @Override
    public int updateRecord(ContactDetails contactDetails)
    {
        if ((contactDetails.timestamp != 1) && (contactDetails.timestamp != 3))
            contactDetails.timestamp = 2;

        String where = RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID + " = " + contactDetails.timestamp;

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID, contactDetails.timestamp);
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_EMAIL, this.crypto.encrypt(contactDetails.street));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_PASSWORD, this.crypto.encrypt(contactDetails.city));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_NAME, this.crypto.encrypt(contactDetails.name));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_NUMBER, this.crypto.encrypt(contactDetails.phone));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_EXPIRATION, this.crypto.encrypt(contactDetails.email));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENABLED, String.valueOf(contactDetails.enabled));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_HAS_PHONE, String.valueOf(contactDetails.hasPhone));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_URL, this.crypto.encrypt(contactDetails.url));
        Log2.debug("RegalDBAdapter", "email:" + contactDetails.street);
        // The city field is logged only as a fixed mask, or as null when it is absent.
        Log2.debug("RegalDBAdapter", "password:" + (contactDetails.city != null ? "******" : null));
        Log2.debug("RegalDBAdapter", "entry:" + contactDetails.timestamp);
        openDatabase();
        int result = this.database.update(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, localContentValues, where, null);
        closeDatabase();
        return result;
    }

    /**
     * Rewrites the id, card number and expiry of rows matching the normalized id; any value other
     * than 1 becomes 2, as in insertEntry. Returns the number of rows updated.
     */
    @Override
    public int updateEntry(CreditCard creditCard, long paramLong)
    {
        if (paramLong != 1)
            paramLong = 2;

        String where = RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID + " = " + paramLong;

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID, paramLong);
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_NUMBER, this.crypto.encrypt(creditCard.getNumber()));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_ACCOUNT_CARD_EXPIRATION, this.crypto.encrypt(String.format("%d/%d", creditCard.getExpiryMonth(), creditCard.getExpiryYear())));
        this.openDatabase();
        int result = this.database.update(RegalDatabaseOpenHelper.TABLE_ACCOUNTS, localContentValues, where, null);
        closeDatabase();

        return result;
    }

    /**
     * Inserts a theater only when lookupValue finds no row with the same id; an id that already
     * exists returns true without writing. lookupValue opens and closes its own connection before
     * this method opens another. Returns false only when the insert reports -1.
     */
    @Override
    public boolean insertUser(Theater theater)
    {
        boolean result = true;
        if (lookupValue(theater.getId()) == null)
        {
            Address2 theater_address = theater.getAddress();
            // Joins city, state and postal code as "City, State, Zip" so loadTheatres can split
            // them again. A null part becomes the text "null" through string concatenation, so "A,
            // null, null" is stored and read back as those literal strings.
            String address = theater_address.getCity() + ", " + theater_address.getState() + ", " + theater_address.getPostalCode();

            ContentValues contentValue = new ContentValues();
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_ID, theater.getId());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_TMS_ID, theater.getTmsId());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_LONGITUDE, theater_address.getLongitude());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_LATITUDE, theater_address.getLatitude());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_NAME, theater.getName());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_ADDRESS1, theater_address.getAddress1());
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_CITY_STATE_ZIP, address);
            // The phone column receives the chain id; loadTheatres reads that column back into the
            // theater's phone.
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_PHONE, theater.getChainId());
            // Stored as "true" or "false"; loadTheatres also accepts "1" as true.
            contentValue.put(RegalDatabaseOpenHelper.KEY_THEATER_FEATURED, theater.isFeatured()+"");
            openDatabase();
            long id = this.database.insert(RegalDatabaseOpenHelper.TABLE_THEATERS, null, contentValue);
            if (id < 0)
                result = false;

            closeDatabase();
        }
        return result;
    }

    /**
     * Reads every theater row into a map keyed by theater id; a later row with the same id
     * replaces the earlier one. Columns are found by name, so their order does not matter here.
     * Returns null when the table is empty or an SQLException occurs; the finally block closes the
     * cursor and the connection on every path.
     */
    public HashMap loadTheatres()
    {
        HashMap hashMap = null;
        Cursor localCursor = null;
        String str = "ticketing";
        try
        {
            openDatabase();
            localCursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_THEATERS, null);
            // Tables from older versions lack the TMS id column and are recreated
            if (localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_TMS_ID) == -1)
            {
                // Dropping and recreating the table discards every stored theater row along with
                // the old layout.
                this.database.execSQL("DROP TABLE IF EXISTS "  + RegalDatabaseOpenHelper.TABLE_THEATERS);
                this.database.execSQL(RegalDatabaseOpenHelper.CREATE_TABLE_THEATERS);
            }
            int i = localCursor.getCount();
            if (i > 0)
            {
                hashMap = new HashMap();
                localCursor.moveToFirst();
                int j = 0;
                while (j < i)
                {
                    String theatreId = localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_ID));
                    String longitude = localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_LONGITUDE));
                    String latitude = localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_LATITUDE));
                    Theater localTheater = new Theater();
                    Address2 detailTheaterAddress = new Address2();
                    localTheater.setId(theatreId);
                    localTheater.setTmsId(localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_TMS_ID)));
                    localTheater.setName(localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_NAME)));
                    localTheater.setPhone(localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_PHONE)));
                    // new Double parses the stored text; null or non-numeric text throws an
                    // exception that the SQLException catch does not handle, so it leaves this
                    // method after the finally block has run.
                    detailTheaterAddress.setLongitude(new Double(longitude).doubleValue());
                    detailTheaterAddress.setLatitude(new Double(latitude).doubleValue());
                    detailTheaterAddress.setAddress1(localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_ADDRESS1)));
                    String cityStateZip = localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_CITY_STATE_ZIP));
                    if (!GeneralUtils.isEmpty(cityStateZip))
                    {
                        // Splits on a comma followed by any whitespace, so "A, B, 12345" gives
                        // three parts and "A,B" gives two.
                        String[] cityStateZipArray = cityStateZip.split(",\\s*");
                        // Case 3 falls through into case 2, so three parts set postal code, state
                        // and city. Two parts set state and city, one part sets only the city, and
                        // four or more parts set nothing.
                        switch (cityStateZipArray.length)
                        {
                            default:
                                break;
                            case 3:
                                detailTheaterAddress.setPostalCode(cityStateZipArray[2]);
                            case 2:
                                detailTheaterAddress.setState(cityStateZipArray[1]);
                                detailTheaterAddress.setCity(cityStateZipArray[0]);
                                break;
                            case 1:
                                detailTheaterAddress.setCity(cityStateZipArray[0]);
                        }
                    }

                    localTheater.setAddress(detailTheaterAddress);
                    // "1" counts as featured. Otherwise Boolean.parseBoolean is true only for
                    // "true" ignoring case, so "false", "0" or any other text gives false.
                    if (localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_FEATURED)).equals("1"))
                        localTheater.setFeatured(true);
                    else
                        localTheater.setFeatured(Boolean.parseBoolean(localCursor.getString(localCursor.getColumnIndex(RegalDatabaseOpenHelper.KEY_THEATER_FEATURED))));
                    hashMap.put(theatreId, localTheater);

                    localCursor.moveToNext();
                    j++;
                }
            }
        }
        catch (SQLException localSQLException)
        {
            Log2.debug(str, "getAllTheatreIDs() - SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
            closeDatabase();
        }
        return hashMap;
    }

    /**
     * Returns id itself when a theater row with that id exists, otherwise null, including after an
     * SQLException. The id is bound through "?", and String.valueOf turns a null id into the text
     * "null", which is then searched for literally.
     */
    @Override
    public String lookupValue(String id)
    {
        Cursor localCursor = null;
        String str1 = "ticketing";
        String str2 = null;
        try
        {
            openDatabase();
            localCursor = this.database.query(true, RegalDatabaseOpenHelper.TABLE_THEATERS, new String[] { RegalDatabaseOpenHelper.KEY_THEATER_ID }, RegalDatabaseOpenHelper.KEY_THEATER_ID + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
            if (localCursor.getCount() > 0)
            {
                localCursor.moveToFirst();
                str2 = localCursor.getString(0); }
        }
        catch (SQLException localSQLException) {
            Log2.debug(str1, "getTheatreID() - SQLite exception: " + localSQLException.getLocalizedMessage());
            str2 = null;
        }
        finally {
            if (localCursor != null)
                localCursor.close();
            closeDatabase();
        }
        return str2;
    }

    /**
     * Deletes theater rows with the given id and reports whether any were removed, so calling it
     * removes the theater. Returns false on SQLException without calling closeDatabase.
     */
    @Override
    public boolean hasKey(String key)
    {
        boolean result = false;
        try
        {
            openDatabase();
            int valueOfResult = database.delete(RegalDatabaseOpenHelper.TABLE_THEATERS, RegalDatabaseOpenHelper.KEY_THEATER_ID + "=?", new String[] { String.valueOf(key) });
            result = valueOfResult > 0;
            closeDatabase();
            return result;
        }
        catch (SQLException localSQLException)
        {
            Log2.debug("ticketing", "removeTheatreID() - SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Deletes every theater row. Returns true only when at least one row was removed, so an
     * already empty table and a failed delete both give false.
     */
    @Override
    public boolean isEmpty()
    {
        boolean z = false;
        try
        {
            openDatabase();
            int i = this.database.delete(RegalDatabaseOpenHelper.TABLE_THEATERS, null, null);
            z = i > 0;
            closeDatabase();
        }
        catch (SQLException localSQLException)
        {
            Log2.debug("ticketing", "removeAllTheaters() - SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        return z;
    }

    /**
     * Inserts each list element as a purchase through insertImpression and maps its confirmation
     * number to the insert's success. Every element must be an Order or the cast throws. With
     * duplicate confirmation numbers both inserts are attempted, but the map keeps only the later
     * result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map lookupMany(List paramOrderList)
    {
        HashMap orderResultHashMap = new HashMap();
        for (int i = 0; i < paramOrderList.size(); i++)
        {
            Order localOrder = (Order)paramOrderList.get(i);
            boolean impression = insertImpression(localOrder);
            orderResultHashMap.put(localOrder.getConfirmationNumber(), Boolean.valueOf(impression));
        }
        return orderResultHashMap;
    }

    /**
     * Deletes purchases whose confirmation number appears in the comma-separated list, binding
     * each value to its own "?". Example: "'A1','B2'" becomes ["A1","B2"] and the clause "IN ( ?,?
     * )". A null or empty list gives "IN (  )" with no arguments, which SQLite accepts as an empty
     * set, so nothing is deleted.
     */
    @Override
    public void removeKey(String paramString)
    {
        openDatabase();
        List<String> values = splitValueList(paramString);
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < values.size(); i++)
        {
            if (i > 0)
                placeholders.append(",");
            placeholders.append("?");
        }
        // The deleted-row count is only logged; callers get no result.
        Log2.debug("RegalDBAdapter", "The number of rows deleted :" +  this.database.delete(RegalDatabaseOpenHelper.TABLE_PURCHASES, RegalDatabaseOpenHelper.KEY_PURCHASE_CONFIRMATION_NUMBER + " IN ( " + placeholders + " )", values.toArray(new String[values.size()])));
        closeDatabase();
    }

    /**
     * Splits on commas and trims each part. A part wrapped in single or double quotes loses the
     * quotes and has its doubled quote unescaped, so 'O''Neil' becomes O'Neil. Empty parts are
     * skipped. The split happens before unquoting, so a comma inside quotes still splits the
     * value. A bare pair of quotes yields an empty string that is kept.
     */
    private static List<String> splitValueList(String list)
    {
        List<String> values = new ArrayList<String>();
        if (list == null)
            return values;
        for (String part : list.split(","))
        {
            String value = part.trim();
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
                value = value.substring(1, value.length() - 1).replace("''", "'");
            else if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                value = value.substring(1, value.length() - 1).replace("\"\"", "\"");
            else if (value.length() == 0)
                continue;
            values.add(value);
        }
        return values;
    }

    /**
     * Flattens an Order, its performance's movie and theater, and the theater's address into one
     * purchases row; each of these must be non-null or a NullPointerException follows. Missing
     * text values and zero counts become "N/A", which listAll maps back to defaults. Returns true
     * when the insert gives a row id of 0 or more.
     */
    @Override
    public boolean insertImpression(Order paramOrder)
    {
        boolean result = false;
        Performance localPerformance = paramOrder.getPerformance();
        Movie2 localMovie2 = localPerformance.getMovie();
        Theater localTheater = localPerformance.getTheater();
        ContentValues localContentValues = new ContentValues();
        SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_CONFIRMATION_NUMBER,  paramOrder.getConfirmationNumber());
        String tmp10 = "N/A";
        if (paramOrder.getTransactionId() != null)
            tmp10 = paramOrder.getTransactionId();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_TRANSACTION_ID, tmp10);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = Double.valueOf(paramOrder.getTicketsTotal());
        // "%f" writes six decimals, so 12.5 becomes "12.500000"; listAll parses it back with
        // Double.parseDouble.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_TICKETS_TOTAL, String.format("%f", arrayOfObject));
        Object[] arrayOfObject2 = new Object[1];
        arrayOfObject2[0] = Double.valueOf(paramOrder.getSurchargeTotal());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_SURCHARGE_TOTAL, String.format("%f", arrayOfObject2));
        int i = paramOrder.getTotalTicketQuantity();
        String tmp70;
        // A quantity of zero is stored as "N/A", which listAll reads back as 0, so both spellings
        // of zero end the same.
        if (i == 0)
            tmp70 = "N/A";
        else
        {
            Integer[] arrayOfInteger = new Integer[1];
            arrayOfInteger[0] = Integer.valueOf(paramOrder.getTotalTicketQuantity());
            tmp70 = String.format("%d", (Object[]) arrayOfInteger);
        }
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_TICKET_QUANTITY, tmp70);
        String str1 = paramOrder.getRedemptionCode();
        String tmp99 = "N/A";
        if (str1 != null)
            tmp99 = paramOrder.getRedemptionCode();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_REDEMPTION_CODE, tmp99);
        Object[] arrayOfObject3 = new Object[1];
        arrayOfObject3[0] = Double.valueOf(paramOrder.getTotal());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_TOTAL, String.format("%f", arrayOfObject3));
        Object[] arrayOfObject4 = new Object[1];
        arrayOfObject4[0] = Double.valueOf(paramOrder.getRemainingBalance());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_REMAINING_BALANCE, String.format("%f", arrayOfObject4));
        String str2 = localMovie2.getTitle();
        String tmp190 = "N/A";
        if (str2 != null)
            tmp190 = localMovie2.getTitle();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_TITLE, tmp190);
        int j = localMovie2.getRuntime();
        String tmp223;
        // A runtime of zero or less is stored as "N/A", so -5 gives "N/A" and 118 gives "118";
        // listAll turns "N/A" back into 0.
        if (j <= 0)
            tmp223 = "N/A";
        else
        {
            Integer[] arrayOfInteger2 = new Integer[1];
            arrayOfInteger2[0] = Integer.valueOf(localMovie2.getRuntime());
            tmp223 = String.format("%d", (Object[]) arrayOfInteger2);
        }
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_RUNTIME, tmp223);
        String str3 = localMovie2.getMpaaRating();
        String tmp252 = "N/A";
        if (str3 != null)
            tmp252 = localMovie2.getMpaaRating();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_RATING, tmp252);
        String str4 = localTheater.getName();
        String tmp285 = "N/A";
        if (str4 != null)
            tmp285 = localTheater.getName();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_NAME, tmp285);
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_ADDRESS1, localTheater.getAddress().getAddress1());
        Date localDate1 = localPerformance.getTime();
        // The same performance time is stored twice: date only with "MM/dd/yyyy", and date plus
        // 12-hour time with an AM/PM marker. listAll reads the first from column 13 and the second
        // from column 14.
        String tmp320 = "N/A";
        if (localDate1 != null)
            tmp320 = localSimpleDateFormat1.format(localPerformance.getTime());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_PERFORMANCE_DATE, tmp320);
        Date localDate2 = localPerformance.getTime();
        String tmp352 = "N/A";
        if (localDate2 != null)
            tmp352 = localSimpleDateFormat2.format(localPerformance.getTime());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_PERFORMANCE_TIME, tmp352);
        String tmp389;
        // CreditCard.typeName converts the card type for display; a missing card or type is stored
        // as "N/A".
        if ((paramOrder.getCreditCard() != null) && (paramOrder.getCreditCard().getType() != null))
            tmp389 = CreditCard.typeName(paramOrder.getCreditCard().getType());
        else
            tmp389 = "N/A";
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_CARD_TYPE, tmp389);
        String str5 = localMovie2.getMovieId();
        String tmp422 = "N/A";
        if (str5 != null)
            tmp422 = localMovie2.getMovieId();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_ID, tmp422);
        String maskedCCNumber = "N/A";
        if ((paramOrder.getCreditCard() != null) && (paramOrder.getCreditCard().getNumber() != null))
            maskedCCNumber = paramOrder.getCreditCard().getNumber();

        // Only the last four digits of a card number are kept
        if (maskedCCNumber.length() > 6)
            maskedCCNumber = "******" + maskedCCNumber.substring(maskedCCNumber.length() - 4);
        // Example: the 16-character "1234567890123456" is stored as "******3456". A value of six
        // or fewer characters, including "N/A", is stored as it is.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_CARD_NUMBER, maskedCCNumber);
        GregorianCalendar localGregorianCalendar = new GregorianCalendar();
        // The Calendar fields are 2 for MONTH (0-based, hence the +1), 5 for DAY_OF_MONTH and 1
        // for YEAR. The result has no padding, so month 3 day 7 gives "3/7/" followed by the year;
        // listAll's "MM/dd/yyyy" parser still accepts single digits.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_DATE, new StringBuilder().append(1 + localGregorianCalendar.get(2)).append("/").append(localGregorianCalendar.get(5)).append("/").append(localGregorianCalendar.get(1)).toString());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_ID, localTheater.getId());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_TMS_ID, localTheater.getTmsId());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_REGION, localTheater.getRegion());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_FEATURED, localTheater.isFeatured() + "");
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_DOLBY_ATMOS, localTheater.hasDolbyAtmos() + "");
        // The movie id is written twice: here it may be null, while the earlier movie id column
        // holds "N/A" for a missing id.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_DETAIL_ID, localMovie2.getMovieId());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_TMS_ID, localMovie2.getTmsId());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MPAA_COMMENT, localMovie2.getMpaaComment());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_GENRE, localMovie2.getGenre());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_SYNOPSIS, localMovie2.getSynopsis());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_SYNOPSIS_LONG, localMovie2.getSynopsisLong());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_FAN_RATE, localMovie2.getFanRate());
        // getFanBuzzScore returns a float, boxed here; listAll parses the stored value with
        // Float.parseFloat unless it reads null or "null".
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_FAN_BUZZ_SCORE, Float.valueOf(localMovie2.getFanBuzzScore()));
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_FAN_BUZZ_TAG, localMovie2.getFanBuzzTag());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_FORMAT, localMovie2.getFormat());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOVIE_THEATER_NAME, localMovie2.getTheaterName());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_PICKUP_NOTE, paramOrder.getPickupNote());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_CITY, localTheater.getAddress().getCity());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_STATE, localTheater.getAddress().getState());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_THEATER_POSTAL_CODE, localTheater.getAddress().getPostalCode());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_MOBILE_BARCODE, paramOrder.getMobileBarcode() != null ? paramOrder.getMobileBarcode().getValue() : null);
        // ContentValues.put replaces an earlier value for the same key, and the link column is set
        // again below, so only the barcode value or "N/A" reaches the row.
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_LINK, "http://www.movietickets.example");

        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_CLAIM_NOTE, paramOrder.getClaimNote());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_TICKET_TYPES, paramOrder.getTicketTypesSummary());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_PURCHASE_LINK, paramOrder.getMobileBarcode() != null ? paramOrder.getMobileBarcode().getValue() : "N/A");
        openDatabase();
        // insert returns -1 on failure, which leaves result false.
        long id = this.database.insert(RegalDatabaseOpenHelper.TABLE_PURCHASES, null, localContentValues);
        closeDatabase();
        if (id >= 0)
            result = true;
        return result;
    }

    /**
     * Inserts one reward with program, number and name. Returns true when the row id is above
     * zero; a failed insert returns -1, and an SQLException leaves rId at 0, so both give false.
     */
    @Override
    public boolean insertSession(Reward reward)
    {
        long rId = 0;
        ContentValues rewardValues = new ContentValues();
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_PROGRAM, reward.getProgram());
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_NUMBER, reward.getNumber());
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_NAME, reward.getName());
        try
        {
            openDatabase();
            rId = this.database.insert(RegalDatabaseOpenHelper.TABLE_REWARDS, null, rewardValues);
            closeDatabase();
        }
        catch (SQLException sqlEx)
        {
            Log2.debug(LOG_TAG, "insertReward() - SQLite exception: "+sqlEx.getLocalizedMessage());
        }
        return rId > 0;
    }

    @Override
    public boolean updateSession(Reward reward)
    {
        long rId = 0;
        // Rows are matched by both name and program. String.valueOf turns a null field into the
        // text "null", so such a reward matches only rows that hold that literal text.
        String where = String.format("%s = ? AND %s = ?", RegalDatabaseOpenHelper.KEY_REWARD_NAME, RegalDatabaseOpenHelper.KEY_REWARD_PROGRAM);
        String[] whereArgs = new String[] { String.valueOf(reward.getName()), String.valueOf(reward.getProgram()) };
        ContentValues rewardValues = new ContentValues();
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_NAME, reward.getName());
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_NUMBER, reward.getNumber());
        rewardValues.put(RegalDatabaseOpenHelper.KEY_REWARD_PROGRAM, reward.getProgram());
        try
        {
            openDatabase();
            // The update rewrites all three columns of each matching row, and the count of changed
            // rows becomes the result; 0 means no reward matched.
            rId = this.database.update(RegalDatabaseOpenHelper.TABLE_REWARDS, rewardValues, where, whereArgs);
            closeDatabase();
        }
        catch (SQLException sqlEx)
        {
            Log2.debug(LOG_TAG, "updateReward() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        return rId > 0;
    }

    @Override
    public boolean deleteSession(Reward reward)
    {
        long rId = 0;
        // Matches by name only, so every reward sharing that name is deleted, whatever its
        // program.
        String where = RegalDatabaseOpenHelper.KEY_REWARD_NAME + " = ?";
        try
        {
            openDatabase();
            rId = this.database.delete(RegalDatabaseOpenHelper.TABLE_REWARDS, where, new String[] { String.valueOf(reward.getName()) });
            closeDatabase();
        }
        catch (SQLException sqlEx)
        {
            Log2.debug(LOG_TAG, "deleteReward() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        return rId > 0;
    }

    /**
     * Reads every reward row by position: 0 is program, 1 is name, 2 is number, so the table's
     * column order must stay that way. Returns null for an empty table or on any exception; the
     * finally block closes the cursor and the connection on every path.
     */
    @Override
    public List listPending()
    {
        ArrayList arrayList = null;
        Cursor cursor = null;
        try
        {
            this.openDatabase();
            cursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_REWARDS, null);
            if (cursor != null)
            {
                int tmpRows = cursor.getCount();
                if (tmpRows > 0)
                {
                    arrayList = new ArrayList(tmpRows);
                    cursor.moveToFirst();
                    Reward tmpReward =  null;
                    for (int i = 0; i < tmpRows; i++)
                    {
                        if (cursor != null)
                        {
                            tmpReward = new Reward();
                            tmpReward.setProgram(cursor.getString(0));
                            tmpReward.setName(cursor.getString(1));
                            tmpReward.setNumber(cursor.getString(2));
                            arrayList.add(tmpReward);
                            cursor.moveToNext();
                        }
                    }
                }
            }
        }
        catch (SQLException sqlEx)
        {
            Log2.debug(LOG_TAG, "getAllRewards() - SQLite exception: "+sqlEx.getLocalizedMessage());
        }
        catch (Exception exception)
        {
            Log2.debug(LOG_TAG, "getAllRewards() - Exception: "+exception.getLocalizedMessage());
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            this.closeDatabase();
        }
        return arrayList;
    }

    /**
     * Rebuilds every stored purchase as an Order by reading each column by position. Position 0 is
     * skipped, and the indexes run to 45 with 43 unused, so they must match the purchases table
     * layout. Returns null when the table is empty or an SQLException occurs. Other runtime
     * exceptions, such as from parseDouble on column 7, leave the method after the finally block
     * closes the cursor and the connection.
     */
    @Override
    public List listAll() {
      int i = 0;
      List localArrayList = null;
      SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
      SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("MMMM d, yyyyy hh:mm aa");
      SimpleDateFormat localSimpleDateFormat3 = new SimpleDateFormat("MMMM d, yyyyy");
      Cursor localCursor = null;
      try
      {
          openDatabase();
          localCursor = database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_PURCHASES, null);
          int j = localCursor.getCount();

          if (j <= 0)
              return localArrayList;

          localArrayList = CollectionUtils.newArrayList();
          localCursor.moveToFirst();

          while (i < j) {
              Order localOrder = new Order();
              localOrder.setConfirmationNumber(localCursor.getString(1));
              localOrder.setTransactionId(localCursor.getString(2));
              double d1 = 0.0D;
              // Columns 3, 4 and 5 can hold "N/A", which becomes 0 or 0.0 instead of reaching the
              // number parsers.
              if (!localCursor.getString(3).equalsIgnoreCase("N/A"))
                  d1 = Double.parseDouble(localCursor.getString(3));
              localOrder.setTicketsTotal(d1);
              double d2 = 0.0D;
              if (!localCursor.getString(4).equalsIgnoreCase("N/A"))
                  d2 = Double.parseDouble(localCursor.getString(4));
              localOrder.setSurchargeTotal(d2);
              int k = 0;
              if (!localCursor.getString(5).equalsIgnoreCase("N/A"))
                  k = Integer.parseInt(localCursor.getString(5));
              localOrder.setTotalTicketQuantity(k);
              localOrder.setRedemptionCode(localCursor.getString(6));
              // Column 7 has no "N/A" check, so it must always hold a number.
              localOrder.setTotal(Double.parseDouble(localCursor.getString(7)));
              Movie2 localMovie = localOrder.getPerformance().getMovie();
              localMovie.setTitle(localCursor.getString(8));
              int m = 0;
              if (!localCursor.getString(9).equalsIgnoreCase("N/A"))
                  m = Integer.parseInt(localCursor.getString(9));
              localMovie.setRuntime(m);
              localMovie.setMpaaRating(localCursor.getString(10));
              Theater localTheater = localOrder.getPerformance().getTheater();
              localTheater.setName(localCursor.getString(11));
              Address2 localTheaterAddress = localTheater.getAddress();
              localTheaterAddress.setAddress1(localCursor.getString(12));
              String str1 = localCursor.getString(13);

              // The performance date may be stored in either of two formats
              try {
                  // Column 13 is first parsed as "MM/dd/yyyy", the form insertImpression writes,
                  // then with the long month-name pattern. If both fail the performance date
                  // becomes the current moment.
                  Date localDate = localSimpleDateFormat1.parse(localCursor.getString(13));
                  localOrder.getPerformance().setDate(localDate);
              }
              catch (Exception exception1) {
                  try {
                      Date localDate3 = localSimpleDateFormat3.parse(localCursor.getString(13));
                      localOrder.getPerformance().setDate(localDate3);
                  }
                  catch (Exception exception2) {
                      Log2.debug("RegalDBAdapter", "exception 2:" + exception2.getMessage());
                      localOrder.getPerformance().setDate(new Date());
                  }
              }

              try
              {
                  String str4 = localCursor.getString(14);
                  // Column 14 is first parsed with the legacy Date(String) constructor. If that
                  // throws, the date column text is prefixed and the long pattern is tried, for
                  // example column 13 followed by a space and column 14. The final fallback is the
                  // current moment.
                  Date localDate2 = new Date(str4);
                  localOrder.getPerformance().setTime(localDate2);
              }
              catch (Exception exception1)
              {
                  Log2.debug("RegalDBAdapter", "exception:" + exception1.getMessage());
                  String str5 = str1 + " " + localCursor.getString(14);
                  try
                  {
                      Log2.debug("RegalDBAdapter", "trying:" + str5);
                      Date localDate3 = localSimpleDateFormat2.parse(str5);
                      localOrder.getPerformance().setTime(localDate3);
                  }
                  catch (Exception exception2) {
                      Log2.debug("RegalDBAdapter", "eception 2:" + exception2.getMessage());
                      Date time = new Date();
                      localOrder.getPerformance().setTime(time);
                  }
              }

              // Column 16 holds the card number as insertImpression stored it, already masked or
              // "N/A"; column 15 holds the card type text.
              localOrder.getCreditCard().setNumber(localCursor.getString(16));
              localOrder.getCreditCard().setType(localCursor.getString(15));
              try
              {
                  String str9 = localCursor.getString(17);
                  // Column 17 is the purchase date. If it cannot be parsed, the current moment is
                  // used and the stack trace is printed.
                  Date localDate5 = localSimpleDateFormat1.parse(str9);
                  localOrder.setPurchaseDate(localDate5);
              } catch (ParseException localParseException) {
                  Date localDate6 = new Date();
                  localOrder.setPurchaseDate(localDate6);
                  localParseException.printStackTrace();
              }
              // "N/A" in column 18 makes the charged amount equal to the total. Text that is
              // neither "N/A" nor a number leaves charged at whatever the new Order already held.
              // A null column throws at the equals call.
              if (localCursor.getString(18).equals("N/A")) {
                  localOrder.setCharged(localOrder.getTotal());
              } else
              {
                  try
                  {
                      String str10 = localCursor.getString(18);
                      double d3 = Double.parseDouble(str10);
                      localOrder.setCharged(d3);
                  } catch (NumberFormatException localNumberFormatException) {
                      localNumberFormatException.printStackTrace();
                  }
              }
              KeyValue2 localKeyValue = new KeyValue2();
              String str11 = localCursor.getString(19);
              localKeyValue.setValue(str11);
              localOrder.setMobileBarcode(localKeyValue);
              String str12 = localCursor.getString(20);
              localMovie.setMovieId(str12);
              String str13 = localCursor.getString(21);
              // Columns 21 to 26 restore the theater's id, TMS id, region, phone and two boolean
              // flags; the flags parse as true only for "true" ignoring case.
              localTheater.setId(str13);
              String str14 = localCursor.getString(22);
              localTheater.setTmsId(str14);
              String str15 = localCursor.getString(23);
              localTheater.setRegion(str15);
              String str16 = localCursor.getString(24);
              localTheater.setPhone(str16);
              String str17 = localCursor.getString(25);
              boolean bool1 = Boolean.parseBoolean(str17);
              localTheater.setFeatured(bool1);
              String str18 = localCursor.getString(26);
              boolean bool2 = Boolean.parseBoolean(str18);
              localTheater.setHasDolbyAtmos(bool2);
              String str19 = localCursor.getString(27);
              // Column 27 overwrites the movie id set from column 20, so the later column wins.
              localMovie.setMovieId(str19);
              String str20 = localCursor.getString(28);
              localMovie.setTmsId(str20);
              Photo localPhoto = new Photo();
              String str21 = localCursor.getString(29);
              // The image URL from column 29 is wrapped in a Photo and handed to the movie through
              // setTheater.
              localPhoto.setImageUrl(str21);
              localMovie.setTheater(localPhoto);
              String str22 = localCursor.getString(30);
              localMovie.setMpaaComment(str22);
              String str23 = localCursor.getString(31);
              localMovie.setGenre(str23);
              String str24 = localCursor.getString(32);
              localMovie.setSynopsis(str24);
              String str25 = localCursor.getString(33);
              localMovie.setSynopsisLong(str25);
              String str26 = localCursor.getString(34);
              localMovie.setFanRate(str26);
              String str27 = localCursor.getString(35);
              // The literal text "null" is treated like a missing value; anything else must parse
              // as a float or the exception leaves the method.
              if ((str27 != null) && (!str27.equalsIgnoreCase("null"))) {
                  String str28 = localCursor.getString(35);
                  float f = Float.parseFloat(str28);
                  localMovie.setFanBuzzScore(f);
              }
              String str29 = localCursor.getString(36);
              localMovie.setFanBuzzTag(str29);
              String str30 = localCursor.getString(37);
              // The format is set only when the column holds real text, so the movie's own default
              // stays for null, "null" or empty values.
              if ((str30 != null) && (!str30.equalsIgnoreCase("null")) && (str30.length() > 0))
              {
                  String str31 = localCursor.getString(37);
                  localMovie.setFormat(str31);
              }
              String str32 = localCursor.getString(39);
              localTheaterAddress.setCity(str32);
              String str33 = localCursor.getString(40);
              localTheaterAddress.setState(str33);
              String str34 = localCursor.getString(41);
              localTheaterAddress.setPostalCode(str34);
              String str35 = localCursor.getString(42);
              localOrder.setRedemptionInstructions(str35);
              // The pickup note comes from column 38, which sits between the format column and the
              // city column in the positional layout.
              String str36 = localCursor.getString(38);
              localOrder.setPickupNote(str36);
              String str37 = localCursor.getString(44);
              localOrder.setClaimNote(str37);
              String str38 = localCursor.getString(45);
              ArrayList localArrayList1 = new ArrayList();
              // Tickets are stored as "key:value,key:value|key:value,..."
              if ((str38 != null) && (!str38.equalsIgnoreCase("null")) && (str38.length() > 0))
              {
                  String str40 = "|";
                  StringTokenizer localStringTokenizer1 = new StringTokenizer(str38, str40);
                  while (localStringTokenizer1.hasMoreTokens()) {
                      ConcessionItem localConcessionItem = new ConcessionItem();
                      String str41 = localStringTokenizer1.nextToken();
                      String str42 = ",";
                      StringTokenizer localStringTokenizer2 = new StringTokenizer(str41, str42);
                      while (localStringTokenizer2.hasMoreTokens()) {
                          String str43 = localStringTokenizer2.nextToken();
                          // n points just past the first ":"; a token without a colon gives
                          // indexOf -1, so n is 0 and the whole token is used as the value.
                          int n = str43.indexOf(":") + 1;
                          // Keys are matched with contains, not equality, so one token can match
                          // several keys. Example: "quantity:2,name:Adult,price:12.5,code:A" gives
                          // quantity 2, name "Adult", price 12.5 and code "A". A token such as
                          // "name:price" sets the name and also tries a price parse, which fails
                          // and is logged.
                          if (str43.contains("quantity"))
                              try {
                                  int i1 = Integer.parseInt(str43.substring(n));
                                  int i2 = i1;
                                  localConcessionItem.setQuantity(i2);
                              }
                              catch (NumberFormatException localNumberFormatException1)                                {
                                  Log2.debug("RegalDBAdapter", "Exception while setting the ticket quantitiy in order");
                              }

                          if (str43.contains("name"))
                          {
                              String str44 = str43.substring(n);
                              localConcessionItem.setName(str44);
                          }
                          if (str43.contains("price")) {
                              try
                              {
                                  double d4 = Double.parseDouble(str43.substring(n));
                                  Double localDouble = Double.valueOf(d4);
                                  localConcessionItem.setPrice(localDouble);
                              }
                              catch (NumberFormatException localNumberFormatException2)
                              {
                                  Log2.debug("RegalDBAdapter", "Exception while setting price to ticket in Order object");
                              }
                          }
                          if (str43.contains("code"))
                          {
                              String str45 = str43.substring(n);
                              localConcessionItem.setCode(str45);
                          }
                      }
                      // An item is added for every "|" segment, even one whose fields all failed
                      // to parse, so the ticket count equals the segment count.
                      localArrayList1.add(localConcessionItem);
                  }
              }
              localOrder.setTickets(localArrayList1);
              localArrayList.add(localOrder);
              localCursor.moveToNext();
              i++;
          }
      } catch (SQLException localSQLException) {
          Log2.debug("ticketing", "getAllTicketPurchases() - SQLite exception: " + localSQLException.getLocalizedMessage());
      } finally {
          if (localCursor != null)
              localCursor.close();
          closeDatabase();
      }

      return localArrayList;
  }

    @Override
    public boolean insertClick(DatedItem paramDatedItem) {
        // Inserts one notification with title, subtitle, URL, date in milliseconds and the
        // selected label. On success the new row id is written back to the item as its key text,
        // so later deleteClick and updateClick calls can find it. Returns false when the row id is
        // not above zero.
        boolean isAdded = false;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_TITLE, paramDatedItem.getTitle());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_SUBTITLE, paramDatedItem.getSubtitle());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_URL, paramDatedItem.getUrl());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_DATE, paramDatedItem.getDateMillis());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_LABEL, paramDatedItem.getSelectedLabel());
        long rId = 0;
        try
        {
            openDatabase();
            rId = this.database.insert(RegalDatabaseOpenHelper.TABLE_NOTIFICATIONS, null, localContentValues);
            closeDatabase();
        } catch (SQLException sqlEx) {
            Log2.debug(LOG_TAG, "insertNotification() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        if (rId > 0) {
            paramDatedItem.setKey(Long.valueOf(rId).toString());
            isAdded = true;
        }
        return isAdded;
    }

    @Override
    public boolean deleteClick(DatedItem notification) {
        // Deletes notifications whose id column equals the item's key, as set by insertClick.
        // Returns true when at least one row went, false on no match or SQLException.
        long rId = 0;
        String where = RegalDatabaseOpenHelper.KEY_NOTIFICATION_ID + " = ?";
        try {
            openDatabase();
            rId = this.database.delete(RegalDatabaseOpenHelper.TABLE_NOTIFICATIONS, where, new String[] { String.valueOf(notification.getKey()) });
            closeDatabase();
        } catch (SQLException sqlEx) {
            Log2.debug(LOG_TAG, "deleteNotification() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        return rId > 0;
    }

    @Override
    public boolean updateClick(DatedItem notification) {
        // Rewrites the same five fields that insertClick writes, for the row whose id equals the
        // item's key. Returns true when at least one row changed.
        long rId = 0;
        String where = RegalDatabaseOpenHelper.KEY_NOTIFICATION_ID + " = ?";
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_TITLE, notification.getTitle());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_SUBTITLE, notification.getSubtitle());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_URL, notification.getUrl());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_DATE, notification.getDateMillis());
        localContentValues.put(RegalDatabaseOpenHelper.KEY_NOTIFICATION_LABEL, notification.getSelectedLabel());
        try {
            this.openDatabase();
            rId = this.database.update(RegalDatabaseOpenHelper.TABLE_NOTIFICATIONS, localContentValues, where, new String[] { String.valueOf(notification.getKey()) });
            this.closeDatabase();
        } catch (SQLException sqlEx) {
            Log2.debug(LOG_TAG, "deleteNotification() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        return rId > 0;
    }

    @Override
    public List listSent() {
        // Reads every notification by position: 0 title, 1 subtitle, 2 URL, 3 label, 4 millis as
        // text, 5 read flag, which is true only for "true" ignoring case. A null read flag or
        // non-numeric millis throws. The catch-all then returns the list built so far, or null if
        // the table was empty; the cursor and connection are closed on every path.
        List localArrayList = null;
        Cursor localCursor = null;
        try
        {
            this.openDatabase();
            localCursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_NOTIFICATIONS, null);
            if (localCursor != null)
            {
                int i = localCursor.getCount();
                if (i > 0)
                {
                    localArrayList = new ArrayList(i);
                    localCursor.moveToFirst();
                    for (int j = 0; j < i; j++)
                    {
                        if (localCursor != null)
                        {
                            String title = localCursor.getString(0);
                            String subtitle = localCursor.getString(1);
                            String url = localCursor.getString(2);
                            String label = localCursor.getString(3);
                            long time = Long.parseLong(localCursor.getString(4));
                            Date today = new Date(time);
                            boolean isRead = localCursor.getString(5).equalsIgnoreCase("true");

                            localArrayList.add(new DatedItem(title, subtitle, url, label, today, isRead));
                            localCursor.moveToNext();
                        }

                    }
                }
            }
        }
        catch (SQLException localSQLException)
        {
            Log2.debug(LOG_TAG, "getAllNotifications() - SQLite exception: " + localSQLException.getLocalizedMessage());
        }
        catch (Exception localException)
        {
            Log2.debug(LOG_TAG, "getAllNotifications() - Exception: " + localException.getLocalizedMessage());
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
            this.closeDatabase();
        }
        return localArrayList;
    }

    @Override
    public boolean isOpen() {
        // Deletes every notification. Returns true only when at least one row was removed, so an
        // empty table and a failure both give false.
        long result = 0;
        try {
            this.openDatabase();
            result = this.database.delete(RegalDatabaseOpenHelper.TABLE_NOTIFICATIONS, null, null);
            this.closeDatabase();
        } catch (SQLException sqlEx) {
            Log2.debug(LOG_TAG, "deleteAllNotifications() - SQLite exception: " + sqlEx.getLocalizedMessage());
        }
        return result > 0;
    }

    /**
     * Callers receive null, not an empty list.
     */
    @Override
    public List listArchived() {
        return null;
    }

    /**
     * Same result as loadTheatres, including null for an empty table or a failed read.
     */
    @Override
    public Map mapAll()
    {
        return this.loadTheatres();
    }

    /**
     * Works like findRecordById but decrypts with a fresh Encryptor built from the stored key
     * bytes, and also reads column 9 into notes. Building it reruns loadMasterKey, which on an
     * empty key table generates and stores a new master key and installs it on crypto as well.
     * Returns null when no row matches, or the partly filled object on an exception.
     */
    @Override
    public ContactDetails findRecordByKey(long key)
    {
        ContactDetails localAccountEntry = new ContactDetails();
        Encryptor localEncryptor = new Encryptor(this.key);
        localEncryptor.setValid(loadMasterKey(localEncryptor));
        Cursor localCursor = null;
        String str = LOG_TAG;
        try
        {
            this.openDatabase();
            localCursor = this.database.rawQuery("SELECT * FROM " + RegalDatabaseOpenHelper.TABLE_ACCOUNTS + " WHERE " + RegalDatabaseOpenHelper.KEY_ACCOUNT_ENTRY_ID + " = " + key, null);
            if ((localCursor != null) && (localCursor.getCount() > 0))
            {
                localCursor.moveToFirst();
                localAccountEntry.timestamp = localCursor.getLong(0);
                localAccountEntry.street = localEncryptor.decrypt(localCursor.getString(1));
                localAccountEntry.city = localEncryptor.decrypt(localCursor.getString(2));
                localAccountEntry.name = localEncryptor.decrypt(localCursor.getString(3));
                localAccountEntry.phone = localEncryptor.decrypt(localCursor.getString(4));
                localAccountEntry.email = localEncryptor.decrypt(localCursor.getString(5));
                localAccountEntry.enabled = Boolean.valueOf(localCursor.getString(6));
                localAccountEntry.hasPhone = Boolean.valueOf(localCursor.getString(7));
                localAccountEntry.url = localEncryptor.decrypt(localCursor.getString(8));
                localAccountEntry.notes = localEncryptor.decrypt(localCursor.getString(9));
            }
            else
                localAccountEntry = null;
        }
        catch (Exception localException)
        {
            Log2.debug(str, "getAccountEntryOld() - SQLite exception: " + localException.getLocalizedMessage());
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
            this.closeDatabase();
        }
        return localAccountEntry;
    }

    /**
     * Deletes every master-key row and returns true unless an SQLException occurs. crypto keeps
     * its current key in memory. The next loadMasterKey run, in a new adapter or in
     * findRecordByKey, takes the empty-table path and generates a new key.
     */
    @Override
    public boolean isReady()
    {
        try
        {
            openDatabase();
            database.delete(RegalDatabaseOpenHelper.TABLE_MASTER_KEY, "1=1", null);
        }
        catch (SQLException localSQLException) {
            Log2.warn("ticketing", "storeMK() SQLite exception: " + localSQLException.getLocalizedMessage());
            return false;
        }
        finally
        {
            closeDatabase();
        }
        return true;
    }
}
