/*
 * Models one payment card (number, expiry date, holder name, billing postal code and network type)
 * and supplies static helpers that detect the network from leading digits and that pad, mask and
 * validate numbers. The type is cached: setNumber resets it to NotSet, getType re-runs detectType
 * on demand, and setType maps a display or enum name through typeFromName. isValid, checkAll and
 * validate combine isValidNumber (length, prefix and Luhn via Validator) with an expiry comparison
 * and Validator's postal-code check. The expiry checks follow different rules: checkAll compares
 * the exact instant, isUnexpired and isNotExpired accept the current month, and isExpiryAfterNow
 * does not.
 */
package unnamed;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreditCard implements Serializable
{
    private static final long serialVersionUID;
    private static final String CREDIT_CARD_NAME = "CreditCard";
    /**
     * Built lazily by expiryYears() on its first call, then shared by every instance.
     */
    private static int[] expiryYears;
    private boolean enabled;
    private String holderName;
    private String billingPostalCode;
    private String typeName;
    private Date expiration;
    private String number;
    /**
     * NotSet means detection is pending; getType resolves it from number.
     */
    private CardType type;

    static {
        serialVersionUID = -6896168359394055371L;
        CreditCard.expiryYears = null;
    }

    /**
     * Expiration starts as the current instant, so checkAll's after-now test fails until a later
     * date is set.
     */
    public CreditCard() {
        this.expiration = new Date();
    }

    public CreditCard(final String number, final Date expiration) {
        this.expiration = new Date();
        // A null number is stored as "00", but the detection below runs on the argument as passed,
        // not on this substitute.
        this.number = ((number != null) ? number : "00");
        this.expiration = expiration;
        this.type = detectType(number);
    }

    /**
     * Parses "MM/yy" first and falls back to "MM/yyyy"; if both throw, expiration stays at the
     * epoch. A parsed date is the first day of the month at midnight, e.g. "12/27" gives December
     * 1, 2027, so checkAll treats the card as expired from the start of its expiry month.
     */
    public CreditCard(final String number, final String expiration) {
        this(number, new Date(0L));
        final String pattern = "MM/yy";
        Date date = new Date(0L);
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            date = format.parse(expiration);
        }
        catch (ParseException ex) {
            final String longPattern = "MM/yyyy";
            final SimpleDateFormat longFormat = new SimpleDateFormat(longPattern);
            try {
                date = longFormat.parse(expiration);
            } catch (ParseException ex2) {}
        }
        this.expiration = date;
    }

    // Prefixes a short number with digits of a generated number of the card type's length
    public static String padNumber(CardType type, String number) {
        // Amex numbers pad to 15 digits; every other type, including Blank and NotSet, pads to 16.
        int targetLength = 16;
        if (type == CardType.Amex) {
            targetLength = 15;
        }
        // Only an empty number or one shorter than the target is padded; longer numbers are
        // returned unchanged.
        if (GeneralUtils.isEmpty(number) || number.length() < targetLength) {
            String padWith = "";
            // Each prefix matches the leading digits detectType assigns to that type (Amex's
            // 340000 lies in its 340000–349999 range); Blank and NotSet get no prefix.
            switch (type) {
                case Visa: {
                    padWith = "4";
                    break;
                }
                case MasterCard: {
                    padWith = "5";
                    break;
                }
                case Discover: {
                    padWith = "6";
                    break;
                }
                case Amex: {
                    padWith = "340000";
                    break;
                }
                case DinersClub: {
                    padWith = "3";
                    break;
                }
                default:
                    break;
            }
            String padded = GeneralUtils.generateLuhnCode(padWith, targetLength);
            if (!GeneralUtils.isEmpty(number)) {
                // Keeps the head of the generated number and appends the caller's digits, so the
                // result has padded's length: a 4-digit Visa number against a 16-character padded
                // keeps padded's first 12 characters, then the 4 digits.
                int padLength = padded.length() - number.length();
                if (padLength < padded.length()) {
                    number = padded.substring(0, padLength) + number;
                }
            }
            else {
                number = padded;
            }
        }
        return number;
    }

    /**
     * Classifies by leading digits only, with no length or Luhn check (isValidNumber does those).
     * Fewer than six characters gives Blank. A leading 3 reads the first six digits: 340000–349999
     * and 370000–379999 are Amex and any other numeric six are DinersClub, so a number starting
     * 378282 is Amex and one starting 301234 is DinersClub. A negative toInt result (its -1
     * default) gives Blank. A leading 4, 5 or 6 gives Visa, MasterCard or Discover, and any other
     * first digit gives Blank.
     */
    public static CardType detectType(final String number) {
        CardType type = CardType.Blank;
        if (GeneralUtils.isEmpty(number)) {
            type = CardType.Blank;
        }
        else {
            final int minLength = 6;
            if (number.length() < minLength) {
                type = CardType.Blank;
            }
            else {
                final String firstDigit = number.substring(0, 1);
                final String firstSixDigits = number.substring(0, 6);
                final int first = GeneralUtils.toInt(firstDigit, -1);
                int first2;
                switch (first) {
                    case 3: {
                        first2 = GeneralUtils.toInt(firstSixDigits, -1);
                        if (first2 < 0) {
                            type = CardType.Blank;
                            break;
                        }
                        if (first2 >= 340000 && first2 <= 349999) {
                            type = CardType.Amex;
                            break;
                        }
                        if (first2 >= 370000 && first2 <= 379999) {
                            type = CardType.Amex;
                            break;
                        }
                        type = CardType.DinersClub;
                        break;
                    }
                    case 4: {
                        type = CardType.Visa;
                        break;
                    }
                    case 5: {
                        type = CardType.MasterCard;
                        break;
                    }
                    case 6: {
                        type = CardType.Discover;
                        break;
                    }
                    default: {
                        type = CardType.Blank;
                        break;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Returns the display name; Blank and NotSet map to the empty string. typeFromName accepts
     * these names back regardless of case.
     */
    public static String typeName(final CardType type) {
        final String typename = "";
        String typeName = typename;
        switch (type) {
            case Visa: {
                typeName = "Visa";
                break;
            }
            case MasterCard: {
                typeName = "MasterCard";
                break;
            }
            case Discover: {
                typeName = "Discover";
                break;
            }
            case Amex: {
                typeName = "American Express";
                break;
            }
            case DinersClub: {
                typeName = "Diners Club";
                break;
            }
            default:
                break;
        }
        return typeName;
    }

    /**
     * Trims the name, then maps an empty name to Blank. An exact enum constant name wins next;
     * valueOf is case-sensitive, so "Amex" matches but "amex" does not. Failing that, the display
     * names are compared ignoring case, so "american express" gives Amex and "visa" gives Visa,
     * while "amex" ends as Blank. NotSet is never returned: the name "NotSet" passes valueOf but
     * then falls into the display-name check and ends as Blank.
     */
    public static CardType typeFromName(String name) {
        name = GeneralUtils.trimToEmpty(name);
        CardType type = null;
        if (GeneralUtils.isEmpty(name)) {
            type = CardType.Blank;
        }
        else {
            type = CardType.NotSet;
            try {
                type = CardType.valueOf(name);
            }
            catch (Exception ex) {
                type = CardType.NotSet;
            }
            if (type == CardType.NotSet) {
                if (GeneralUtils.equalsIgnoreCase(name, "American Express")) {
                    type = CardType.Amex;
                }
                else if (GeneralUtils.equalsIgnoreCase(name, "Diners Club")) {
                    type = CardType.DinersClub;
                }
                else if (GeneralUtils.equalsIgnoreCase(name, "Discover")) {
                    type = CardType.Discover;
                }
                else if (GeneralUtils.equalsIgnoreCase(name, "MasterCard")) {
                    type = CardType.MasterCard;
                }
                else if (GeneralUtils.equalsIgnoreCase(name, "Visa")) {
                    type = CardType.Visa;
                }
                else {
                    type = CardType.Blank;
                }
            }
        }
        return type;
    }

    /**
     * Builds the current year plus the next ten (11 values) on the first call and returns the same
     * array afterwards. The list is therefore fixed at the year of that first call, and a caller
     * that modifies the array changes it for everyone.
     */
    public static int[] expiryYears() {
        if (CreditCard.expiryYears == null) {
            final int numberOfYears = 11;
            final int[] years = new int[numberOfYears];
            final int thisYear = Calendar.getInstance().get(1);
            for (int i = 0; i < numberOfYears; ++i) {
                years[i] = thisYear + i;
            }
            CreditCard.expiryYears = years;
        }
        return CreditCard.expiryYears;
    }

    public static boolean isLuhnValid(final String number) {
        return Validator.isValidLuhn(number);
    }

    /**
     * Needs at least 6 characters before non-digits are stripped, then a digit string that
     * GeneralUtils.isLong accepts, then length, network prefix and Luhn all passing; Luhn is
     * computed for every type. The rules are: Visa 13 or 16 digits starting 4, MasterCard 16
     * starting 51–55, Discover 16 starting 6011, Amex 15 starting 34 or 37, and DinersClub 14
     * starting 36, 38 or 300–305. Blank and NotSet are never valid. A 15-digit number starting 37
     * with type Amex is valid exactly when it passes Luhn.
     */
    public static boolean isValidNumber(final CardType type, final String cardNumber) {
        boolean valid = false;
        if (cardNumber != null && cardNumber.length() >= 6) {
            final String number = GeneralUtils.replaceNonNumeric(cardNumber, "");
            if (GeneralUtils.isLong(number)) {
                boolean lengthOK = false;
                boolean sharedPrecheck = false;
                final boolean luhnValid = isLuhnValid(number);
                switch (type) {
                    case Visa: {
                        lengthOK = (number.length() == 16 || number.length() == 13);
                        sharedPrecheck = (Integer.parseInt(number.substring(0, 1)) == 4);
                        break;
                    }
                    case MasterCard: {
                        lengthOK = (number.length() == 16);
                        final int cardIdentifier = Integer.parseInt(number.substring(0, 2));
                        if (cardIdentifier >= 51 && cardIdentifier <= 55) {
                            sharedPrecheck = true;
                            break;
                        }
                        break;
                    }
                    case Discover: {
                        lengthOK = (number.length() == 16);
                        sharedPrecheck = (Integer.parseInt(number.substring(0, 4)) == 6011);
                        break;
                    }
                    case Amex: {
                        lengthOK = (number.length() == 15);
                        final int cardIdentifier = Integer.parseInt(number.substring(0, 2));
                        if (cardIdentifier == 34 || cardIdentifier == 37) {
                            sharedPrecheck = true;
                            break;
                        }
                        break;
                    }
                    case DinersClub: {
                        lengthOK = (number.length() == 14);
                        final int twoDigits = Integer.parseInt(number.substring(0, 2));
                        if (twoDigits == 36 || twoDigits == 38) {
                            sharedPrecheck = true;
                            break;
                        }
                        if (twoDigits == 30) {
                            final int threeDigits = Integer.parseInt(number.substring(0, 3));
                            if (threeDigits >= 300 && threeDigits <= 305) {
                                sharedPrecheck = true;
                                break;
                            }
                            break;
                        }
                        break;
                    }
                    default: {
                        lengthOK = false;
                        sharedPrecheck = false;
                        break;
                    }
                }
                if (lengthOK && sharedPrecheck && luhnValid) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Strips non-digits, then replaces every digit except the last four with '*', leaving the
     * first six visible when showBin is set. "1234 5678 9012 3456" gives "123456******3456" with
     * showBin and "************3456" without it. A 10-digit number with showBin is shown in full,
     * four digits or fewer come back stripped but unmasked, and input that GeneralUtils.isEmpty
     * accepts is returned as given.
     */
    public static String mask(String number, final boolean showBin) {
        if (!GeneralUtils.isEmpty(number)) {
            number = GeneralUtils.replaceNonNumeric(number, "");
            if (number.length() > 4) {
                final StringBuilder builder = new StringBuilder(number.length());
                for (int i = 0; i < number.length() - 4; ++i) {
                    if (showBin && i < 6) {
                        builder.append(number.charAt(i));
                    }
                    else {
                        builder.append("*");
                    }
                }
                for (int i = number.length() - 4; i < number.length(); ++i) {
                    builder.append(number.charAt(i));
                }
                number = builder.toString();
            }
        }
        return number;
    }

    /**
     * Re-runs detectType only while type is NotSet, the value setNumber sets; a type given through
     * setType or the constructor is kept as it is.
     */
    public CardType getType() {
        if (this.type == CardType.NotSet) {
            this.type = detectType(this.number);
        }
        return this.type;
    }

    public String getNumber() {
        return this.number;
    }

    /**
     * Stores digits only and marks the type for re-detection by getType.
     */
    public void setNumber(final String number) {
        this.number = GeneralUtils.replaceNonNumeric(number, "");
        this.type = CardType.NotSet;
    }

    public String getMaskedNumber() {
        return mask(this.number, false);
    }

    public boolean isValidForSubmit() {
        return this.isValid();
    }

    public boolean isValid() {
        return this.checkAll(false, false, false, false);
    }

    /**
     * The result requires all four: a number valid for the type field, an expiration strictly
     * after now, Validator's postal check, and a holder name that is empty or passes
     * Validator.hasDigitLength with 4 for Amex and 3 otherwise. type is read from the field, not
     * through getType, so after setNumber call getType first; otherwise NotSet reaches
     * isValidNumber's default branch and yields false.
     */
    public boolean checkAll(final boolean amexUsedForMobile, final boolean checkCvv, final boolean checkName, final boolean requireSecondAddress) {
        boolean valid = true;
        final boolean cardNumberValid = isValidNumber(this.type, this.number);
        final boolean expirationDateIsValid = this.expiration.after(new Date());
        final boolean postalCodeIsValid = Validator.isValidPostal(this.billingPostalCode);
        final boolean nameValid = GeneralUtils.isEmpty(this.holderName) || Validator.hasDigitLength(this.holderName, (this.type == CardType.Amex) ? 4 : 3);
        valid = (cardNumberValid && expirationDateIsValid && postalCodeIsValid && nameValid);
        return valid;
    }

    /**
     * Compares the year, then the month (Calendar fields 1 and 2 are YEAR and MONTH), so any date
     * in the current month counts as not expired: an expiration anywhere in this month returns
     * true, and one in last month returns false.
     */
    public static boolean isNotExpired(final long expiration) {
        final Calendar now = Calendar.getInstance();
        final Calendar selected = Calendar.getInstance();
        selected.setTime(new Date(expiration));
        return selected.get(1) > now.get(1) || (selected.get(1) == now.get(1) && selected.get(2) >= now.get(2));
    }

    /**
     * Requires more than six characters, then runs this class's own luhnCheck rather than
     * Validator's.
     */
    public boolean passesLuhn() {
        return this.number != null && this.number.length() > 6 && luhnCheck(this.number);
    }

    public boolean hasUnexpiredDate() {
        return this.isUnexpired();
    }

    // Luhn checksum; any non-digit character makes the number invalid
    private static boolean luhnCheck(final String creditCardNumber) {
        // Doubling applies where length plus index is even, which is every second digit counting
        // left from the rightmost; the rightmost digit itself is never doubled. For "18", i=0
        // gives (2+0) even, so 1 becomes 2, and i=1 adds 8, for a sum of 10 that passes. A doubled
        // 7 gives 14, folded to 1+4=5. The argument must be non-null; passesLuhn checks this
        // first.
        int sum = 0;
        int digit = 0;
        boolean valid = false;
        try {
            for (int i = 0; i < creditCardNumber.length(); ++i) {
                digit = Integer.parseInt(creditCardNumber.substring(i, i + 1));
                if ((creditCardNumber.length() + i) % 2 == 0) {
                    digit *= 2;
                    digit = digit % 10 + digit / 10;
                }
                sum += digit;
            }
            valid = (sum % 10 == 0);
        }
        catch (NumberFormatException ex) {}
        return valid;
    }

    /**
     * A new formatter is built on each call; the month comes out as two digits, e.g. "03", and the
     * year as four.
     */
    public String getExpiryMonth() {
        return new SimpleDateFormat("MM").format(this.expiration);
    }

    public String getExpiryYear() {
        return new SimpleDateFormat("yyyy").format(this.expiration);
    }

    public String getHolderName() {
        return this.holderName;
    }

    public void setHolderName(final String holderName) {
        this.holderName = holderName;
    }

    /**
     * Stores the caller's Date object itself, so the deprecated setters below, which change
     * expiration in place, also change the caller's object.
     */
    public void setExpiration(final Date expiration) {
        this.expiration = expiration;
    }

    /**
     * Date.setMonth is zero-based (0 is January), so the string must be too. If toInt returns its
     * -1 default, Date rolls the date back to December of the previous year.
     */
    @Deprecated
    public void setExpiryMonth(final String month) {
        final int intMonth = GeneralUtils.toInt(month, -1);
        this.expiration.setMonth(intMonth);
    }

    /**
     * Date.setYear takes the year minus 1900, so "127" sets 2027; the parsed value is passed on
     * without conversion.
     */
    @Deprecated
    public void setExpiryYear(final String year) {
        final int intYear = GeneralUtils.toInt(year, -1);
        this.expiration.setYear(intYear);
    }

    public void setType(final String name) {
        this.type = typeFromName(name);
    }

    public String getBillingPostalCode() {
        return this.billingPostalCode;
    }

    public void setBillingPostalCode(final String billingPostalCode) {
        this.billingPostalCode = billingPostalCode;
    }

    /**
     * Checks by month, like isNotExpired: a card expiring in the current month is still unexpired,
     * unlike checkAll's instant comparison.
     */
    public boolean isUnexpired() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.expiration);
        final Calendar currentCalendar = Calendar.getInstance();
        final int currentYear = currentCalendar.get(1);
        final int currentMonth = currentCalendar.get(2);
        final int expiryMonth = calendar.get(2);
        final int expiryYear = calendar.get(1);
        return expiryYear > currentYear || (expiryYear == currentYear && expiryMonth >= currentMonth);
    }

    /**
     * With checkSecurityCode set, only the number and postal code are checked, skipping expiry and
     * holder name; otherwise the result is isValid.
     */
    public boolean validate(final boolean checkSecurityCode) {
        boolean valid = false;
        if (checkSecurityCode) {
            final boolean cardNumberValid = isValidNumber(this.type, this.number);
            final boolean postalCodeIsValid = Validator.isValidPostal(this.billingPostalCode);
            valid = (cardNumberValid && postalCodeIsValid);
        }
        else {
            valid = this.isValid();
        }
        return valid;
    }

    /**
     * number must hold at least four characters; a shorter or null number throws.
     */
    public String getLastFour() {
        return this.number.substring(this.number.length() - 4, this.number.length());
    }

    /**
     * expryMonth is zero-based, like Calendar.MONTH. A later year accepts any month from 0 up, and
     * the current year needs a month strictly after the current one, so the current month is
     * rejected. In June (5) of a year, (5, that year) is false, (6, that year) true, (0, next
     * year) true and (-1, next year) false.
     */
    public static boolean isExpiryAfterNow(final int expryMonth, final int expiryYear) {
        final Calendar current = Calendar.getInstance();
        final int currentMonth = current.get(2);
        final int currentYear = current.get(1);
        return (expiryYear > currentYear && expryMonth > -1) || (expiryYear == currentYear && expryMonth > currentMonth);
    }
}
