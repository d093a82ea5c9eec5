/*
 * Stores ticket purchases, encrypted card and contact entries, reward entries and theater entries
 * in a local SQLite database, and rebuilds domain objects from them. Each operation wraps its work
 * in open() and close(). These share a reference count, so the handle closes only when every
 * nested open has been matched, as when insertUser calls lookupValue before its own insert.
 * Construction loads or creates a master key: the stored row pairs the key with the key encrypted
 * under itself, and decrypting that check value decides whether the shared encryptor is marked
 * valid. Sensitive text goes through the encryptor on write and back on read. Most other values
 * are stored as text, with "N/A" marking missing purchase fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brabelio.util.BrabelioDatabaseOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class TicketDatabaseAdapter implements DataStore {
    private static final String TAG             = "FanDBAdapter";
    /**
     * Key handed to the separate Encryptor that findRecordByKey builds on every call; the shared
     * encryptor is built from the constructor's setKey argument instead.
     */
    private byte[] key;

    /**
     * Number of open() calls not yet matched by close(). close() only shuts the handle when this
     * returns to exactly zero, so each open() must be matched by one close().
     */
    private int                           openCount = 0;
    /**
     * Set by open() and left in place after close(); queryAll reads it directly without opening.
     */
    private SQLiteDatabase                database;
    /**
     * Shared encryptor whose master key and valid flag come from fetchMasterKey during
     * construction; insertEntry and insertRecord return -1 while it is not valid.
     */
    private Encryptor                  encryptor;
    private DatabaseHelper openHelper;

    /**
     * setKey seeds the shared encryptor and key is kept for findRecordByKey; construction touches
     * the database once, through fetchMasterKey.
     */
    public TicketDatabaseAdapter(Context context, byte[] setKey, byte[] key) {
        encryptor = new Encryptor(setKey);
        // The helper has to exist before the next line, because fetchMasterKey calls open(), which
        // asks it for the writable database.
        openHelper = new BrabelioDatabaseOpenHelper(context);
        // Valid when the stored check value decrypts back to the key or a new key was stored. An
        // exception reaching fetchMasterKey's outer handler leaves it invalid, while one thrown
        // during the decryption itself does not.
        encryptor.setValid(fetchMasterKey(encryptor));
        this.key = key;
    }

    /**
     * Increments the count before trying, so even a failed attempt must be matched by close(). On
     * SQLiteException the helper is closed and the error logged, and database keeps whatever
     * handle it held before, which is null if no open has ever succeeded. Returns this so calls
     * can be chained.
     */
    private DataStore open() {
        Logger.logInfo(TAG, "open() called");
        this.openCount++;
        try {
            database = openHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            Logger.logInfo(TAG, "open() Exception");
            // Closing the helper lets the next open() start a fresh attempt; the count still
            // includes this failed call.
            openHelper.close();
            Logger.logError("ticketapp", "Exception while trying to open database: " + ex.getMessage());
        }

        return this;

    }

    /**
     * Decrements first, then shuts the handle only when no other open() is outstanding; otherwise
     * it logs a warning and leaves the connection to the outer caller.
     */
    private void close() {
        this.openCount--;
        Logger.logInfo(TAG, "close() called");
        Logger.logInfo(TAG, String.format("openConnectionscount [%s]", openCount));
        // Example: lookupValue inside insertUser opens (count 1) and closes (0, handle shut), then
        // insertUser opens again (1) and closes (0). In fetchMasterKey's empty branch,
        // storeMasterKey moves the count from 1 to 2 and back to 1, so only fetchMasterKey's own
        // close() shuts the handle.
        if (database != null && openCount == 0) {
            database.close();
        } else {
            Logger.logWarning("mDatabase null, or still in use, couldn't close DB");
        }
    }

    /**
     * Reads the master key into helper from the first row of the master key table, or creates and
     * stores a new key when the table is empty, and returns whether the key can be used. Column 0
     * holds the key, then '@' and a value from AppConfig. Column 1 holds the key encrypted under
     * itself. storeMasterKey writes both.
     */
    private boolean fetchMasterKey(Encryptor helper) {
        boolean ret = false;
        try {
            open();
            // Only the first row is read; storeMasterKey empties the table before inserting, so
            // normally there is just one.
            Cursor pulldown = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, null);
            if (pulldown != null && pulldown.getCount() > 0) {
                pulldown.moveToFirst();
                String serial = pulldown.getString(0);
                String cookie = pulldown.getString(1);
                // This close() balances the open() above in the branch where a row exists; the
                // empty branch closes further down, after storeMasterKey.
                pulldown.close();
                close();
                // Only the text before the first '@' is the key: a stored "k1@s" gives tags[0] =
                // "k1", and a value with no '@' yields the whole string.
                String[] tags = serial.split("@");
                if (tags != null && tags[0] != null) {
                    try {
                        helper.setMasterKey(tags[0]);
                        // The check value is the key encrypted under itself, so decrypting it with
                        // the key just set must give the key back, compared ignoring case. A
                        // mismatch marks helper invalid and returns false at once.
                        if (!helper.decrypt(cookie).equalsIgnoreCase(tags[0])) {
                            helper.setValid(false);
                            return ret;
                        }
                    } catch (Exception ex) {
                        // A decryption exception is only logged: the key is set again below and
                        // the method still returns true, which the callers turn into a valid
                        // encryptor.
                        Logger.logWarning("ticketapp", "fetchMK() SQLite exception: " + ex.getLocalizedMessage());
                    }
                    helper.setMasterKey(tags[0]);
                }
                // Reached both when the check passes and when decryption threw.
                ret = true;
            } else {
                if (pulldown != null) {
                    pulldown.close();
                }
                // No row yet, so a fresh key from Encryptor.generateMasterKey is stored.
                // storeMasterKey always sets it on the shared encryptor rather than on helper. Its
                // own open/close nests inside the open above, so the close() that follows brings
                // the count back down.
                ret = storeMasterKey(Encryptor.generateMasterKey());
                helper.setValid(ret);
                close();
            }
        } catch (Exception ex) {
            // Any other exception is logged and false is returned.
            Logger.logWarning("ticketapp", "fetchMK() SQLite exception: " + ex.getLocalizedMessage());
        }

        return ret;
    }

    /**
     * Makes masterKey the shared encryptor's key, then replaces the whole master key table with
     * one row: the key plus '@' and a configured value, and the key encrypted under itself, which
     * fetchMasterKey later decrypts to verify. Returns false when encryption fails, with nothing
     * written, or on SQLException.
     */
    private boolean storeMasterKey(String masterKey) {
        encryptor.setMasterKey(masterKey);
        String masterKeyEncrypted;
        try {
            // Encrypting before opening means an encryption failure returns without touching the
            // database or the open count.
            masterKeyEncrypted = encryptor.encrypt(masterKey);
        } catch (Exception ex) {
            Logger.logWarning("ticketapp", "storeMK(): " + ex.getLocalizedMessage());
            return false;
        }

        ContentValues initialValues = new ContentValues();
        try {
            open();
            // "1=1" matches every row, so the table is emptied first and fetchMasterKey's read of
            // the first row sees this key.
            database.delete(BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, "1=1", null);
            // The key must not contain '@', since fetchMasterKey keeps only the text before the
            // first one.
            initialValues.put(BrabelioDatabaseOpenHelper.KEY_MASTER_KEY, masterKey + '@' + AppConfig.FrdiPassword);
            initialValues.put(BrabelioDatabaseOpenHelper.KEY_MASTER_KEY_CHECK, masterKeyEncrypted);
            database.insert(BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, null, initialValues);
        } catch (SQLException ex) {
            Logger.logWarning("ticketapp", "storeMK() SQLite exception: " + ex.getLocalizedMessage());
            return false;
        } finally {
            // Balances the open() even when the delete or insert throws.
            close();
        }

        return true;
    }

    /**
     * Returns the id-to-theater map from loadTheatres, which is null rather than empty when the
     * table has no rows.
     */
    @Override
    public Map mapAll() {
        return loadTheatres();
    }

    /**
     * Empties the master key table on every call and returns true unless the delete throws
     * SQLException; nothing is read.
     */
    @Override
    public boolean isReady() {
        try {
            open();
            database.delete(BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, "1=1", null);
            return true;
        } catch (SQLException ex) {
            Logger.logWarning("ticketapp", "storeMK() SQLite exception: " + ex.getLocalizedMessage());
            return false;
        } finally {
            close();
        }
    }

    /**
     * Each element must be an Order, or the cast throws ClassCastException and stops the loop with
     * earlier inserts already written. The result maps each confirmation number to whether its
     * insert succeeded; a repeated confirmation number keeps the last result.
     */
    @Override
    public Map lookupMany(List records) {
        Map map = new HashMap<>();
        for (Object record: records) {
            Order obj = (Order) record;
            boolean success = insertImpression(obj);
            map.put(obj.getConfirmationNumber(), success);
        }
        return map;
    }

    /**
     * Deletes every purchase whose confirmation number is in the comma-separated list, binding
     * each key as a parameter. Example: "'A1', B2" gives keys A1 and B2, placeholders "?,?" and
     * the clause confirmation IN ( ?,? ).
     */
    @Override
    public void removeKey(String list) {
        long numRowsDel = 0;
        String[] confirmations = splitKeyList(list);
        // One '?' per key, so the placeholder count always equals the number of arguments passed
        // to delete.
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < confirmations.length; i++) {
            if (i > 0) {
                placeholders.append(',');
            }
            placeholders.append('?');
        }
        open();
        numRowsDel = database.delete(BrabelioDatabaseOpenHelper.TABLE_PURCHASES, BrabelioDatabaseOpenHelper.KEY_PURCHASE_CONFIRMATION +
                " IN ( " + placeholders + " )", confirmations);
        Logger.logInfo(TAG, "The number of rows deleted :" + numRowsDel);
        close();
    }

    /**
     * Splits on every comma and trims each piece. It strips one pair of matching outer single or
     * double quotes and turns doubled quotes inside into single ones, so 'it''s' becomes it's.
     * Commas inside quotes still split: 'a,b' gives 'a and b' with those quote characters kept.
     * Null input, and pieces that end up empty such as '' or blanks, add nothing.
     */
    private static String[] splitKeyList(String list) {
        List<String> keys = new ArrayList<String>();
        if (list != null) {
            for (String token : list.split(",")) {
                String value = token.trim();
                // The length check stops a lone quote character from counting as both opening and
                // closing quote, where substring(1, 0) would throw.
                if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                    value = value.substring(1, value.length() - 1).replace("''", "'");
                } else if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1).replace("\"\"", "\"");
                }
                if (value.length() > 0) {
                    keys.add(value);
                }
            }
        }
        return keys.toArray(new String[0]);
    }

    /**
     * Flattens an order, its performance's movie and theater, the card and the barcode into one
     * purchase row, and returns whether the insert produced a row id. The session, its
     * performance, movie, theater and the theater's address are dereferenced without checks, so
     * they must be non-null.
     */
    @Override
    public boolean insertImpression(Order session) {
        Movie2 movie = session.getPerformance().getMovie();
        Theater theater = session.getPerformance().getTheater();

        // listAll turns this marker back into 0 for the numeric columns it checks.
        String noValue = "N/A";

        // Formats for the performance date and time
        SimpleDateFormat purchaseDate = new SimpleDateFormat("MM/dd/yyyy");
        // Both formats use the default locale and time zone. The show time repeats the date before
        // a 12-hour clock time with an am/pm marker, and listAll tries to parse it back.
        SimpleDateFormat movieTime = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        

        ContentValues initialValues = new ContentValues();

        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_CONFIRMATION, session.getConfirmationNumber());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_TRANSACTION_ID, session.getTransactionId() != null ? session.getTransactionId() : noValue);
        // %f always prints six decimals, so 11.5 is stored as "11.500000"; listAll reads these
        // back with Double.parseDouble.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_TICKETS_TOTAL, String.format("%f", session.getTicketsTotal()));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_SURCHARGE_TOTAL, String.format("%f", session.getSurchargeTotal()));
        // A quantity of 0 is stored as N/A and read back by listAll as 0.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_QUANTITY, session.getTotalTicketQuantity() != 0 ? String.format("%d", session.getTotalTicketQuantity()) : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_REDEMPTION_CODE, session.getRedemptionCode() != null ? session.getRedemptionCode() : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_TOTAL, String.format("%f", session.getTotal()));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_REMAINING_BALANCE, String.format("%f", session.getRemainingBalance()));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_TITLE, movie.getTitle() != null ? movie.getTitle() : noValue);
        // Runtimes of zero or less become N/A, which listAll reads back as 0.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_RUNTIME, movie.getRuntime() > 0 ? String.format("%d", movie.getRuntime()) : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MPAA_RATING, movie.getMpaaRating() != null ? movie.getMpaaRating() : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_NAME, theater.getName() != null ? theater.getName() : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_ADDRESS1, theater.getAddress().getAddress1());
        // Both columns come from the same performance time; when it is null each holds N/A.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_SHOW_DATE, session.getPerformance().getTime() != null ? purchaseDate.format(session.getPerformance().getTime()) : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_SHOW_TIME, session.getPerformance().getTime() != null ? movieTime.format(session.getPerformance().getTime()) : noValue);
        // N/A when the card or its type is missing; otherwise CreditCard.typeName supplies the
        // text.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_TYPE, session.getCreditCard() != null && session.getCreditCard().getType() != null ?
        CreditCard.typeName(session.getCreditCard().getType()) : noValue);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_REF, movie.getMovieId() != null ? movie.getMovieId() : noValue);
        // Set the last digits of the CC to MaskedCCNumber
        String cc = session.getCreditCard() != null && session.getCreditCard().getNumber() != null ?
        session.getCreditCard().getNumber() : noValue ;
        String maskedCCNumber = cc;
        // Values longer than six characters keep only their last four behind six asterisks, so a
        // 16-digit number becomes ten characters. Shorter values, including N/A, are stored
        // unchanged.
        if (maskedCCNumber.length() > 6) {
            maskedCCNumber = "******" + maskedCCNumber.substring(maskedCCNumber.length() - 4);
        }
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MASKED_CARD, maskedCCNumber);
        // Store today's date
        GregorianCalendar calendar = new GregorianCalendar();
        // The addition runs before the string concatenation because it comes first left to right.
        // Calendar.MONTH counts from 0, hence the +1, and nothing is zero-padded: month index 0,
        // day 5 gives "1/5/" and the year. listAll still reads this with MM/dd/yyyy, since
        // SimpleDateFormat parsing accepts fewer digits than the pattern letters.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_DATE, calendar.get(Calendar.MONTH)+1 + "/" + calendar.get(Calendar.DAY_OF_MONTH)+ "/" +calendar.get(Calendar.YEAR));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_ID, theater.getId());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_TMS_ID, theater.getTmsId());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_REGION, theater.getRegion());
        // Booleans are stored as "true"/"false" text, which listAll reads back with
        // Boolean.parseBoolean.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_FEATURED, "" + theater.isFeatured());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_THEATER_DOLBY_ATMOS, "" + theater.hasDolbyAtmos());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_ID, movie.getMovieId());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_TMS_ID, movie.getTmsId());

        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MPAA_COMMENT, movie.getMpaaComment());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_GENRE, movie.getGenre());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_SYNOPSIS, movie.getSynopsis());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_SYNOPSIS_LONG, movie.getSynopsisLong());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_FAN_RATE, movie.getFanRateNum());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_FAN_BUZZ_SCORE, movie.getFanBuzzScore());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_FAN_BUZZ_TAG, movie.getFanBuzzTag());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_FORMAT, movie.getFormat());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_MOVIE_THEATER_NAME,movie.getTheaterName());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_PICKUP_NOTE,session.getPickupNote());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_CITY, theater.getAddress().getCity());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_STATE, theater.getAddress().getState());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_POSTAL_CODE, theater.getAddress().getPostalCode());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_CONFIRMATION_MESSAGE, session.getConfirmationMessage());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_BARCODE, "http://ticketapp.example");
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_CLAIM_NOTE, session.getClaimNote());
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_TICKET_TYPES, session.getTicketTypesSummary());

        String mc = noValue;
        if (session.getMobileBarcode() != null) {
        mc = session.getMobileBarcode().getValue();
        }
        // ContentValues keeps one value per column, so this replaces the barcode value put
        // earlier. The row stores the mobile barcode's value, or N/A when the order has none.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_PURCHASE_BARCODE, mc);

        long rowID = 0;
        open();
        // insert returns -1 on failure instead of throwing, which the next line turns into false.
        rowID = database.insert(BrabelioDatabaseOpenHelper.TABLE_PURCHASES, null, initialValues);
        close();
        return rowID >= 0 ? true : false;
    }

    /**
     * Writes one encrypted card row under account id 1 or 2 and returns the new row id, or -1 when
     * the encryptor is not valid or the insert fails.
     */
    @Override
    public long insertEntry(CreditCard entry, long timestamp) {
        if (!encryptor.isValid()) {
            return -1;
        }

        // Any id other than 1 is folded into 2, so 0, 2 and 7 all write id 2 and this method uses
        // at most two ids.
        if (timestamp != 1) {
            timestamp = 2;
        }

        ContentValues initialValues = new ContentValues();
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID, timestamp);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_NUMBER, encryptor.encrypt(entry.getNumber()));
        // Expiry is encrypted as month/year without padding, so month 3 and year 27 give "3/27".
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_EXPIRY, encryptor.encrypt(String.format("%d/%d", entry.getExpiryMonth(), entry.getExpiryYear())));

        long rowID = -1;

        // Encryption happens above, outside this try, so its exceptions reach the caller; only
        // insert-time exceptions are logged and give -1.
        try {
            open();
            rowID = database.insert(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, null, initialValues);
        } catch (Exception e) {
            Logger.logWarning(TAG, e.getLocalizedMessage());
        } finally {
            close();
        }
        return rowID;
    }

    /**
     * Stores one reward with its number encrypted, its created date as epoch milliseconds and its
     * expired flag as "true"/"false". Returns true only for a positive row id: a failed insert
     * gives -1, and a caught exception leaves 0.
     */
    @Override
    public boolean insertSession(Reward vendor) {
        Logger.logDebug("reward type=" + vendor.getName());
        Logger.logDebug("reward number: [redacted]");
        String encrypted = encryptor.encrypt(vendor.getNumber());
        Logger.logDebug("encrypted reward number: " + encrypted);
        ContentValues cv = new ContentValues();
        cv.put(BrabelioDatabaseOpenHelper.KEY_REWARD_PROGRAM, vendor.getProgram());
        cv.put(BrabelioDatabaseOpenHelper.KEY_REWARD_NUMBER, encrypted);
        // listPending and listArchived rebuild the Date from this column's text with
        // Long.parseLong.
        cv.put(BrabelioDatabaseOpenHelper.KEY_REWARD_CREATED, vendor.getCreatedDate().getTime());
        cv.put(BrabelioDatabaseOpenHelper.KEY_REWARD_NAME, vendor.getName());
        cv.put(BrabelioDatabaseOpenHelper.KEY_REWARD_EXPIRED, (vendor.isExpired() ? "true" : "false"));

        long rowid = 0;
        try {
            open();
            rowid = database.insert(BrabelioDatabaseOpenHelper.TABLE_REWARDS, null, cv);
        } catch (SQLException sqle) {
            Logger.logInfo(TAG, "insertReward() - SQLite exception: " + sqle.getLocalizedMessage());
        } catch (Exception e) {
            Logger.logInfo(TAG, "insertReward() - exception: " + e.getLocalizedMessage());
        } finally {
            close();
        }
        return (rowid > 0) ? true : false;
    }

    /**
     * Re-encrypts number, expiry and card type and overwrites every accounts row with the folded
     * account id, returning how many rows changed. Unlike insertEntry it does not check the
     * encryptor's valid flag, and entry.getType() must be non-null.
     */
    @Override
    public int updateEntry(CreditCard entry, long timestamp) {
        if (timestamp != 1) {
            timestamp = 2;
        }

        // After the folding above, only 1 or 2 can be concatenated into this clause.
        String extraCriterion = "" + BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID + " = " + timestamp;

        ContentValues initialValues = new ContentValues();
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID, timestamp);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_NUMBER, encryptor.encrypt(entry.getNumber()));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_EXPIRY, encryptor.encrypt(String.format("%d/%d", entry.getExpiryMonth(), entry.getExpiryYear())));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_TYPE, encryptor.encrypt(entry.getType().toString()));

        open();
        int numRowsAff = database.update(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, initialValues, extraCriterion, null);
        close();
        return numRowsAff;
    }

    /**
     * Reads every reward row and decrypts its number. Columns are taken by position: 0 program, 1
     * name, 2 number, 4 created milliseconds, 5 expired, and 3 is unused. These follow the table's
     * column order, not the put order in insertSession. Returns null when there are no rows; an
     * exception mid-way is logged and the rewards built so far are returned.
     */
    @Override
    public List listPending() {
        int rewardCount;
        List<Reward> rewards = null;
        Cursor c = null;

        try {
            open();
            c = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_REWARDS, null);

            if (c != null) {
                rewardCount = c.getCount();
                Logger.logDebug("reward count=" + rewardCount);

                if (rewardCount > 0) {
                    rewards = new ArrayList<Reward>(rewardCount);
                    c.moveToFirst();

                    for (int i = 0; i < rewardCount; i++) {
                        if (c != null) {
                            final String program = c.getString(0);
                            final String name = c.getString(1);
                            final String number = c.getString(2);
                            final String stringDate = c.getString(4);
                            final String stringTemp = c.getString(5);
                            Logger.logDebug("reward number before decrypting: " + number);
                            Reward reward = new Reward();
                            reward.setProgram(program);
                            reward.setName(name);
                            reward.setNumber(encryptor.decrypt(number));
                            Logger.logDebug("reward number after decrypting: [redacted]");
                            reward.setCreatedDate(new Date(Long.parseLong(stringDate)));
                            // Only the exact lowercase text "true" marks the reward expired.
                            reward.setExpired(GeneralUtils.nullToEmpty(stringTemp).equals("true") ? true : false);
                            rewards.add(reward);
                            c.moveToNext();
                        }
                    }
                }
            }
        } catch (SQLException sqle) {
            Logger.logInfo(TAG, "getAllRewards() - SQLite exception: " + sqle.getLocalizedMessage());
        } catch (Exception ex) {
            Logger.logInfo(TAG, "getAllRewards() - Exception: " + ex.getLocalizedMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            close();
        }
        return rewards;
    }

    /**
     * Same row walk and column positions as listPending, but the number column goes into the
     * Reward as stored, without decryption.
     */
    @Override
    public List listArchived() {
        int rewardCount;
        List<Reward> rewards = null;
        Cursor c = null;
        String number;
        try {
            open();
            c = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_REWARDS, null);

            if (c != null) {
                rewardCount = c.getCount();
                Logger.logDebug("reward count=" + rewardCount);

                if (rewardCount > 0) {
                    rewards = new ArrayList<Reward>(rewardCount);
                    c.moveToFirst();

                    for (int i = 0; i < rewardCount; i++) {
                        if (c != null) {
                            final String program = c.getString(0);
                            final String name = c.getString(1);
                            number = c.getString(2);
                            final String stringDate = c.getString(4);
                            final String stringTemp = c.getString(5);

                            Reward reward = new Reward();
                            reward.setProgram(program);
                            reward.setName(name);
                            reward.setNumber(number);
                            reward.setCreatedDate(new Date(Long.parseLong(stringDate)));
                            reward.setExpired(GeneralUtils.nullToEmpty(stringTemp).equals("true") ? true : false);
                            rewards.add(reward);
                            c.moveToNext();
                        }
                    }
                }
            }
        } catch (SQLException sqle) {
            Logger.logInfo(TAG, "getAllRewards() - SQLite exception: " + sqle.getLocalizedMessage());
        } catch (Exception ex) {
            Logger.logInfo(TAG, "getAllRewards() - Exception: " + ex.getLocalizedMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            close();
        }
        return rewards;
    }

    /**
     * Overwrites name, encrypted number, program and expired flag on every reward row whose name
     * and program both match, leaving the created date untouched. Returns true when at least one
     * row changed. Only SQLException is caught.
     */
    @Override
    public boolean deleteSession(Reward category) {
        String criteria = String.format("%s = ? AND %s = ?", BrabelioDatabaseOpenHelper.KEY_REWARD_NAME, BrabelioDatabaseOpenHelper.KEY_REWARD_PROGRAM);
        // String.valueOf turns a null name or program into the text "null", so the clause then
        // matches only rows holding that text.
        String[] criteriaArgs = new String[]{String.valueOf(category.getName()), String.valueOf(category.getProgram())};
        Logger.logDebug("where clause=" + criteria);
        ContentValues args = new ContentValues();
        args.put(BrabelioDatabaseOpenHelper.KEY_REWARD_NAME, category.getName());
        args.put(BrabelioDatabaseOpenHelper.KEY_REWARD_NUMBER, encryptor.encrypt(category.getNumber()));
        args.put(BrabelioDatabaseOpenHelper.KEY_REWARD_PROGRAM, category.getProgram());
        args.put(BrabelioDatabaseOpenHelper.KEY_REWARD_EXPIRED, (category.isExpired() ? "true" : "false"));

        long rowid = 0;
        try {
            open();
            rowid = database.update(BrabelioDatabaseOpenHelper.TABLE_REWARDS, args, criteria, criteriaArgs);
            close();
        } catch (SQLException sqle) {
            Logger.logInfo(TAG, "updateReward() - SQLite exception: " + sqle.getLocalizedMessage());
        }
        return (rowid > 0) ? true : false;
    }

    /**
     * Rebuilds an Order for every purchase row, reading columns by position, so the purchases
     * table's column order must stay in step with these indices. Returns null when the table is
     * empty. Only SQLException is caught: other exceptions, for example from parsing a number
     * column, propagate after the finally block releases the cursor and connection.
     */
    @Override
    public List listAll() {
        List<Order> tickets = null;
        Cursor cursor = null;

        try {
            open();
            cursor = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_PURCHASES, null);
            int numberOfRows = cursor.getCount();

            if (numberOfRows > 0) {
                tickets = CollectionUtils.newArrayList();
                // sdfm0 matches the show date and purchase date written by insertImpression; sdfm1
                // and sdfm2 use the full month name and serve only as fallbacks.
                SimpleDateFormat sdfm0 = new SimpleDateFormat("MM/dd/yyyy");
                SimpleDateFormat sdfm1 = new SimpleDateFormat("MMMM d, yyyyy hh:mm aa");
                SimpleDateFormat sdfm2 = new SimpleDateFormat("MMMM d, yyyyy");

                cursor.moveToFirst();

                for (int i = 0; i < numberOfRows; i++) {

                    Order ticket = new Order(); // Ticket object to be filled
                    // Index 0 is not read; values start at 1.
                    ticket.setConfirmationNumber(cursor.getString(1));
                    ticket.setTransactionId(cursor.getString(2));
                    // N/A, compared ignoring case, becomes 0; any other text must parse as a
                    // number.
                    ticket.setTicketsTotal(cursor.getString(3).equalsIgnoreCase("N/A") ? 0 : Double.parseDouble(cursor.getString(3)));
                    ticket.setSurchargeTotal(cursor.getString(4).equalsIgnoreCase("N/A") ? 0 : Double.parseDouble(cursor.getString(4)));
                    ticket.setTotalTicketQuantity(cursor.getString(5).equalsIgnoreCase("N/A") ? 0 : Integer.parseInt(cursor.getString(5)));
                    ticket.setRedemptionCode(cursor.getString(6));
                    // No N/A check here; insertImpression always writes a %f number for the total.
                    ticket.setTotal(Double.parseDouble(cursor.getString(7)));

                    // Set the movie info
                    Movie2 movie = ticket.getPerformance().getMovie();
                    movie.setTitle(cursor.getString(8));
                    movie.setRuntime(cursor.getString(9).equalsIgnoreCase("N/A") ? 0 : Integer.parseInt(cursor.getString(9)));
                    movie.setMpaaRating(cursor.getString(10));

                    // Set the theater info
                    Theater theater = ticket.getPerformance().getTheater();
                    theater.setName(cursor.getString(11));
                    Address2 a = theater.getAddress();
                    a.setAddress1(cursor.getString(12));

                    String date = cursor.getString(13);

                    // Show date: first the MM/dd/yyyy form insertImpression writes, then the
                    // full-month-name form, and the current time if neither parses.
                    try {
                        ticket.getPerformance().setDate(sdfm0.parse(cursor.getString(13)));
                    } catch (Exception ex) {
                        try {
                            ticket.getPerformance().setDate(sdfm2.parse(cursor.getString(13)));
                        } catch (Exception ezx) {
                            Logger.logInfo(TAG, "exception 2:" + ezx.getMessage());
                            ticket.getPerformance().setDate(new Date());
                        }
                    }

                    // Show time: first the whole stored text through the Date(String) constructor.
                    // If that throws, the stored date and time are joined with a space and parsed
                    // with sdfm1, and if that also fails the current time is used.
                    try {

                        String workDate = cursor.getString(14);
                        ticket.getPerformance().setTime(new Date(workDate));

                    } catch (Exception ex) {
                        Logger.logInfo(TAG, "exception:" + ex.getMessage());
                        String workDate = date + " " + cursor.getString(14);
                        try {
                            Logger.logInfo(TAG, "trying:" + workDate);
                            ticket.getPerformance().setTime(
                                    sdfm1.parse(workDate));

                        } catch (Exception ezx) {
                            Logger.logInfo(TAG, "eception 2:"
                                    + ezx.getMessage());
                            ticket.getPerformance().setTime(new Date());
                        }
                    }

                    // Column 16 is the card number as insertImpression stored it, masked when long
                    // enough; column 15 is the card type text.
                    ticket.getCreditCard().setNumber(cursor.getString(16));
                    ticket.getCreditCard().setType(cursor.getString(15));

                    try {
                        ticket.setPurchaseDate(sdfm0.parse(cursor.getString(17)));
                    } catch (ParseException e) {
                        ticket.setPurchaseDate(new Date());
                        e.printStackTrace();
                    }

                    // N/A means no separate amount was stored, so the order total is used; text
                    // that fails to parse is logged and leaves charged unset.
                    if (cursor.getString(18).equals("N/A")) {
                        ticket.setCharged(ticket.getTotal());
                    } else {

                        try {
                            ticket.setCharged(Double.parseDouble(cursor
                                    .getString(18)));
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }

                    KeyValue2 barcode = new KeyValue2();
                    barcode.setValue(cursor.getString(19));
                    ticket.setMobileBarcode(barcode);

                    // Retrieve the additional movie and theater info
                    movie.setMovieId(cursor.getString(20));
                    theater.setId(cursor.getString(21));
                    theater.setTmsId(cursor.getString(22));
                    theater.setRegion(cursor.getString(23));
                    theater.setPhone(cursor.getString(24));
                    theater.setFeatured(Boolean.parseBoolean(cursor.getString(25)));
                    theater.setHasDolbyAtmos(Boolean.parseBoolean(cursor.getString(26)));
                    // Column 27 sets the movie id again after column 20, so column 27's value is
                    // the one kept.
                    movie.setMovieId(cursor.getString(27));
                    movie.setTmsId(cursor.getString(28));
                    // Column 29 goes into a Photo as its image URL and is attached through
                    // setTheater.
                    Photo image = new Photo();
                    image.setImageUrl(cursor.getString(29));
                    movie.setTheater(image);
                    movie.setMpaaComment(cursor.getString(30));
                    movie.setGenre(cursor.getString(31));
                    movie.setSynopsis(cursor.getString(32));
                    movie.setSynopsisLong(cursor.getString(33));
                    movie.setFanRate(cursor.getString(34));
                    final String buzzScoreString = cursor.getString(35);
                    // Null and the text "null" leave the buzz score unset; other text goes through
                    // Float.parseFloat, whose NumberFormatException is not caught here.
                    if (buzzScoreString != null && !buzzScoreString.equalsIgnoreCase("null")) {
                        movie.setFanBuzzScore(Float.parseFloat(cursor.getString(35)));
                    }
                    movie.setFanBuzzTag(cursor.getString(36));
                    final String format = cursor.getString(37);
                    // Format is set only for non-empty text other than "null".
                    if (format != null && !format.equalsIgnoreCase("null") && format.length() > 0) {
                        movie.setFormat(cursor.getString(37));
                    }
                    // Columns are read out of index order: 38 is the pickup note (set below), 39
                    // to 41 city, state and postal code, 42 redemption instructions, 44 claim
                    // note; 43 is not read.
                    a.setCity(cursor.getString(39));
                    a.setState(cursor.getString(40));
                    a.setPostalCode(cursor.getString(41));
                    ticket.setRedemptionInstructions(cursor.getString(42));
                    ticket.setPickupNote(cursor.getString(38));
                    ticket.setClaimNote(cursor.getString(44));

                    // The ticket types summary is parsed as follows: entries are separated by '|',
                    // fields by ',', and each field is "key:value". A field matches a key when its
                    // text contains that key anywhere, and the value is everything after the first
                    // ':'. E.g. "name:Adult,quantity:2,price:11.5,code:A" gives one ConcessionItem. For
                    // "quantity:2" the ':' is at index 8, so substring(9) is "2". A field without
                    // ':' has index -1, so the whole field becomes the value. "name:Barcode" also
                    // sets the code, because it contains "code".
                    String qxt = cursor.getString(45);

                    // interpret the qxt field
                    List<ConcessionItem> orders = new ArrayList<ConcessionItem>();
                    // Null, "null" or empty text gives an empty list, so setTickets always
                    // receives a list, never null.
                    if (qxt != null && !qxt.equalsIgnoreCase("null") && qxt.length() > 0) {
                        StringTokenizer tokenizer = new StringTokenizer(qxt,
                                "|");

                        // StringTokenizer skips empty tokens, so "a||b" gives two items rather
                        // than three and a trailing '|' adds none.
                        while (tokenizer.hasMoreTokens()) {
                            // A new item is made for each entry and added even when none of its
                            // fields matched a key.
                            ConcessionItem to = new ConcessionItem();
                            qxt = tokenizer.nextToken();

                            StringTokenizer detail = new StringTokenizer(qxt,
                                    ",");
                            while (detail.hasMoreTokens()) {
                                final String qxtVar = detail.nextToken();
                                final int index = qxtVar.indexOf(":");
                                final int nextChar = index + 1;

                                // The checks don't stop at the first match, and quantity or price
                                // text that doesn't parse is only logged, leaving that property
                                // unset on the item.
                                if (qxtVar.contains("quantity")) {
                                    try {
                                        to.setQuantity(Integer.parseInt(qxtVar
                                                .substring(nextChar)));

                                    } catch (NumberFormatException ex) {
                                        Logger.logInfo(TAG,
                                                "Exception while setting the ticket quantitiy in order");
                                    }
                                }
                                if (qxtVar.contains("name")) {
                                    to.setName(qxtVar.substring(nextChar));

                                }
                                if (qxtVar.contains("price")) {
                                    try {
                                        to.setPrice(Double
                                                .parseDouble(qxtVar
                                                        .substring(nextChar)));

                                    } catch (NumberFormatException ex) {
                                        Logger.logInfo(TAG,
                                                "Exception while setting price to ticket in Order object");
                                    }

                                }

                                if (qxtVar.contains("code")) {
                                    to.setCode(qxtVar.substring(nextChar));
                                }
                            }
                            orders.add(to);
                        }
                    }
                    ticket.setTickets(orders);

                    // Rows added here stay in the list if a later row throws SQLException, because
                    // the catch below lets the partial list be returned.
                    tickets.add(ticket);

                    cursor.moveToNext();
                }
            }
        } catch (SQLException sqle) {
            Logger.logInfo("ticketapp", "getAllTicketPurchases() - SQLite exception: " + sqle.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return tickets;
    }

    /**
     * Deletes every reward row with this name, whatever its program, and returns true when at
     * least one row was removed. A null name binds as the text "null".
     */
    @Override
    public boolean updateSession(Reward category) {
        String criteria = BrabelioDatabaseOpenHelper.KEY_REWARD_NAME + " = ?";
        String[] criteriaArgs = new String[]{String.valueOf(category.getName())};
        long rowid = 0;
        try {
            open();
            rowid = database.delete(BrabelioDatabaseOpenHelper.TABLE_REWARDS, criteria, criteriaArgs);
        } catch (SQLException sqle) {
            Logger.logInfo(TAG, "deleteReward() - SQLite exception: " + sqle.getLocalizedMessage());
        } finally {
            close();
        }
        return (rowid > 0) ? true : false;

    }

    /**
     * Neither this method nor insertClick nor deleteClick touches the database; each returns
     * false.
     */
    @Override
    public boolean updateClick(DatedItem obj) {
        return false;
    }

    @Override
    public boolean insertClick(DatedItem entry) {
        return false;
    }

    /**
     * Adds a theater row unless one with the same id exists, returning true in both cases and
     * false when the insert fails.
     */
    @Override
    public boolean insertUser(Theater theater) {

        // An existing id returns true without writing, so repeated calls with the same id write it
        // once. lookupValue opens and closes on its own before the open below.
        if (lookupValue(theater.getId()) != null) {
            return true;
        }

        Address2 address = theater.getAddress();
        // City, state and postal code are joined with ", " into one column, which loadTheatres
        // splits again: "Town, XX, 12345" comes back as three parts. A null part is written as the
        // text "null".
        final String mAddress = address.getCity() + ", " + address.getState() + ", " + address.getPostalCode();
        ContentValues cv = new ContentValues();
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_ID, theater.getId());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_TMS_ID, theater.getTmsId());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_LONGITUDE, address.getLongitude());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_LATITUDE, address.getLatitude());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_NAME, theater.getName());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_ADDRESS1, address.getAddress1());
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_CITY_STATE_ZIP, mAddress);
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_PHONE, theater.getPhone());
        // Stored as "true"/"false"; loadTheatres also treats "1" as featured.
        cv.put(BrabelioDatabaseOpenHelper.KEY_THEATER_FEATURED, "" + theater.isFeatured());
        
        open();
        long rowid = database.insert(BrabelioDatabaseOpenHelper.TABLE_THEATERS, null, cv);
        close();
        return rowid < 0 ? false : true;
    }

    /**
     * Deletes the theater rows with this id and returns true when at least one was removed; on
     * SQLException it returns false.
     */
    @Override
    public boolean hasKey(String id) {
        boolean uuidDeleted;
        try {
            open();
            uuidDeleted = database.delete(BrabelioDatabaseOpenHelper.TABLE_THEATERS, BrabelioDatabaseOpenHelper.KEY_THEATER_ID + "=?",
                    new String[]{String.valueOf(id)}) > 0;
            close();
        } catch (SQLException sqle) {
            Logger.logInfo("ticketapp", "removeTheatreID() - SQLite exception: " +
                    sqle.getLocalizedMessage());
            uuidDeleted = false;
        }
        return uuidDeleted;
    }

    @Override
    public boolean deleteClick(DatedItem obj) {
        return false;
    }

    /**
     * Deletes every theater row (a null where clause matches all) and returns true when any were
     * removed, so an already empty table gives false.
     */
    @Override
    public boolean isEmpty() {
        boolean success = false;
        try {
            open();
            int numRowsDeleted = database.delete(BrabelioDatabaseOpenHelper.TABLE_THEATERS, null, null);

            if (numRowsDeleted > 0) {
                success = true;
            }
        } catch (SQLException sqle) {
            Logger.logInfo("ticketapp", "removeAllTheaters() - SQLite exception: " + sqle.getLocalizedMessage());
        } finally {
            close();
        }
        return success;
    }

    /**
     * Returns null; isOpen below returns false whether or not a handle is open.
     */
    @Override
    public List listSent() {
        return null;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    /**
     * Stores contact details in the accounts table under account id 1 or 2, reusing the card
     * columns, all encrypted: phone goes into the card number column, email into the card expiry
     * column and notes into the card type column. Returns -1 without writing when the encryptor is
     * not valid.
     */
    @Override
    public long insertRecord(final ContactDetails r) {
        if (!encryptor.isValid()) {
            return -1;
        }

        // The folding changes the caller's object itself, so r.timestamp may differ after the
        // call.
        if (r.timestamp != 1) {
            r.timestamp = 2;
        }

        ContentValues initialValues = new ContentValues();
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID, r.timestamp);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_STREET, encryptor.encrypt(r.street));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CITY, encryptor.encrypt(r.city));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_NAME, encryptor.encrypt(r.name));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_NUMBER, encryptor.encrypt(r.phone));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_EXPIRY, encryptor.encrypt(r.email));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_TYPE, encryptor.encrypt(r.notes));
        // Flags are stored as "true"/"false"; readers rebuild them with Boolean.valueOf.
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ENABLED, String.valueOf(r.enabled));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_HAS_PHONE, String.valueOf(r.hasPhone));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_URL, encryptor.encrypt(r.url));

        long rowID = -1;

        try {
            open();
            rowID = database.insert(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, null, initialValues);
        } catch (Exception e) {
            Logger.logWarning(TAG, e.getLocalizedMessage());
        } finally {
            close();
        }
        return rowID;
    }

    /**
     * Reads the accounts row for timestamp, decrypting with a new Encryptor built from the
     * constructor's key. fetchMasterKey first checks that Encryptor against the stored master key
     * row, opening and closing the database itself. Returns null when no row matches; if an
     * exception occurs after the row is found, the partly filled object is returned.
     */
    @Override
    public ContactDetails findRecordByKey(final long timestamp) {
        ContactDetails r = new ContactDetails();
        Encryptor helper = new Encryptor(key);
        helper.setValid(fetchMasterKey(helper));

        Cursor cursor = null;
        try {
            open();
            // timestamp is not folded here, so only 1 or 2 can match rows written by insertRecord
            // or insertEntry; 5, for example, finds nothing and gives null.
            cursor = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS + " WHERE " + BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID + " = " + timestamp, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Positions follow the table's column order: 1 street, 2 city, 3 name, 4 phone, 5
                // email, 6 and 7 the two flags, 8 url, 9 notes.
                r.timestamp = cursor.getLong(0);
                r.street = helper.decrypt(cursor.getString(1));
                r.city = helper.decrypt(cursor.getString(2));
                r.name = helper.decrypt(cursor.getString(3));
                r.phone = helper.decrypt(cursor.getString(4));
                r.email = helper.decrypt(cursor.getString(5));
                r.enabled = Boolean.valueOf(cursor.getString(6));
                r.hasPhone = Boolean.valueOf(cursor.getString(7));
                r.url = helper.decrypt(cursor.getString(8));
                r.notes = helper.decrypt(cursor.getString(9));
            } else {
                r = null;
            }
        } catch (Exception ex) {
            Logger.logInfo(TAG, "getAccountEntryOld() - SQLite exception: " + ex.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }

        return r;
    }

    /**
     * Same folding and encryption as insertRecord, overwriting every row with that account id.
     * Returns the number of rows changed, or -1 when the update throws. Encryption runs before the
     * try, so its exceptions reach the caller, and the valid flag is not checked.
     */
    @Override
    public int updateRecord(ContactDetails r) {
        // As in insertRecord, this changes r.timestamp on the caller's object.
        if (r.timestamp != 1) {
            r.timestamp = 2;
        }


        String extraCriterion = "" + BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID + " = " + r.timestamp;

        ContentValues initialValues = new ContentValues();

        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID, r.timestamp);
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_STREET, encryptor.encrypt(r.street));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CITY, encryptor.encrypt(r.city));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_NAME, encryptor.encrypt(r.name));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_NUMBER, encryptor.encrypt(r.phone));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_EXPIRY, encryptor.encrypt(r.email));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_ENABLED, String.valueOf(r.enabled));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_HAS_PHONE, String.valueOf(r.hasPhone));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_URL, encryptor.encrypt(r.url));
        initialValues.put(BrabelioDatabaseOpenHelper.KEY_CARD_TYPE, encryptor.encrypt(r.notes));

        try {
            open();
            return database.update(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, initialValues, extraCriterion, null);
        } catch (Exception e) {
            Logger.logWarning(TAG, e.getLocalizedMessage());
            return -1;
        } finally {
            close();
        }
    }

    /**
     * Deletes accounts rows with exactly this id, without folding it to 1 or 2, and returns true
     * when at least one was removed.
     */
    @Override
    public boolean removeById(long timestamp) {
        long recordsDeleted = 0;
        try {
            open();
            recordsDeleted = database.delete(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID + "=" + timestamp, null);
        } catch (SQLException ex) {
            Logger.logInfo("ticketapp", "removeAccountEntry() SQLite exception: " + ex.getLocalizedMessage());
        } finally {
            close();
        }
        return recordsDeleted > 0;
    }

    /**
     * Queries account id and street for every accounts row through the database field directly,
     * without open() or close(), so it relies on a handle left by an earlier open. The caller
     * closes the returned cursor.
     */
    @Override
    public Cursor queryAll() {
        return database.query(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, new String[] {
            BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID, BrabelioDatabaseOpenHelper.KEY_STREET
        }, null, null, null, null, null);
    }

    /**
     * Same as findRecordByKey, but decrypts with the shared encryptor and does not re-read the
     * master key.
     */
    @Override
    public ContactDetails findRecordById(final long timestamp) {
        ContactDetails r = new ContactDetails();

        Cursor cursor = null;
        try {
            open();
            cursor = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS + " WHERE " + BrabelioDatabaseOpenHelper.KEY_ACCOUNT_ID + " = " + timestamp, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                r.timestamp = cursor.getLong(0);
                r.street = encryptor.decrypt(cursor.getString(1));
                r.city = encryptor.decrypt(cursor.getString(2));
                r.name = encryptor.decrypt(cursor.getString(3));
                r.phone = encryptor.decrypt(cursor.getString(4));
                r.email = encryptor.decrypt(cursor.getString(5));
                r.enabled = Boolean.valueOf(cursor.getString(6));
                r.hasPhone = Boolean.valueOf(cursor.getString(7));
                r.url = encryptor.decrypt(cursor.getString(8));
                r.notes = encryptor.decrypt(cursor.getString(9));
            } else {
                r = null;
            }
        } catch (Exception exc) {
            Logger.logInfo(TAG, "getAccountEntry() - SQLite exception: " + exc.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return r;
    }

    /**
     * Builds a map from theater id to Theater for every theater row, reading columns by name.
     * Returns null when the table has no rows. Only SQLException is caught: a missing or
     * non-numeric longitude or latitude throws from the Double conversion and propagates after the
     * finally block runs.
     */
    public HashMap loadTheatres() {
        Cursor c = null;
        HashMap<String, Theater> theatres = null;

        try {
            open();
            c = database.rawQuery("SELECT * FROM " + BrabelioDatabaseOpenHelper.TABLE_THEATERS, null);
            // Recreate the table if it predates the TMS id column
            if (c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_TMS_ID) == -1) {
                database.execSQL("DROP TABLE IF EXISTS " + BrabelioDatabaseOpenHelper.TABLE_THEATERS);
                database.execSQL(BrabelioDatabaseOpenHelper.CREATE_THEATERS_TABLE);
            }
            int numItems = c.getCount();
            if (numItems > 0) {
                theatres = new HashMap<>();
                c.moveToFirst();
                for (int i = 0; i < numItems; i++) {
                    String UUID = c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_ID));
                    String longitude = c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_LONGITUDE));
                    String latitude = c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_LATITUDE));
                    Theater theater = new Theater();
                    Address2 address = new Address2();
                    theater.setId(UUID);
                    theater.setTmsId(c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_TMS_ID)));
                    theater.setName(c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_NAME)));
                    theater.setPhone(c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_PHONE)));
                    address.setLongitude(new Double(longitude).doubleValue());
                    address.setLatitude(new Double(latitude).doubleValue());
                    address.setAddress1(c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_ADDRESS1)));

                    String city = null;
                    String state = null;
                    String zipcode = null;
                    String tempAddress = c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_CITY_STATE_ZIP));
                    // The combined column is split on a comma plus any following whitespace. One
                    // part sets the city, two set city and state, three add the postal code, and
                    // four or more set none of them.
                    if (!GeneralUtils.isEmpty(tempAddress)) {
                        final String[] aTokens = tempAddress.split(",\\s*");
                        switch (aTokens.length) {
                            case 1:
                                city = aTokens[0];
                                address.setCity(city);
                                break;
                            case 3:
                                // No break here: case 3 sets the postal code and falls into case 2
                                // for state and city, so "Town, XX, 12345" gives postal code
                                // 12345, state XX and city Town.
                                zipcode = aTokens[2];
                                address.setPostalCode(zipcode);
                            case 2:
                                city = aTokens[0];
                                state = aTokens[1];
                                address.setState(state);
                                address.setCity(city);
                                break;
                        }
                    }
                    theater.setAddress(address);
                    // "1" counts as featured, as does any text Boolean.parseBoolean accepts, which
                    // is "true" in any letter case.
                    if (c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_FEATURED)).equals("1")) {
                        theater.setFeatured(true);
                    } else {
                        theater.setFeatured(Boolean.parseBoolean(c.getString(c.getColumnIndex(BrabelioDatabaseOpenHelper.KEY_THEATER_FEATURED))));
                    }
                    // Ids are the map keys, so a repeated id keeps the last row.
                    theatres.put(UUID, theater);
                    c.moveToNext();
                }
            }
        } catch (SQLException sqle) {
            Logger.logInfo("ticketapp", "getAllTheatreIDs() - SQLite exception: " + sqle.getLocalizedMessage());
        } finally {
            Logger.logInfo(TAG, "finally");
            if (c != null) {
                c.close();
            }
            Logger.logInfo(TAG, "closing");
            close();
        }
        return theatres;
    }

    /**
     * Returns the stored theater id equal to key, or null when no row has it; the query is
     * distinct and only the first row is read. A null key binds as the text "null".
     */
    @Override
    public String lookupValue(String key) {
        String uuid = null;
        Cursor c = null;

        try {
            open();
            c = database.query(true, BrabelioDatabaseOpenHelper.TABLE_THEATERS, new String[]{BrabelioDatabaseOpenHelper.KEY_THEATER_ID},
                    BrabelioDatabaseOpenHelper.KEY_THEATER_ID + "=?", new String[]{String.valueOf(key)}, null, null, null, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                uuid = c.getString(0);
            }

        } catch (SQLException sqle) {
            Logger.logInfo("ticketapp", "getTheatreID() - SQLite exception: " + sqle.getLocalizedMessage());
        } finally {
            if (c != null) {
                c.close();
            }
            close();
        }
        return uuid;

    }
}
