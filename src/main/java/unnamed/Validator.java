package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is to provide common validation functions.
 */

public class Validator {

   
    private static final String EMPTY = "";

    // ## CAN_ZIP
    // Letter (not D F I O Q U W Z), digit, letter (not D F I O Q U), digit,
    // letter (not D F I O Q U), digit; upper or lower case.
    private static final Pattern CANADA_POSTAL_PATTERN =
        Pattern.compile("^[a-zA-Z&&[^dfioquwzDFIOQUWZ]]{1}\\d{1}[a-zA-Z&&[^dfioquDFIOQU]]{1}\\d{1}[a-zA-Z&&[^dfioquDFIOQU]]{1}\\d{1}$");

     // ## KY_ZIP
    private static final Pattern KY_CODE_PATTERN = Pattern.compile("^[Kk][Yy]\\d{5}$");

    // ## US_ZIP
    private static final Pattern ZIP5_PATTERN = Pattern.compile("^\\d{5}$");
    // Five digits, a dash and four digits
    private static final Pattern ZIP9_PATTERN = Pattern.compile("^\\d{5}(-\\d{4})$");

    // ## EMAIL
    private static final Pattern EMAIL_PATTERN =
        Pattern.compile("^\\w+([-+.']\\w+)*@(?:[\\w-]+\\.)+[a-zA-Z]" + "{2,7}$");

    // ## US_PHONE
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$");

    // ## IP_ADDRESS
    private static final Pattern IPV4_PATTERN =
        Pattern.compile("^((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}" + "(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)$");
    
    // Credit card pattern check
    private static final Pattern CARD16_PATTERN = Pattern.compile("\\d{16}");
    
    // Program number pattern check
    private static final Pattern PROGRAM_NUMBER_PATTERN = Pattern.compile("\\d{7,8}");
    
    // EAN13 pattern check, two formats, no prefix and 600649 prefix
    private static final Pattern EAN13_PATTERN = Pattern.compile("^\\d{13}$");
    
    /**
     * 600649 followed by 13 more digits, 19 in all. Those 13 digits are checked by count only.
     */
    private static final Pattern EAN13_600649_PATTERN = Pattern.compile("^600649\\d{13}$");
    
    // Special pattern check: barcodes with the 9941000 prefix
    private static final Pattern SPECIAL_9941000_PATTERN = Pattern.compile("^9941000\\d{9}$");
    
    // Another special pattern check: prefix of 60064900000 followed by 8 digits
    private static final Pattern SPECIAL_60064900000_PATTERN = Pattern.compile("^60064900000\\d{8}$");
    
    // Require that the password is a string of length 8+ with digits, lower case characters and upper case characters
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})");
    
    //Require that the string is a string of digits only
    private static final Pattern DIGITS_PATTERN = Pattern.compile("^\\d+$");
    
    public static boolean isEmail(final String addr) {
        if (GeneralUtils.isEmpty(addr)) { return false; }

        return EMAIL_PATTERN.matcher(addr).matches();
    }

    /**
     * Allows brackets around the area code and an optional space or dash between groups: "(555)
     * 123-4567" and "5551234567" both pass. A null argument throws from Pattern.matcher.
     */
    public static boolean isPhone(final String phone) {
        return PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isIpAddress(final String ipAddr) {
        return IPV4_PATTERN.matcher(ipAddr).matches();
    }
    
    /**
     * Checks the postal.
     * 
     * @param zipcode
     *            the postal
     * 
     * @return true, if valid
     */
    public static boolean isValidPostal(final String zipcode) {
        // True if any one of the four formats matches. Each check normalises the input on its own.
        return ((isZip5(zipcode)) || (isCanadaPostal(zipcode)) || (isKyCode(zipcode)) || (isZip9(zipcode)));
    }

    /**
     * Checks the zipcode.
     * 
     * @param zipcode
     *            the zipcode to check
     * 
     * @return true, if valid
     */
    public static boolean isZip5(final String zipcode) {
        // Spaces and dashes are removed first, so "123 45" and "12-345" both count as five digits.
        final String regionCode = GeneralUtils.trimToEmpty(zipcode).replace(" ", EMPTY).replace("-", EMPTY);
        return ZIP5_PATTERN.matcher(regionCode).matches();
    }

    /**
    * Checks the zipcode.
    * Takes a full zip code with the dash and another four digits
    * @param zipcode
    *            the zipcode to check
    * 
    * @return true, if valid
    */
   public static boolean isZip9(String zipcode) {
       // Only spaces are removed because the pattern needs the dash: "12345 - 6789" becomes
       // "12345-6789" and passes.
       final String regionCode = GeneralUtils.trimToEmpty(zipcode).replace(" ", EMPTY);
       return ZIP9_PATTERN.matcher(regionCode).matches();
   }

    

    /**
     * Valid postal or local Canadian zipcode.
     * 
     * @param zipcode
     *            the zipcode
     * 
     * @return true, if valid
     */
    public static boolean isCanadaPostal(final String zipcode) {
        // "K1A 0B1" becomes "K1A0B1" after stripping and matches.
        final String regionCode = GeneralUtils.trimToEmpty(zipcode).replace(" ", EMPTY).replace("-", EMPTY);
        return CANADA_POSTAL_PATTERN.matcher(regionCode).matches();
    }

    /**
     * Valid KY code.
     * 
     * @param kyCode
     *            the ky code
     * 
     * @return true, if valid
     */
    public static boolean isKyCode(final String kyCode) {
        // "KY" in either case plus five digits after stripping, so "ky-12345" passes.
        final String regionCode = GeneralUtils.trimToEmpty(kyCode).replace(" ", EMPTY).replace("-", EMPTY);
        return KY_CODE_PATTERN.matcher(regionCode).matches();

    }

    /**
     * Checks if is a valid boolean string.
     * 
     * @param booleanString
     *            the string to check
     * 
     * @return true, if valid. False for any string not equal to "true" or "false"
     */
    public static boolean isBooleanString(final String booleanString) {
        return "true".equals(booleanString) || "false".equals(booleanString);
    }

    /**
     * Validate Luhn algorithm checksum.
     * 
     * @param checksumStr
     *            checksum string to validate
     * 
     * @return true, if checksum is valid
     */
    public static boolean isValidLuhn(final String checksumStr) {
        if (!GeneralUtils.isBlank(checksumStr)) {
            int sum = 0;
            boolean doubleIt = false;
            final String checksum = GeneralUtils.trimToEmpty(checksumStr).replace(" ", EMPTY).replace("-", EMPTY);
            if (GeneralUtils.isLong(checksum)) {
                // Walks from the rightmost digit and doubles every second one; a doubled value
                // above 9 has 9 subtracted. "79927398713" sums to 70 and passes.
                for (int i = checksum.length() - 1; i >= 0; i--) {
                    final int i2 = GeneralUtils.toInt((Object) String.valueOf(checksum.charAt(i)), -1);
                    if (i2 >= 0) {
                        if (doubleIt) {
                            final int x2 = i2 * 2;
                            sum += (x2 > 9) ? x2 - 9 : x2;
                        } else {
                            sum += i2;
                        }
                        doubleIt = !doubleIt;
                    } else {
                        // One character that does not convert to a non-negative digit rejects the
                        // whole string.
                        return false;
                    }
                }
                return (sum % 10) == 0;
            }
        }
        return false;
    }

    public static boolean hasDigitLength(final String input, final int digitLength) {
        if (!GeneralUtils.isEmpty(input)) {
            // The pattern is built on each call from digitLength. With 4, "1234" passes and
            // "12345" fails.
            final Pattern p = Pattern.compile("^\\d{" + digitLength + "}$");
            return p.matcher(input).matches();
        }
        return false;
    }
    
    public static boolean isCard16(final String cardNumber) {
        // matches() needs the whole stripped result to be exactly 16 digits, because the pattern
        // has no anchors of its own.
        return CARD16_PATTERN.matcher(GeneralUtils.replaceNonNumeric(cardNumber, "")).matches();
    }
    
    public static boolean isProgramNumber(final String programNumber) {
        Log2.log("programNumber=" + programNumber);
        // Same rule as isCard16, with 7 or 8 digits.
        return PROGRAM_NUMBER_PATTERN.matcher(GeneralUtils.replaceNonNumeric(programNumber, "")).matches();
    }

    public static boolean isEan13(final String barcode) {
        // Accepts 13 digits, or 600649 followed by 13 digits.
        Matcher matchesRegularBarcodes = EAN13_PATTERN.matcher(GeneralUtils.replaceNonNumeric(barcode, ""));
        Matcher matchesPrefixedBarcodes = EAN13_600649_PATTERN.matcher(GeneralUtils.replaceNonNumeric(barcode, ""));
        return matchesRegularBarcodes.matches() || matchesPrefixedBarcodes.matches();
    }
    
    /**
     * Accepts 9941000 plus 9 digits (16 in all) or 60064900000 plus 8 digits (19 in all).
     */
    public static boolean isSpecialNumber(final String barcode) {
        Matcher matchesSpecial9941000PrefixBarcodes = SPECIAL_9941000_PATTERN.matcher(GeneralUtils.replaceNonNumeric(barcode, ""));
        Matcher matchesSpecial60064900000PrefixBarcodes = SPECIAL_60064900000_PATTERN.matcher(GeneralUtils.replaceNonNumeric(barcode, ""));
        return matchesSpecial9941000PrefixBarcodes.matches() || matchesSpecial60064900000PrefixBarcodes.matches();
    }
    
    /**
     *  Require that the password is a string of length 8+ with digits, lower case characters and upper case characters
     */
    public static boolean isStrongPassword(final String password) {
        // The lookaheads need at least one digit, one lowercase and one uppercase letter anywhere.
        // Any character counts toward the minimum of 8, so "Abcdefg1" passes and "abcdefg1" fails.
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
    *  Require that the input is a string of digits only
    */
   public static boolean isDigitsOnly(final String inputString) {
       // The empty string fails, since \d+ needs at least one digit.
       return DIGITS_PATTERN.matcher(inputString).matches();
   }
}
