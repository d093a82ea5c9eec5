/*
 * Represents the customer: identity and password, a CreditCard plus separate loose card fields,
 * and a list of per-service accounts (Booking implementations keyed by SharingService). Each
 * personal getter and setter looks up the SharingService.Brabelio account through getAccount and
 * reads or writes one of its Booking fields. The constructor seeds one account per service.
 * refreshAccounts reopens or recreates the accounts from AppStorageManager and swaps them into the
 * list through addOrReplaceAccount. Because accounts is rebuilt empty on deserialization, a
 * deserialized Customer reads its own fields until refreshAccounts puts a Brabelio account back.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Personal fields go through the Brabelio account whenever one is in accounts. The own fields are
 * read and written only when it is absent.
 */
public class Customer implements Serializable
{
    public static final String CUSTOMER_TYPE = "Customer";
    private static final long serialVersionUID = -303689476825954166L;
    /**
     * Independent of the loose creditCard* and billingPostalCode fields below: setting one updates
     * neither the other nor this object, which getCard also returns.
     */
    protected CreditCard creditCard;
    protected String creditCardNumber;
    protected String creditCardExpMonth;
    protected String creditCardExpYear;
    protected CardType creditCardType;
    protected String billingPostalCode;
    /**
     * Kept apart from password and never routed to an account.
     */
    protected String storedPassword;
    protected boolean updated;
    private String guid;
    private String firstName;
    private String lastName;
    private String email;
    private String userName;
    private String password;
    /**
     * Not serialized: deserialization does not run this constructor, so readObject starts a
     * deserialized Customer with an empty accounts list.
     */
    protected transient List accounts;
    
    /**
     * Seeds one account per service, so getAccount finds a Brabelio account from construction on
     * and the personal setters write to it.
     */
    public Customer() {
        // The list must exist before addOrReplaceAccount runs; each account receives this partly
        // built Customer as its owner.
        this.accounts = new ArrayList();
        Log2.log("Customer", "Customer created");
        this.addOrReplaceAccount(new BrabelioAccount(this));
        this.addOrReplaceAccount(new RegalUser(this));
        this.addOrReplaceAccount(new FacebookAccount(this));
    }
    
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject leaves the transient list null; without the new list, getAccount and
        // every personal getter would throw NullPointerException.
        in.defaultReadObject();
        this.accounts = new ArrayList();
    }
    
    // Replaces an account of the same service, or adds it if none is present
    public void addOrReplaceAccount(final Booking newBooking) {
        boolean match = false;
        final Iterator iterator = this.accounts.iterator();
        Booking booking = null;
        while (iterator.hasNext()) {
            booking = (Booking) iterator.next();
            // Matches on the SharingService each account reports, so the list keeps one account
            // per service as long as accounts are added only through this method.
            if (booking.getDetails() == newBooking.getDetails()) {
                // The break right after the list changes keeps the iterator from advancing over a
                // modified ArrayList, which would throw ConcurrentModificationException. The
                // replacement goes to the end of the list.
                this.accounts.remove(booking);
                this.accounts.add(newBooking);
                match = true;
                break;
            }
        }
        if (!match) {
            this.accounts.add(newBooking);
        }
    }
    
    /**
     * Brabelio and Regal accounts are reused and reopened. Facebook is always a new instance,
     * which replaces the old one.
     */
    public void refreshAccounts(final Context context, final AppStorageManager storageManager) {
        this.addOrReplaceAccount(this.brabelioAccount(context, storageManager));
        this.addOrReplaceAccount(this.regalAccount(context, storageManager));
        this.addOrReplaceAccount(this.facebookAccount(context, storageManager));
    }
    
    /**
     * Reuses the listed account if there is one. A newly created account is opened but not added
     * to accounts here; refreshAccounts does that.
     */
    public BrabelioAccount brabelioAccount(final Context context, final AppStorageManager storageManager) {
        BrabelioAccount brabelioAccount = (BrabelioAccount)this.getAccount(SharingService.Brabelio);
        if (brabelioAccount == null) {
            brabelioAccount = new BrabelioAccount(this);
        }
        brabelioAccount.open(context, storageManager);
        return brabelioAccount;
    }
    
    /**
     * Same reuse-or-create and open steps as brabelioAccount, for the SharingService.Regal
     * account.
     */
    public RegalUser regalAccount(final Context context, final AppStorageManager storageManager) {
        RegalUser regalAccount = (RegalUser)this.getAccount(SharingService.Regal);
        if (regalAccount == null) {
            regalAccount = new RegalUser(this);
        }
        regalAccount.open(context, storageManager);
        return regalAccount;
    }
    
    /**
     * Never looks up the listed account: each call builds and opens a new FacebookAccount, which
     * loads stored data only when FacebookManager reports a login.
     */
    public FacebookAccount facebookAccount(final Context context, final AppStorageManager storageManager) {
        final FacebookAccount facebookAccount = new FacebookAccount(this);
        facebookAccount.open(context, storageManager);
        return facebookAccount;
    }
    
    /**
     * Returns the live list, so changes made by callers bypass addOrReplaceAccount's
     * one-per-service replacement.
     */
    public List getAccounts() {
        return this.accounts;
    }
    
    /**
     * Reads the account's getCode when one is present, else the own guid field; setGuid writes
     * that account through setImageUrl.
     */
    public String getGuid() {
        String guid = this.guid;
        final Booking brabelioAccount = this.getAccount(SharingService.Brabelio);
        if (brabelioAccount != null) {
            guid = brabelioAccount.getCode();
        }
        return guid;
    }
    
    /**
     * Linear scan that returns the first account whose getDetails equals type, or null. The reset
     * to null is needed because booking still holds the last element after a loop with no match.
     */
    public Booking getAccount(final SharingService type) {
        final Iterator iterator = this.accounts.iterator();
        Booking booking = null;
        boolean match = false;
        while (iterator.hasNext()) {
            booking = (Booking) iterator.next();
            if (booking.getDetails() == type) {
                match = true;
                break;
            }
        }
        if (!match) {
            booking = null;
        }
        return booking;
    }
    
    /**
     * With a Brabelio account present, the guid field is left untouched.
     */
    public void setGuid(final String guid) {
        final Booking brabelioAccount = this.getAccount(SharingService.Brabelio);
        if (brabelioAccount != null) {
            brabelioAccount.setImageUrl(guid);
        }
        else {
            this.guid = guid;
        }
    }
    
    /**
     * Both values go through the routed getters, so an account with a blank title or description
     * fails even when the own fields are set.
     */
    public boolean hasEmailAndPassword() {
        return !GeneralUtils.isBlank(this.getEmail()) && !GeneralUtils.isBlank(this.getPassword());
    }
    
    public boolean hasGuid() {
        return !GeneralUtils.isBlank(this.getGuid());
    }
    
    public boolean isUpdated() {
        return this.updated;
    }
    
    public void setUpdated(final boolean updated) {
        this.updated = updated;
    }
    
    /**
     * Reads the account's label, while setFirstName writes its code; how these two Booking fields
     * pair up is decided by the account class (FacebookAccount, for example, keeps both in its
     * first-name field).
     */
    public String getFirstName() {
        String name = this.firstName;
        if (this.getAccount(SharingService.Brabelio) != null) {
            name = this.getAccount(SharingService.Brabelio).getLabel();
        }
        return name;
    }
    
    public void setFirstName(final String firstName) {
        if (this.getAccount(SharingService.Brabelio) != null) {
            this.getAccount(SharingService.Brabelio).setCode(firstName);
        }
        else {
            this.firstName = firstName;
        }
    }
    
    /**
     * Reads getKey, while setLastName writes setLabel; FacebookAccount keeps both in its last-name
     * field.
     */
    public String getLastName() {
        String name = this.lastName;
        if (this.getAccount(SharingService.Brabelio) != null) {
            name = this.getAccount(SharingService.Brabelio).getKey();
        }
        return name;
    }
    
    public void setLastName(final String lastName) {
        if (this.getAccount(SharingService.Brabelio) != null) {
            this.getAccount(SharingService.Brabelio).setLabel(lastName);
        }
        else {
            this.lastName = lastName;
        }
    }
    
    /**
     * Email, user name and password map to the account's title, subtitle and description, each
     * read and written through the matching getter and setter pair.
     */
    public String getEmail() {
        String mail = this.email;
        if (this.getAccount(SharingService.Brabelio) != null) {
            mail = this.getAccount(SharingService.Brabelio).getTitle();
        }
        return mail;
    }
    
    public void setEmail(final String email) {
        if (this.getAccount(SharingService.Brabelio) != null) {
            this.getAccount(SharingService.Brabelio).setTitle(email);
        }
        else {
            this.email = email;
        }
    }
    
    public String getUserName() {
        String name = this.userName;
        if (this.getAccount(SharingService.Brabelio) != null) {
            name = this.getAccount(SharingService.Brabelio).getSubtitle();
        }
        return name;
    }
    
    public void setUserName(final String userName) {
        if (this.getAccount(SharingService.Brabelio) != null) {
            this.getAccount(SharingService.Brabelio).setSubtitle(userName);
        }
        else {
            this.userName = userName;
        }
    }
    
    public String getPassword() {
        String pass = this.password;
        if (this.getAccount(SharingService.Brabelio) != null) {
            pass = this.getAccount(SharingService.Brabelio).getDescription();
        }
        return pass;
    }
    
    public void setPassword(final String password) {
        if (this.getAccount(SharingService.Brabelio) != null) {
            this.getAccount(SharingService.Brabelio).setDescription(password);
        }
        else {
            this.password = password;
        }
    }
    
    public void setStoredPassword(final String password) {
        this.storedPassword = password;
    }
    
    public String getStoredPassword() {
        return this.storedPassword;
    }
    
    public CreditCard getCreditCard() {
        return this.creditCard;
    }
    
    public void setCreditCard(final CreditCard card) {
        this.creditCard = card;
    }
    
    public CreditCard getCard() {
        return this.creditCard;
    }
    
    public void setBillingPostalCode(final String code) {
        this.billingPostalCode = code;
    }
    
    public String getBillingPostalCodeValue() {
        return this.billingPostalCode;
    }
    
    public void setCreditCardNumber(final String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }
    
    public void setCreditCardExpMonth(final String creditCardExpMonth) {
        this.creditCardExpMonth = creditCardExpMonth;
    }
    
    public String getCreditCardNumber() {
        return this.creditCardNumber;
    }
    
    public String getCreditCardExpMonth() {
        return this.creditCardExpMonth;
    }
    
    public String getCreditCardExpYear() {
        return this.creditCardExpYear;
    }
    
    public CardType getCreditCardType() {
        return this.creditCardType;
    }
    
    public void setCreditCardExpYear(final String creditCardExpYear) {
        this.creditCardExpYear = creditCardExpYear;
    }
    
    public void setCreditCardType(final CardType creditCardType) {
        this.creditCardType = creditCardType;
    }
    
    @Override
    public String toString() {
        // Built from the routed getters, so names, email, password and guid show the account's
        // values when one is present; the card fields are the loose ones, not creditCard.
        return "\n{Firstname} " + this.getFirstName() + "\n{Lastname} " + this.getLastName() + "\n{UserName} " + this.getUserName() + "\n{Email} " + this.getEmail() + "\n{Password} " + this.getPassword() + "\n{GUID} " + this.getGuid() + "\n{Updated} " + this.updated + "\n{Credit Card #} " + this.creditCardNumber + "\n{Credit Card ExpMonth} " + this.creditCardExpMonth + "\n{Credit Card ExpYear} " + this.creditCardExpYear + "\n{Credit Card Type} " + this.creditCardType + "\n{Billing Postal Code} " + this.billingPostalCode;
    }
}
