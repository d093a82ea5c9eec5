/*
 * Static helpers used across the app: conversions that fall back to a caller-supplied default
 * instead of throwing, string emptiness and comparison checks, date formatting and parsing, and
 * digit-string handling for account numbers and check digits. It also has list joining and an XML
 * builder for loyalty accounts. The methods keep no state and several chain together: nullToEmpty
 * goes through defaultIfEmpty and isEmpty, equalsTrimmed through trimToEmpty, and generateLuhnCode
 * through stripNonNumeric, toInt and join.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlSerializer;

public class GeneralUtils {
	protected static final String TAG = "GFunctions";

	private static final String EMPTY_STRING = "";
	
	public static boolean isEmpty(Collection c)  {
		if (c == null || c.isEmpty()) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(Hashtable h)  {
		if (h == null || h.isEmpty()) {
			return true;
		}
		return false;
	}

	// null and empty folder checks
	public static boolean isEmptyItemList(VideoNode data) {

		if (data == null) {
			return true;
		} else {
			// The children are cast to Collection and passed to isEmpty, so a null children value
			// also counts as an empty list.
			if (!isEmpty((Collection) data.getChildren())) {
				// some items were found
				return false;
			} else {
				// no items were found
				return true;
			}
		}
	}
	
	public static boolean isUnsetDate(Date myDate) {
		// Besides null, a Date at Long.MIN_VALUE milliseconds counts as unset; equals compares the
		// millisecond values.
		if(myDate == null || myDate.equals(new Date(Long.MIN_VALUE))) {
			return true;
		}
		return false;
	}
	
	public static double toDouble(Object num, double defaultValue) {
		double theNum = defaultValue;
		try {
			if (num != null) {
				if (num instanceof String) {
					theNum = Double.parseDouble((String) num);
				} else if (num instanceof Double) {
					theNum = (Double) num;

				}
			}
		} catch (Exception e) {

		}
		return theNum;
	}
	
	public static float toFloat(Object num, float defaultValue) {
		float theNum = defaultValue;
		try {
			if (num != null) {
				if (num instanceof String) {
					theNum = Float.parseFloat((String) num);
				} else if (num instanceof Float) {
					theNum = (Float) num;

				}
			}
		} catch (Exception e) {

		}
		return theNum;
	}
	
	/**
	 * A numeric string outside the long range throws NumberFormatException, which is swallowed, so
	 * the default is returned.
	 */
	public static long toLong(Object num, long defaultValue) {
		long theNum = defaultValue;
		try {
			if (num != null) {
				if (num instanceof String) {
					theNum = Long.parseLong((String) num);
				} else if (num instanceof Long) {
					theNum = (Long) num;

				}
			}
		} catch (Exception e) {

		}
		return theNum;
	}

	/**
	 * Only latitude is tested, so any point on the equator counts here, whereas isUnsetLocation
	 * requires both coordinates to be zero.
	 */
	public static boolean isNullOrZeroPoint(BrabelioLocation location) {
		if(location == null) {
			return true;
		}
		
		if(location.getLatitude() == 0) {
			return true;
		}
		
		return false;
	}
	
	
	public static String formatFloat(float fl) {
		// %2.2f prints two decimals with a minimum width of two, e.g. 3.14159 gives 3.14. The
		// default locale decides the decimal separator.
		return String.format("%2.2f", fl);
	}
	
	public static String formatDouble(Double db) {
		return String.format("%2.2f", db);
	}

	public static String toStringOr(Object val, String defaultValue) {
		String str = defaultValue;
		try {
			if (val != null) {
				str = val.toString();
			}
		} catch (Exception e) {
		}
		return str;

	}

	/**
	 * Strings must be whole numbers, e.g. "5.0" fails parseInt and yields the default.
	 */
	public static int toInt(Object num, int defaultValue) {
		int theNum = defaultValue;
		try {
			if (num != null) {
				if (num instanceof String) {
					theNum = Integer.parseInt((String) num);
				} else if (num instanceof Integer) {
					theNum = (Integer) num;

				}
			}
		} catch (Exception e) {

		}
		return theNum;
	}

	public static boolean toBoolean(Object value, boolean defaultValue) {
		boolean result = defaultValue;
		try {
			if (value != null) {
				if (value instanceof String) {
					// parseBoolean returns true only for "true" in any case. Any other string,
					// even "yes", gives false rather than the default.
					result = Boolean.parseBoolean((String) value);
				} else if (value instanceof Boolean) {
					result = ((Boolean) value).booleanValue();
				}
			}
		} catch (Exception e) {

		}
		return result;
	}


	public static Date toDate(Object value, Date defaultValue) {
		Date d = defaultValue;
		try {
			if (value != null) {
				if (value instanceof String) {
					// A new formatter is built per call because SimpleDateFormat keeps parse
					// state. Only month/day/year strings parse, and the formatter is lenient by
					// default, so out-of-range fields roll over instead of failing.
					d = new SimpleDateFormat("M/d/yyyy").parse((String) value);
				}
			}
		} catch (Exception e) {

		}
		return d;
	}

	/**
	 * Returns a date in the format "M/d/yyyy"
	 * 
	 * @param d
	 * @return
	 */
	public static String formatShortDate(Date d) {
		SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
		return sdf.format(d);
	}

	// May 20, 2010
	public static String formatLongDate(Date d) {
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
		return sdf.format(d);
	}

	public static String formatTime(Date d) {

		SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
		return sdf.format(d);
	}





	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}

	public static boolean isNotEmpty(String string) {
		return !isEmpty(string);
	}

	/**
	 * Unlike isEmpty, a string of only whitespace also counts as blank.
	 */
	public static boolean isBlank(String string) {
		return string == null || string.trim().length() == 0;
	}

	/**
	 * Returns the string if it is not null or empty, otherwise if returns the
	 * second parameter.
	 * 
	 * @param string
	 * @param defaultValue
	 * @return
	 */
	public static String defaultIfEmpty(String string, String defaultValue) {
		return !isEmpty(string) ? string : defaultValue;
	}

	/**
	 * Returns the given string, or an empty string if it is null or empty
	 * (rather than returning the 4-character string "null" as Java does by
	 * default).
	 * 
	 * @param str
	 * @return
	 */
	public static String nullToEmpty(String str) {
		// Both null and "" come back as "", so callers can concatenate the result without seeing
		// the text null.
		return defaultIfEmpty(str, EMPTY_STRING);
	}

	/**
	 * If both strings are not null, then returns {@link String#equalsIgnoreCase
	 * equalsIgnoreCase}, otherwise it returns false.
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		if (str1 == null || str2 == null) {
			return false;
		}

		return str1.equalsIgnoreCase(str2);
	}
	
	/**
	 * Compares both strings trimmed, ignoring case; null is treated as an
	 * empty string.
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean equalsTrimmed(String str1, String str2) {
		// Both sides are trimmed and null becomes "", so equalsTrimmed(null, "  ") is true.
		return equalsIgnoreCase(trimToEmpty(str1), trimToEmpty(str2));
	}	

	public static String trimToEmpty(String str) {
		return str != null ? str.trim() : EMPTY_STRING;
	}

	public static void requireNotNull(String varName, Object obj) {
		if (obj == null) {
			throw new IllegalArgumentException(varName + " is null");
		}
	}
	

	public static void requireNotEmpty(String varName, String str) {
		// Only null and the empty string fail; a whitespace-only string passes.
		if (TextUtils.isEmpty(str)) {
			throw new IllegalArgumentException(varName + " is null or empty");
		}
	}

/**
 * Only whole numbers in long range pass, e.g. "12.0" returns false.
 */
public static boolean isLong(String num) {
	try {
	Long.parseLong(num);
	return true;
	} catch (NumberFormatException e) {
	return false;
	}
	}
	/**
	 * Accepts anything Double.parseDouble does, including forms such as "1e3", "NaN" and "2.5f".
	 */
	public static boolean isDouble(String num) {
		try {
		Double.parseDouble(num);
		return true;
		} catch (NumberFormatException e) {
		return false;
		}
		}
	
	/**
	 * Only these five characters are rewritten. Spaces become '+' before the other replacements,
	 * and '+' is never re-escaped, so an existing '+' and an escaped space look alike.
	 */
	public static String escapeUrl(String url) {
		if (url != null) {
			return url.replace(" ", "+").replace("&", "%26")
					.replace("?", "%3f").replace("/", "%2f")
					.replace("\\", "%5c");
		}
		return url;
	}

	/**
	 * Matching ignores case, and any unmatched name, including "Video", falls through to
	 * ClipKind.Video.
	 */
	public static ClipKind parseVideoType(String type) {
		if (type.equalsIgnoreCase("Unknown")) {
			return ClipKind.Unknown;
		} else if (type.equalsIgnoreCase("Trailer")) {
			return ClipKind.Trailer;
		} else if (type.equalsIgnoreCase("Interview")) {
			return ClipKind.Interview;
		} else if (type.equalsIgnoreCase("EPK_Footage")) {
			return ClipKind.EPK_Footage;
		} else if (type.equalsIgnoreCase("Soundbite")) {
			return ClipKind.Soundbite;
		} else if (type.equalsIgnoreCase("Scene")) {
			return ClipKind.Scene;
		} else if (type.equalsIgnoreCase("News")) {
			return ClipKind.News;
		}
		return ClipKind.Video;
	}

	// Today's date as "yyyy-MM-dd"
	public static String formatToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	@SuppressWarnings("deprecation")
	public static Date parseDate(String date) {
		// Uses the deprecated Date(String) parser. Unparsable input throws
		// IllegalArgumentException to the caller, while the two-argument form below returns its
		// default instead.
		return new Date(date);
	}

	@SuppressWarnings("deprecation")
	public static Date parseDate(String date, Date defaultValue) {
		Date d = defaultValue;
		try {
			d = new Date(date);
		} catch (Exception e) {
			// not parseable, keep the default
		}
		return d;
	}

public static String stripNonNumeric(String numberString) {
	if(!GeneralUtils.isEmpty(numberString)) {
		StringBuilder builder = new StringBuilder(numberString);
		// Walks backward so deleting a character does not shift the positions still to visit. Only
		// digits and dots survive, e.g. "$1,234.50" becomes "1234.50".
		for(int i = builder.length() - 1; i >= 0; i--) {
			if(  (builder.charAt(i) < '0' || builder.charAt(i) > '9') && builder.charAt(i) != '.') {
				builder.deleteCharAt(i);
			}
		}
	return builder.toString();
	} else {
		return numberString;
	}
}


public static String replaceNonNumeric(String numberString, String replaceWith) {
	if(!GeneralUtils.isEmpty(numberString)) {
		StringBuilder builder = new StringBuilder(numberString);
		if(replaceWith == null) {
			replaceWith = "";
		}
		// Same backward walk, but each character other than a digit or dot is swapped for
		// replaceWith, where null means remove. For example, "12-34" with "0" gives "12034".
		for (int i = builder.length() - 1; i >= 0; i--) {
			if ((builder.charAt(i) < '0' || builder.charAt(i) > '9')
					&& builder.charAt(i) != '.') {
				builder.replace(i, i + 1, replaceWith);
			}
		}
		return builder.toString();
	} else { return numberString; }
}

public static boolean isInvalidDate(Date myDate) {
	try {
	// Only a failing format, such as for a null date, returns true; every formattable Date is
	// reported as valid.
	SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yyyy");
	df.format(myDate);
	return false;
	} catch (Exception e) {
	return true;
	}
	}

public static boolean isUnsetLocation(BrabelioLocation myLocation) {
	// Both coordinates must be exactly zero for the location to count as unset.
	if(myLocation.getLatitude() == 0 && myLocation.getLongitude() == 0) {
		return true;
	} else { return false; }
}

public static String stripNonAlphanumeric(String toDo) {
	// Removes everything outside ASCII letters and digits, including spaces, punctuation and
	// accented letters.
	return toDo.replaceAll("[^A-Za-z0-9]", "");
}

/*
 * 
 * Uppercase all words, leaving HTML entities untouched, and join them with &nbsp;
 * 
 */
public static String upperCaseWords(String s) {
	// Splitting on single spaces turns consecutive spaces into empty words, each still joined by
	// &nbsp;, e.g. "a  b" becomes "A&nbsp;&nbsp;B".
	String[] words = s.split(" ");
	StringBuilder b = new StringBuilder();
	for (int i=0; i<words.length; i++) {
		String word = words[i];
		// Tokens shaped like an HTML entity, from & to ;, are copied unchanged so uppercasing does
		// not alter them.
		if (word.startsWith("&") && word.endsWith(";")) {
			b.append(word);
		} else {
			b.append(word.toUpperCase());
		}
		if (i<words.length-1) {
			b.append("&nbsp;");
		}
	}
	return b.toString();
}

/*
 * 
 * Strip account number prefix
 */

public static String stripAccountPrefix(String accountNumber) {
	// The ^ anchor removes the prefix only when it starts the string; occurrences elsewhere stay.
	return accountNumber.replaceAll("^600649", "");
}

/*
 * 
 * Pad an account number with zeros
 */

public static String padAccountNumberSimple(String input) {
	return padAccountNumber(input, false);
}

public static String padAccountNumber(String input, boolean add) {
	// Input that is already 19 characters and starts with the prefix is returned unchanged.
	// Otherwise it is left-padded with zeros to 13 characters, and when add is true the
	// 6-character prefix is prepended, giving 19, e.g. "12345" becomes "0000000012345" plus the
	// prefix. Inputs longer than 13 characters are neither cut nor prefixed.
	if(input.length() != 19 || !input.startsWith("600649")) {
		StringBuilder accountNumber = new StringBuilder(input);
		while(accountNumber.length() < 13) {
			accountNumber.insert(0, "0");
		}
		if(add && accountNumber.length() == 13) {
			accountNumber.insert(0, "600649");
		}
		return accountNumber.toString();
	} else {
		return input;
	}
}

/*
 * 
 * Insert spaces between digit groups, counting from the end
 */
public static String spaceEveryDigitGroup(String input) {
	if(!GeneralUtils.isEmpty(input)) {
		StringBuilder builder = new StringBuilder();
		int count = 0;
		// Builds the string backward, adding a space before the 4th, 9th and 14th characters from
		// the end, then reverses it. Groups from the right are therefore 3, 5 and 5 characters,
		// e.g. "1234567890123" becomes "12345 67890 123".
		for(int i = input.length() - 1; i > -1; i--) {
			if(count == 3 || count == 8 || count == 13) {
				builder.append(" ");
			}
			builder.append(input.charAt(i));
			count++;
		}
		return builder.reverse().toString();
	} else {
		return input;
	}
}

/*
 * 
 * Generate a Luhn code for checking device ID's
 */
public static String generateLuhnCode(String input, int i) {
	if(i <= 0) return "";
	String in = GeneralUtils.stripNonNumeric(input);
	in = GeneralUtils.trimToEmpty(in);
	byte[] luhnArray = new byte[i];
	
	// Starting with odd set for even lengths means the digit right before the check digit is
	// always doubled, since the flag flips after every position.
	boolean odd = ((i % 2) == 0);
	
	Random rand = new Random();
	
	int sum = 0;
	
	for(int j = 0; j < luhnArray.length; j++) {
		if(j < in.length()){
			// Positions covered by the stripped input take its digits, with a dot becoming 0
			// through toInt's default; positions beyond the input get random digits.
			luhnArray[j] = (byte) GeneralUtils.toInt(in.substring(j, j + 1), 0);
		} else {
			luhnArray[j] = (byte) rand.nextInt(10);
		}
		
		if(j == luhnArray.length - 1) {
			// The last position is overwritten with the digit that brings the sum to a multiple of
			// 10, e.g. a sum of 67 gives 3 and a sum of 70 gives 0.
			int m = sum % 10;
			if(m > 0) {
				luhnArray[j] = (byte) (10 - m);
			} else {
				luhnArray[j] = 0;
			}
		} else if (odd){
			int p = (int) luhnArray[j] * 2;
			// A doubled digit above 9 has 9 subtracted, e.g. 7 doubles to 14 and counts as 5.
			if(p > 9) p = p - 9;
			sum = sum + p;
		} else {
			sum = sum + (int) luhnArray[j];
		}
		odd = !odd;
	}
	
	List<Byte> list = new ArrayList<Byte>();
	for(int j = 0; j < luhnArray.length; j++) {
		list.add(luhnArray[j]);
	}
	
	// Each byte prints as its decimal value, always a single digit here, so joining with "" gives
	// the digit string.
	return GeneralUtils.join(list, "");
}

public static String join(List<?> myList, String delim) {
	return joinValues(myList, delim, false);
}

public static String joinValues(List<?> list, String delim, boolean trim) {
	StringBuilder ret = new StringBuilder();
	if (!isEmpty(list)) {
		for (Object o : list) {

			// The delimiter is added only once output exists, so leading empty or null elements
			// leave no delimiter: ["", "a"] joins with "," as "a", but ["a", ""] gives "a,".
			if (ret.length() > 0) {
				ret.append(delim);
			}
			if (trim) {
				ret.append(trimToEmpty(toStringOr(o, EMPTY_STRING)));
			} else {
				ret.append(toStringOr(o, EMPTY_STRING));
			}

		}
	}
	return ret.toString();
}

/**
 * Returns the value's hash code, or nullHash when the value is null.
 */
public static int hashOf(Object value, int nullHash) {
	return value == null ? nullHash : value.hashCode();
}

public static int sizeOf(List<?> list) {
	// A null list counts as size 0.
	if (list == null) {
		return 0;
	}
	return list.size();
}




	/** Builds an XML document listing every loyalty program's chain code
	 * together with the matching account number from the given list
	 * (empty if there is none), e.g.:
	 * 
	 * <accountsdetail>
	 *   <account chaincode="..." number="..." />
	 * </accountsdetail>
	 * 
	 * @param accountData list of account objects
	 * @return the XML string, or an empty string if serialization fails
	 */
	public static String buildAccountsXml(List<Reward> accountData){
		
		// One account element is written for every LoyaltyProgram value, in enum order, so
		// programs without a matching entry still appear with an empty number.
		XmlSerializer serial = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		if (accountData==null) {
			accountData = new ArrayList<Reward>();
		}
		
		try {
			serial.setOutput(writer);
			// Writes an XML declaration with UTF-8 encoding and standalone set to true.
			serial.startDocument("UTF-8", true);
			serial.startTag("", "accountsdetail");
			
			// write out all the possibile chain codes along with account #'s
			for(LoyaltyProgram code : LoyaltyProgram.values()) {
				String accountNumber = findAccountNumber(code, accountData);
				serial.startTag("", "account");
				serial.attribute("", "chaincode", code.toString());
				serial.attribute("", "number", accountNumber);
				serial.endTag("", "account");
				
			}
			
			serial.endTag("", "accountsdetail");
			serial.endDocument();
		} catch (Exception e) {
			// Any serializer failure returns "" and discards the partial document.
			return "";
		}
		
		String resp = writer.toString();
		Log2.debug(TAG, resp);
		return writer.toString();
	}
	
	  /** Find an account number by chain code
	    *	... Loop through a List looking for a matching chain code.
	    *		Returns its assigned account number (If any) or empty string.
	    * 
	    * @param vendorId chain code to search for
	    * @param data list of account objects
	    * @return the corresponding account number if it exists, otherwise empty string
	    */
	    private static String findAccountNumber(LoyaltyProgram vendorId, List<Reward> data){
	           
	    	// run thru list looking for the reward program
			for(Reward p: data){
				
				// found the one we are looking for.  Return its account number
				if(vendorId == Reward.parseRewardType(p.getProgram())) {
					// The first entry whose parsed program matches wins, and later entries for the
					// same program are ignored.
					return p.getNumber();
				}
			}
			
			// no matches...may not exist
			return "";
	    	
	    }

		public static boolean isPackageInstalled(PackageManager pmc, String packagename) {

			// Stays true unless the package lookup throws NameNotFoundException.
			boolean resp = true;
			try {
				// This throws a NameNotFoundException if the package isn't
				// installed.
				pmc.getPackageInfo(packagename,
						PackageManager.GET_ACTIVITIES);

			} catch (PackageManager.NameNotFoundException e) {

				resp = false;
			}
			return resp;
		}

		public static boolean isSameDay(Date date) {

			Calendar today = Calendar.getInstance();
			Calendar theDate = Calendar.getInstance();

			theDate.setTime(date);

			// Compares year and day of year in the default time zone, so times on the same
			// calendar day match regardless of the hour.
			if (theDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& theDate.get(Calendar.DAY_OF_YEAR) == today
					.get(Calendar.DAY_OF_YEAR)) {
				return true;
			}
			return false;
		}

}
