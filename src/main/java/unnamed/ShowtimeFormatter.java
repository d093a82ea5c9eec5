/*
 * Text formatting for showtime screens: clock times with custom am/pm strings, an opening-date
 * label, comma-joined names, address and rating/runtime lines, digit filtering and phone
 * formatting. formatOpeningLabel combines DateUtil boundaries (a 14-day horizon, next Monday and
 * start of today) with static label strings to choose a day name, a "next" day name or a full
 * date. The SimpleDateFormat instances and labels are static, shared by all calls, and the date
 * formats use the default locale.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Centralized place to put application specific formatting functions for showtimes.
 */
public class ShowtimeFormatter {


	// #########################
	// ## STATIC FORMATTER MEMBERS
	// #########################
	
	private static final SimpleDateFormat MONTH_DATE_FORMAT = 
		new SimpleDateFormat( "MMMM dd, yyyy" );
	
	private static final SimpleDateFormat DAY_NAME_FORMAT = 
		new SimpleDateFormat("EEEE");	
	
	private static final String EMPTY = "";
	
	
	/**
	 * Format for a time.<br/>
	 * ex. "7:05pm"
	 */
	public static String formatTime( Date aobjDate )
	{
		// The pattern puts a space before the marker, so 19:05 renders as "7:05 pm".
		final String lstrTimeFormat = "h:mm aa";
		return formatTimeWithAmPm(aobjDate, lstrTimeFormat, "am", "pm");
	}
	
	public static String formatTimeWithAmPm( Date aobjDate, String astrTimeFormat,
			String astrAMString, String astrPMString){
	
		Date ldtShowtime = aobjDate;

		SimpleDateFormat lobjFormatter = new SimpleDateFormat( astrTimeFormat );
		
		// Override the date format symbols to get the correct am/pm values
		DateFormatSymbols dfs = lobjFormatter.getDateFormatSymbols();
		String[] lstrCustomAmPm = new String[] {astrAMString,astrPMString};
		dfs.setAmPmStrings(lstrCustomAmPm);
		lobjFormatter.setDateFormatSymbols(dfs);
		
		return lobjFormatter.format( ldtShowtime );
	}
	
	public static String formatOpeningLabel( Date aobjDate )
	{
		String lstrOpening = EMPTY;
		
		// An unset date, or a Date at Long.MAX_VALUE, yields an empty label.
		if (!GeneralUtils.isUnsetDate(aobjDate) && !aobjDate.equals(new Date(Long.MAX_VALUE))) {
			
			String lstrDay = DAY_NAME_FORMAT.format(aobjDate);
			// The horizon is 14 days from the system clock, while the start of today below comes
			// from getNow.
			Date ldatOpeningHorizon = DateUtil.daysFromNow(14);
			Date nextMonday= DateUtil.getNextMonday();
			String lstrOpeningDateStamp = SHORT_DATE_FORMAT.format(aobjDate);
			String formattedDate = String.format("%s %s", opensLabel, lstrOpeningDateStamp);
			
			int lintHorizonCompare = aobjDate.compareTo(ldatOpeningHorizon);			
			int lintCompareToNextMonday = aobjDate.compareTo(nextMonday);
			int lintCompareToStartOfToday = aobjDate.compareTo(DateUtil.getStartOfToday());
			
			// Between the start of today and the horizon: before next Monday the label names the
			// day, e.g. "OPENS FRIDAY" or "OPENS TODAY"; from Monday on NEXT_FORMAT gives "OPENS
			// NEXT TUESDAY".
			if (lintHorizonCompare < 0 && lintCompareToStartOfToday > -1){
				
				if(lintCompareToNextMonday < 0){		    
					if (DateUtil.isToday(aobjDate) ) {
					    lstrDay = todayLabel;
					} else if (DateUtil.isTomorrow (aobjDate)) {
						lstrDay = tomorrowLabel;
					}
					    
					formattedDate =  String.format("%s %s",opensLabel, lstrDay);

				}
				else{
					formattedDate =  String.format(NEXT_FORMAT, opensLabel, lstrDay);
				}
				lstrOpening = formattedDate.toUpperCase();
			}
			
			else if (lintHorizonCompare > -1) {
				// From the horizon on, the label is the opens label plus the "EEE, MMM d, yyyy"
				// stamp, upper-cased. Dates before today fit neither branch and stay empty.
				lstrOpening = formattedDate.toUpperCase();
			}
		}
		
		return lstrOpening;
	}
	
	public static String joinNames( java.util.List aobjNames )
	{
		String result;

		if( GeneralUtils.isEmpty( aobjNames ) )
			result = EMPTY;
		else
		{
			final int COUNT = aobjNames.size();

			StringBuilder lobjBuilder = new StringBuilder();

			// Three or more names use only the first three; two are joined with ", ", and one
			// stands alone. Elements are cast to UserProfile, so other types throw
			// ClassCastException.
			if( COUNT >= 3 )
			{				
				lobjBuilder.append(String.format(TRIPLE_FORMAT, 
						((UserProfile) aobjNames.get( 0 )).getName(), ((UserProfile) aobjNames.get( 1 )).getName(), ((UserProfile) aobjNames.get( 2 )).getName()));
			}
			else if( COUNT == 2 )
			{
				lobjBuilder.append(String.format(PAIR_COMMA_FORMAT, 
						((UserProfile) aobjNames.get( 0 )).getName(), ((UserProfile) aobjNames.get( 1 )).getName()));
			}
			else if( COUNT == 1 )
			{
				lobjBuilder.append(((UserProfile) aobjNames.get( 0 )).getName());
			}

			result = lobjBuilder.toString();
		}

		return result;
	}

	public static String formatDateParts(Address2 aobjLocation) {
		// Fills "%s %s, %s %s" with address line, city, state and postal code, giving "Line1 City,
		// State Code".
		String lstrAddr = String.format(DATE_TIME_FORMAT, aobjLocation.getAddress1(),
				aobjLocation.getCity(), aobjLocation.getState(), aobjLocation.getPostalCode());
		
		return lstrAddr;
	}

	
	/**
	 * 
	 * Resolves the amenity display name from code
	 * @param aobjCacheManager
	 * @param alngAmenity
	 */
	public static String resolveDisplayName(CacheManager aobjCacheManager, String alngAmenity) {
		String lstrDisplayName = AppConfig.getAmenityDesc(alngAmenity);
		
		// The cache is consulted only when the config lookup returns null; a non-null blank
		// description is returned as is.
		if (lstrDisplayName == null && GeneralUtils.isBlank(lstrDisplayName)){
			ResponseStatus lobjStatusObject; 
			if ((lobjStatusObject = aobjCacheManager.getCachedAmenity(alngAmenity)) != null){
				lstrDisplayName = lobjStatusObject.getDetail();
			}
		}	
		return lstrDisplayName;
	}
	
	public static String formatAddressLine(Movie2 aobjMovie)
	{
		String lstrRuntime = aobjMovie.getRuntimeString();
		String lstrRating = aobjMovie.getMpaaRating();
		String result;

		// Rating and runtime join as "rating, runtime"; if only one is present it is returned
		// alone, and with neither the result is "".
		if( !GeneralUtils.isBlank( lstrRating ) )
		{
			result = !GeneralUtils.isBlank( lstrRuntime ) ? String.format( PAIR_COMMA_FORMAT, lstrRating, lstrRuntime ) :
				String.format( "%s", lstrRating );
		}
		else if( !GeneralUtils.isBlank( lstrRuntime ) )
			result = String.format( "%s", lstrRuntime );
		else
			result = EMPTY;

		return result;
	}

	

		
	private static final String OPENS_TODAY = "Opens Today";
	private static final String OPENS_TOMORROW = "Opens Tomorrow";
	
	private static final String PAIR_FORMAT = "%s %s";
	private static final String PAIR_COMMA_FORMAT = "%s, %s";
	private static final String TRIPLE_FORMAT = "%s, %s, %s";
	
	private static final String NEXT_FORMAT = "%s NEXT %s";
	private static final SimpleDateFormat SHORT_DATE_FORMAT =  new SimpleDateFormat("EEE, MMM d, yyyy");
	private static final SimpleDateFormat LONG_DATE_FORMAT =  new SimpleDateFormat("EE, MMMM dd, yyyy");
	

	private static final String OPENS_FORMAT = "Opens: %s";

	/**
	 * Private non-final labels read by formatOpeningLabel before the result is upper-cased.
	 */
	private static String opensLabel = "Opens";
	private static String todayLabel = "Today";
	private static String tomorrowLabel = "Tomorrow";

	private static final String RELEASE_DATE_FORMAT = "Release Date: %s";
	
	private static final String DATE_TIME_FORMAT = "%s %s, %s %s";
	
	public static String digitsOnly(String astrValue) {
		
		StringBuilder lstobjBuilder = null;
		String lstrDigitstOnly = EMPTY;
				
		// Input GeneralUtils.isEmpty reports as empty is returned as given. Otherwise
		// Character.isDigit decides what stays, so "a1-b2 c3" gives "123".
		if (!GeneralUtils.isEmpty(astrValue)) {
			lstobjBuilder = new StringBuilder();
			
			for(char ch: astrValue.toCharArray()) {
				if(Character.isDigit(ch)) {
					lstobjBuilder.append(ch);
				}
			}
			lstrDigitstOnly =  lstobjBuilder.toString();
		}
		else{
			lstrDigitstOnly = astrValue;
		}
		return lstrDigitstOnly;
	}
	
	public static String formatPhoneNumber(String astrPhone) {
		String lstrPhone = astrPhone;
		
		if (!GeneralUtils.isEmpty(lstrPhone)) {
			lstrPhone = digitsOnly(lstrPhone);
		
			// Digits "1234567890" become "(123) 456-7890", "12345" becomes "(123) 45", and three
			// digits or fewer come back as bare digits.
			if (lstrPhone.length() > 3) {
				String lstrAreaCode = lstrPhone.substring(0, 3);
				String lstrLocalNumber = lstrPhone.substring(3, lstrPhone.length());
				
				if (lstrPhone.length() > 6) {
					String lstrPrefix = lstrLocalNumber.substring(0, 3);
					String lstrSuffix = lstrLocalNumber.substring(3, lstrLocalNumber.length());
					lstrPhone = String.format("%s%s%s", lstrPrefix, "-", lstrSuffix);
				}
				else {
					lstrPhone = lstrLocalNumber;
				}
				
				lstrPhone = String.format("%s%s%s", String.format("%s%s%s", "(", lstrAreaCode, ")"), " ", lstrPhone);
			}
					
		}
		
		return lstrPhone;
	}
	
	
	
	

}
