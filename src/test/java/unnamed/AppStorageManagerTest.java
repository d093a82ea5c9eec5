/*
 * Exercises AppStorageManager, which is obtained from the application's service locator. The first
 * test saves an account, a card, a favourite theater and an order, and reads each one back field
 * by field. The second test opens the same SQLite file directly through BrabelioDatabaseOpenHelper
 * to show that the account columns hold no plain text. It then swaps in a master-key row whose
 * check value does not match and builds a fresh manager over that file. Each step in the second
 * test depends on the one before it: the account must be saved, then the raw read made, then the
 * key row swapped, and only then the store reopened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brabelio.util.BrabelioDatabaseOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Accounts, cards, favourite theaters and orders live in the encrypted SQLite store that the app's
 * service locator opens (without the native library, so with no key arrays).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStorageManagerTest {

    private static AppStorageManager storage(Application app) {
        return ((ServiceLocatorProvider) app).getServiceLocator().getLoyaltyManager(app);
    }

    @Test
    public void accountCardTheaterAndOrderAreReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppStorageManager storage = storage(app);

        Customer customer = new Customer();
        customer.setEmail("ann@example.com");
        customer.setPassword("secret");
        customer.setUserName("ann");
        storage.saveAccount(app, customer);
        // Reads the account back from the store rather than reusing the customer object that was
        // saved.
        Customer account = storage.loadAccount(app);
        assertEquals("ann@example.com", account.getEmail());
        assertEquals("secret", account.getPassword());
        assertEquals("ann", account.getUserName());
        // An account saved without a card comes back without one; a card saved with it comes back.
        assertNull(account.getCreditCardNumber());
        customer.setCreditCardNumber("4111111111111111");
        customer.setCreditCardExpMonth("08");
        customer.setCreditCardExpYear("2030");
        // The same customer is saved a second time, now with card fields set. The next load must
        // show the card number, so a later save is the one that loadAccount reflects.
        storage.saveAccount(app, customer);
        assertEquals("4111111111111111", storage.loadAccount(app).getCreditCardNumber());

        // The expiry goes in as one "MM/YYYY" string and comes back through getExpiryMonth and
        // getExpiryYear as the two halves around the slash.
        CreditCard card = new CreditCard("4111111111111111", "08/2030");
        card.setBillingPostalCode("90210");
        storage.saveCreditCard(card, app);
        CreditCard storedCard = storage.getCreditCard(app);
        assertEquals("4111111111111111", storedCard.getNumber());
        assertEquals("08", storedCard.getExpiryMonth());
        assertEquals("2030", storedCard.getExpiryYear());
        assertEquals("90210", storedCard.getBillingPostalCode());

        Theater theater = new Theater();
        theater.setId("T1");
        theater.setName("Downtown 12");
        // getAddress is used without ever calling a setter for it, so a new Theater must already
        // hold an address object, or this line throws.
        theater.getAddress().setCity("Springfield");
        theater.getAddress().setState("IL");
        theater.getAddress().setPostalCode("62701");
        theater.getAddress().setLatitude(39.8);
        theater.getAddress().setLongitude(-89.6);
        storage.addFavoriteTheater(theater, app);
        Theater favourite = storage.getFavoriteTheater("T1", app);
        assertEquals("Downtown 12", favourite.getName());
        assertEquals("62701", favourite.getAddress().getPostalCode());
        // Doubles are compared with a tolerance of 1e-9 so that the stored coordinate only has to
        // match closely, not to the last bit.
        assertEquals(39.8, favourite.getAddress().getLatitude(), 1e-9);

        Order order = new Order();
        order.setConfirmationNumber("C-100");
        order.setTotal(21.5);
        // An Order, like a Theater, must come with its nested performance, movie and theater
        // already created for these chained setters to work.
        order.getPerformance().getMovie().setTitle("The Movie");
        order.getPerformance().getTheater().setName("Downtown 12");
        storage.saveOrder(order, app);
        // getOrders returns a raw List, so each element is cast to Order when it is read.
        List orders = storage.getOrders(app);
        assertEquals(1, orders.size());
        Order storedOrder = (Order) orders.get(0);
        assertEquals("C-100", storedOrder.getConfirmationNumber());
        assertEquals(21.5, storedOrder.getTotal(), 1e-9);
        assertEquals("The Movie", storedOrder.getPerformance().getMovie().getTitle());
    }

    @Test
    public void accountFieldsAreEncryptedAndAWrongMasterKeyStopsWrites() {
        Application app = RuntimeEnvironment.getApplication();
        AppStorageManager storage = storage(app);
        Customer customer = new Customer();
        customer.setEmail("ann@example.com");
        customer.setPassword("secret");
        storage.saveAccount(app, customer);

        // Opens the database directly, going around AppStorageManager, so the test sees the bytes
        // as they are stored.
        SQLiteDatabase db = new BrabelioDatabaseOpenHelper(app).getWritableDatabase();
        // The assertions below compare the street and city columns with the e-mail and the
        // password, so these are the columns that hold them in the accounts table.
        Cursor cursor = db.rawQuery("SELECT " + BrabelioDatabaseOpenHelper.KEY_STREET + ", "
                + BrabelioDatabaseOpenHelper.KEY_CITY + " FROM " + BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, null);
        // A false result here would mean the saveAccount call above wrote no row at all.
        assertTrue(cursor.moveToFirst());
        assertFalse(cursor.getString(0).contains("ann@example.com"));
        assertFalse(cursor.getString(1).contains("secret"));
        cursor.close();

        // A master key whose check value decrypts to something else is refused.
        Encryptor other = new Encryptor(null);
        // This Encryptor is built with a null argument and given its own master key. The value it
        // encrypts therefore comes from a different key than the one recorded in the row below.
        other.setMasterKey("0123");
        ContentValues values = new ContentValues();
        values.put(BrabelioDatabaseOpenHelper.KEY_MASTER_KEY, "0123@x");
        values.put(BrabelioDatabaseOpenHelper.KEY_MASTER_KEY_CHECK, other.encrypt("4567"));
        // Both tables are emptied before the insert, so only the mismatched key row remains and no
        // account is left that was encrypted under the old key.
        db.delete(BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, null, null);
        db.delete(BrabelioDatabaseOpenHelper.TABLE_ACCOUNTS, null, null);
        db.insert(BrabelioDatabaseOpenHelper.TABLE_MASTER_KEY, null, values);
        // The direct handle is closed before a new store opens the same file.
        db.close();

        // The store is rebuilt with null key arrays and an empty string, just as the service
        // locator does when no native library is present.
        AppStorageManager reopened = new AppStorageManager(app, new TicketDatabaseFactory().createStore(app, null, null, ""));
        // A return of -1 means the save was refused, which is the result the mismatched master key
        // must cause.
        assertEquals(-1, reopened.saveRecord(new ContactDetails("", "bob@example.com", "pw", "", "", "bob", "")));
        // Reading by id also yields null under the refused key.
        assertNull(reopened.getRecord(2L));
    }
}
