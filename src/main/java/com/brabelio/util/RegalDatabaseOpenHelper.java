/*
 * Supplies DatabaseHelper with the file name, version and six create statements for this database:
 * master key, accounts, rewards, notifications, the inherited theaters table and purchases. Table
 * names and the column keys shared with BrabelioDatabaseOpenHelper's purchases table are
 * inherited, while the names declared here are specific to this schema. Because every statement
 * uses IF NOT EXISTS, running them again skips tables that already exist and never alters their
 * columns.
 */
package com.brabelio.util;

import android.content.Context;

import unnamed.DatabaseHelper;

/**
 * Opens the partner-chain ticketing database (used by RegalDatabaseAdapter) and holds its table
 * and column names. The adapter reads accounts, rewards, purchases and notifications by column
 * position, so the column order of each CREATE statement is part of the format.
 */
public class RegalDatabaseOpenHelper extends DatabaseHelper {
    public static final String DATABASE_NAME = "regal.db";
    /** Versions up to 5 need the salt move. */
    public static final int DATABASE_VERSION = 6;

    public static final String KEY_ACCOUNT_ENTRY_ID = "entry_id";
    public static final String KEY_ACCOUNT_EMAIL = "email";
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    public static final String KEY_ACCOUNT_NAME = "name";
    public static final String KEY_ACCOUNT_CARD_NUMBER = "card_number";
    public static final String KEY_ACCOUNT_CARD_EXPIRATION = "card_expiration";
    public static final String KEY_ACCOUNT_ENABLED = "enabled";
    public static final String KEY_ACCOUNT_HAS_PHONE = "has_phone";
    public static final String KEY_ACCOUNT_URL = "url";
    public static final String KEY_ACCOUNT_NOTES = "notes";

    /**
     * The only table name declared in this class; the others are inherited.
     */
    public static final String TABLE_NOTIFICATIONS = "notifications";
    public static final String KEY_NOTIFICATION_TITLE = "title";
    public static final String KEY_NOTIFICATION_SUBTITLE = "subtitle";
    public static final String KEY_NOTIFICATION_URL = "url";
    public static final String KEY_NOTIFICATION_LABEL = "label";
    public static final String KEY_NOTIFICATION_DATE = "date";
    /**
     * Stored as text, so the column default gives new rows the string 'false', not a boolean.
     */
    public static final String KEY_NOTIFICATION_READ = "is_read";
    /**
     * Named _id like the reward key in BrabelioDatabaseOpenHelper, the name Android cursor
     * adapters look for.
     */
    public static final String KEY_NOTIFICATION_ID = "_id";

    public static final String KEY_PURCHASE_CONFIRMATION_NUMBER = "confirmation_number";
    public static final String KEY_PURCHASE_TICKET_QUANTITY = "ticket_quantity";
    public static final String KEY_PURCHASE_MOVIE_RATING = "movie_rating";
    public static final String KEY_PURCHASE_PERFORMANCE_DATE = "performance_date";
    public static final String KEY_PURCHASE_PERFORMANCE_TIME = "performance_time";
    public static final String KEY_PURCHASE_CARD_TYPE = "card_type";
    /**
     * Same column name as KEY_ACCOUNT_CARD_NUMBER; they live in different tables, so they do not
     * clash.
     */
    public static final String KEY_PURCHASE_CARD_NUMBER = "card_number";
    public static final String KEY_PURCHASE_MOBILE_BARCODE = "mobile_barcode";
    public static final String KEY_PURCHASE_MOVIE_DETAIL_ID = "movie_detail_id";
    public static final String KEY_PURCHASE_MOVIE_GENRE = "movie_genre";
    public static final String KEY_PURCHASE_MOVIE_SYNOPSIS = "movie_synopsis";
    public static final String KEY_PURCHASE_MOVIE_SYNOPSIS_LONG = "movie_synopsis_long";
    public static final String KEY_PURCHASE_MOVIE_FORMAT = "movie_format";
    public static final String KEY_PURCHASE_THEATER_CITY = "theater_city";
    public static final String KEY_PURCHASE_THEATER_STATE = "theater_state";
    public static final String KEY_PURCHASE_THEATER_POSTAL_CODE = "theater_postal_code";
    public static final String KEY_PURCHASE_REDEMPTION_INSTRUCTIONS = "redemption_instructions";

    /**
     * Positions: entry_id 0, email 1, password 2, name 3, card_number 4, card_expiration 5,
     * enabled 6, has_phone 7, url 8, notes 9. New columns must go after notes to keep these
     * positions.
     */
    public static final String CREATE_TABLE_ACCOUNTS = "CREATE TABLE IF NOT EXISTS " + TABLE_ACCOUNTS + " ("
            + KEY_ACCOUNT_ENTRY_ID + " INTEGER PRIMARY KEY, " + KEY_ACCOUNT_EMAIL + " TEXT, "
            + KEY_ACCOUNT_PASSWORD + " TEXT, " + KEY_ACCOUNT_NAME + " TEXT, " + KEY_ACCOUNT_CARD_NUMBER + " TEXT, "
            + KEY_ACCOUNT_CARD_EXPIRATION + " TEXT, " + KEY_ACCOUNT_ENABLED + " TEXT, "
            + KEY_ACCOUNT_HAS_PHONE + " TEXT, " + KEY_ACCOUNT_URL + " TEXT, " + KEY_ACCOUNT_NOTES + " TEXT)";

    /**
     * Only the three inherited reward columns, with no id or dates, unlike the rewards table of
     * BrabelioDatabaseOpenHelper; rows get only SQLite's implicit rowid.
     */
    public static final String CREATE_TABLE_REWARDS = "CREATE TABLE IF NOT EXISTS " + TABLE_REWARDS + " ("
            + KEY_REWARD_PROGRAM + " TEXT, " + KEY_REWARD_NAME + " TEXT, " + KEY_REWARD_NUMBER + " TEXT)";

    /**
     * _id is the last column, at position 6, after title 0 through is_read 5; an insert that omits
     * is_read gets 'false'.
     */
    public static final String CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATIONS + " ("
            + KEY_NOTIFICATION_TITLE + " TEXT, " + KEY_NOTIFICATION_SUBTITLE + " TEXT, "
            + KEY_NOTIFICATION_URL + " TEXT, " + KEY_NOTIFICATION_LABEL + " TEXT, " + KEY_NOTIFICATION_DATE + " TEXT, "
            + KEY_NOTIFICATION_READ + " TEXT DEFAULT 'false', "
            + KEY_NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT)";

    /**
     * 46 columns laid out like BrabelioDatabaseOpenHelper's purchases table, with some names
     * changed: card_type 15, card_number 16 where the other has masked_card_number, mobile_barcode
     * 19, movie_id 20 where the other has movie_ref, movie_detail_id 27 where the other has
     * movie_id, and redemption_instructions 42 where the other has confirmation_message.
     */
    public static final String CREATE_TABLE_PURCHASES = "CREATE TABLE IF NOT EXISTS " + TABLE_PURCHASES + " ("
            + KEY_PURCHASE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_PURCHASE_CONFIRMATION_NUMBER + " TEXT, " + KEY_PURCHASE_TRANSACTION_ID + " TEXT, "
            + KEY_PURCHASE_TICKETS_TOTAL + " TEXT, " + KEY_PURCHASE_SURCHARGE_TOTAL + " TEXT, "
            + KEY_PURCHASE_TICKET_QUANTITY + " TEXT, " + KEY_PURCHASE_REDEMPTION_CODE + " TEXT, "
            + KEY_PURCHASE_TOTAL + " TEXT, " + KEY_PURCHASE_MOVIE_TITLE + " TEXT, "
            + KEY_PURCHASE_MOVIE_RUNTIME + " TEXT, " + KEY_PURCHASE_MOVIE_RATING + " TEXT, "
            + KEY_PURCHASE_THEATER_NAME + " TEXT, " + KEY_PURCHASE_THEATER_ADDRESS1 + " TEXT, "
            + KEY_PURCHASE_PERFORMANCE_DATE + " TEXT, " + KEY_PURCHASE_PERFORMANCE_TIME + " TEXT, "
            + KEY_PURCHASE_CARD_TYPE + " TEXT, " + KEY_PURCHASE_CARD_NUMBER + " TEXT, "
            + KEY_PURCHASE_DATE + " TEXT, " + KEY_PURCHASE_REMAINING_BALANCE + " TEXT, "
            + KEY_PURCHASE_MOBILE_BARCODE + " TEXT, " + KEY_PURCHASE_MOVIE_ID + " TEXT, "
            + KEY_PURCHASE_THEATER_ID + " TEXT, " + KEY_PURCHASE_THEATER_TMS_ID + " TEXT, "
            + KEY_PURCHASE_THEATER_REGION + " TEXT, " + KEY_PURCHASE_THEATER_PHONE + " TEXT, "
            + KEY_PURCHASE_THEATER_FEATURED + " TEXT, " + KEY_PURCHASE_THEATER_DOLBY_ATMOS + " TEXT, "
            + KEY_PURCHASE_MOVIE_DETAIL_ID + " TEXT, " + KEY_PURCHASE_MOVIE_TMS_ID + " TEXT, "
            + KEY_PURCHASE_MOVIE_THEATER_NAME + " TEXT, " + KEY_PURCHASE_MPAA_COMMENT + " TEXT, "
            + KEY_PURCHASE_MOVIE_GENRE + " TEXT, " + KEY_PURCHASE_MOVIE_SYNOPSIS + " TEXT, "
            + KEY_PURCHASE_MOVIE_SYNOPSIS_LONG + " TEXT, " + KEY_PURCHASE_FAN_RATE + " TEXT, "
            + KEY_PURCHASE_FAN_BUZZ_SCORE + " TEXT, " + KEY_PURCHASE_FAN_BUZZ_TAG + " TEXT, "
            + KEY_PURCHASE_MOVIE_FORMAT + " TEXT, " + KEY_PURCHASE_PICKUP_NOTE + " TEXT, "
            + KEY_PURCHASE_THEATER_CITY + " TEXT, " + KEY_PURCHASE_THEATER_STATE + " TEXT, "
            + KEY_PURCHASE_THEATER_POSTAL_CODE + " TEXT, " + KEY_PURCHASE_REDEMPTION_INSTRUCTIONS + " TEXT, "
            + KEY_PURCHASE_LINK + " TEXT, " + KEY_PURCHASE_CLAIM_NOTE + " TEXT, "
            + KEY_PURCHASE_TICKET_TYPES + " TEXT)";

    public RegalDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    protected String[] getCreateStatements() {
        // The statements run in this array's order, so notifications is created before the
        // theaters and purchases tables.
        return new String[] { CREATE_TABLE_MASTER_KEY, CREATE_TABLE_ACCOUNTS, CREATE_TABLE_REWARDS,
                CREATE_TABLE_NOTIFICATIONS, CREATE_TABLE_THEATERS, CREATE_TABLE_PURCHASES };
    }
}
