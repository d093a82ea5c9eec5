/*
 * Gives DatabaseHelper the file name, version and create statements for this database. The table
 * names and the shared column keys the statements use are inherited, while the keys specific to
 * this schema are declared here. getCreateStatements lists the tables in creation order, starting
 * with the master key table. Every statement uses CREATE TABLE IF NOT EXISTS, so running it
 * against a database that already has the table leaves that table as it is.
 */
package com.brabelio.util;

import android.content.Context;

import unnamed.DatabaseHelper;

/**
 * Opens the app's ticketing database (used by TicketDatabaseAdapter) and holds its table and column
 * names. The adapter reads accounts, rewards and purchases by column position, so the column
 * order of each CREATE statement is part of the format.
 */
public class BrabelioDatabaseOpenHelper extends DatabaseHelper {
    public static final String DATABASE_NAME = "brabelio.db";
    /** Versions up to 6 need the salt move, version 7 the reward number encryption. */
    public static final int DATABASE_VERSION = 8;

    /**
     * Account column names; KEY_CARD_TYPE is reused by the purchases table.
     */
    public static final String KEY_ACCOUNT_ID = "account_id";
    public static final String KEY_STREET = "street";
    public static final String KEY_CITY = "city";
    public static final String KEY_NAME = "name";
    public static final String KEY_CARD_NUMBER = "card_number";
    public static final String KEY_CARD_EXPIRY = "card_expiry";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_HAS_PHONE = "has_phone";
    public static final String KEY_URL = "url";
    public static final String KEY_CARD_TYPE = "card_type";

    /**
     * The reward key is _id, the name Android cursor adapters look for.
     */
    public static final String KEY_REWARD_ID = "_id";
    public static final String KEY_REWARD_CREATED = "created";
    public static final String KEY_REWARD_EXPIRED = "expired";

    public static final String KEY_PURCHASE_CONFIRMATION = "confirmation_number";
    public static final String KEY_PURCHASE_QUANTITY = "ticket_quantity";
    public static final String KEY_PURCHASE_MPAA_RATING = "mpaa_rating";
    public static final String KEY_PURCHASE_SHOW_DATE = "show_date";
    public static final String KEY_PURCHASE_SHOW_TIME = "show_time";
    public static final String KEY_PURCHASE_MASKED_CARD = "masked_card_number";
    public static final String KEY_PURCHASE_BARCODE = "barcode";
    public static final String KEY_PURCHASE_MOVIE_REF = "movie_ref";
    public static final String KEY_PURCHASE_GENRE = "genre";
    public static final String KEY_PURCHASE_SYNOPSIS = "synopsis";
    public static final String KEY_PURCHASE_SYNOPSIS_LONG = "synopsis_long";
    public static final String KEY_PURCHASE_FORMAT = "format";
    public static final String KEY_PURCHASE_CITY = "theater_city";
    public static final String KEY_PURCHASE_STATE = "theater_state";
    public static final String KEY_PURCHASE_POSTAL_CODE = "theater_postal_code";
    public static final String KEY_PURCHASE_CONFIRMATION_MESSAGE = "confirmation_message";

    /**
     * Positions: account_id 0, street 1, city 2, name 3, card_number 4, card_expiry 5, enabled 6,
     * has_phone 7, url 8, card_type 9. A column inserted before card_type would move it to 10 and
     * break reads by position, so new columns belong at the end.
     */
    public static final String CREATE_ACCOUNTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ACCOUNTS + " ("
            + KEY_ACCOUNT_ID + " INTEGER PRIMARY KEY, " + KEY_STREET + " TEXT, " + KEY_CITY + " TEXT, "
            + KEY_NAME + " TEXT, " + KEY_CARD_NUMBER + " TEXT, " + KEY_CARD_EXPIRY + " TEXT, "
            + KEY_ENABLED + " TEXT, " + KEY_HAS_PHONE + " TEXT, " + KEY_URL + " TEXT, " + KEY_CARD_TYPE + " TEXT)";

    /**
     * The three inherited reward columns come first, at 0 to 2, followed by _id at 3 and created
     * and expired at 4 and 5.
     */
    public static final String CREATE_REWARDS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_REWARDS + " ("
            + KEY_REWARD_PROGRAM + " TEXT, " + KEY_REWARD_NAME + " TEXT, " + KEY_REWARD_NUMBER + " TEXT, "
            + KEY_REWARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_REWARD_CREATED + " TEXT, "
            + KEY_REWARD_EXPIRED + " TEXT)";

    /** The shared theaters table, under the name TicketDatabaseAdapter uses. */
    public static final String CREATE_THEATERS_TABLE = CREATE_TABLE_THEATERS;

    /**
     * 46 columns: the id at 0, confirmation_number 1, card_type 15, masked_card_number 16, barcode
     * 19, movie_ref 20, and the ticket types last at 45. KEY_CARD_TYPE is shared with the accounts
     * table, so renaming it changes both tables.
     */
    public static final String CREATE_PURCHASES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PURCHASES + " ("
            + KEY_PURCHASE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_PURCHASE_CONFIRMATION + " TEXT, " + KEY_PURCHASE_TRANSACTION_ID + " TEXT, "
            + KEY_PURCHASE_TICKETS_TOTAL + " TEXT, " + KEY_PURCHASE_SURCHARGE_TOTAL + " TEXT, "
            + KEY_PURCHASE_QUANTITY + " TEXT, " + KEY_PURCHASE_REDEMPTION_CODE + " TEXT, "
            + KEY_PURCHASE_TOTAL + " TEXT, " + KEY_PURCHASE_MOVIE_TITLE + " TEXT, "
            + KEY_PURCHASE_MOVIE_RUNTIME + " TEXT, " + KEY_PURCHASE_MPAA_RATING + " TEXT, "
            + KEY_PURCHASE_THEATER_NAME + " TEXT, " + KEY_PURCHASE_THEATER_ADDRESS1 + " TEXT, "
            + KEY_PURCHASE_SHOW_DATE + " TEXT, " + KEY_PURCHASE_SHOW_TIME + " TEXT, "
            + KEY_CARD_TYPE + " TEXT, " + KEY_PURCHASE_MASKED_CARD + " TEXT, "
            + KEY_PURCHASE_DATE + " TEXT, " + KEY_PURCHASE_REMAINING_BALANCE + " TEXT, "
            + KEY_PURCHASE_BARCODE + " TEXT, " + KEY_PURCHASE_MOVIE_REF + " TEXT, "
            + KEY_PURCHASE_THEATER_ID + " TEXT, " + KEY_PURCHASE_THEATER_TMS_ID + " TEXT, "
            + KEY_PURCHASE_THEATER_REGION + " TEXT, " + KEY_PURCHASE_THEATER_PHONE + " TEXT, "
            + KEY_PURCHASE_THEATER_FEATURED + " TEXT, " + KEY_PURCHASE_THEATER_DOLBY_ATMOS + " TEXT, "
            + KEY_PURCHASE_MOVIE_ID + " TEXT, " + KEY_PURCHASE_MOVIE_TMS_ID + " TEXT, "
            + KEY_PURCHASE_MOVIE_THEATER_NAME + " TEXT, " + KEY_PURCHASE_MPAA_COMMENT + " TEXT, "
            + KEY_PURCHASE_GENRE + " TEXT, " + KEY_PURCHASE_SYNOPSIS + " TEXT, "
            + KEY_PURCHASE_SYNOPSIS_LONG + " TEXT, " + KEY_PURCHASE_FAN_RATE + " TEXT, "
            + KEY_PURCHASE_FAN_BUZZ_SCORE + " TEXT, " + KEY_PURCHASE_FAN_BUZZ_TAG + " TEXT, "
            + KEY_PURCHASE_FORMAT + " TEXT, " + KEY_PURCHASE_PICKUP_NOTE + " TEXT, "
            + KEY_PURCHASE_CITY + " TEXT, " + KEY_PURCHASE_STATE + " TEXT, "
            + KEY_PURCHASE_POSTAL_CODE + " TEXT, " + KEY_PURCHASE_CONFIRMATION_MESSAGE + " TEXT, "
            + KEY_PURCHASE_LINK + " TEXT, " + KEY_PURCHASE_CLAIM_NOTE + " TEXT, "
            + KEY_PURCHASE_TICKET_TYPES + " TEXT)";

    public BrabelioDatabaseOpenHelper(Context context) {
        // DATABASE_NAME and DATABASE_VERSION go to DatabaseHelper unchanged; this class does not
        // open or upgrade the database itself.
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    protected String[] getCreateStatements() {
        // Tables are created in this array's order, the master key table before any data table.
        return new String[] { CREATE_TABLE_MASTER_KEY, CREATE_ACCOUNTS_TABLE, CREATE_REWARDS_TABLE,
                CREATE_THEATERS_TABLE, CREATE_PURCHASES_TABLE };
    }
}
