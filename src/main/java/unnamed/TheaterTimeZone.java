/*
 * Represents a theater's fixed UTC offset plus an optional one-hour daylight-saving shift, and
 * converts instants between UTC and theater local time. ofId maps short and long zone strings to a
 * TimeZoneId, and ofZone turns that id into hour and minute offsets; the private constructor means
 * instances come only from these factories. fromUtc and toUtc apply the offset and consult
 * getDstPeriod, which computes each year's DST window once and keeps it in a static cache shared
 * by all instances. stripLocalOffset is a separate static helper that works from the device's
 * default zone.
 */
package unnamed;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * This class represents a theater's local time zone.
 */
public class TheaterTimeZone extends Timestamped implements Serializable
{
	public static final String GMT1_ID = "GMT+1";

	private static final long SERIAL_VERSION_UID = 1;
	private static final int BASE_YEAR = 1900;
	private static final long ONE_MINUTE_MS = 1000 * 60;
	private static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;

	public static final String PACIFIC_SHORT = "P";
	public static final String PACIFIC_LONG = "PST";
	public static final String EASTERN_SHORT = "E";
	public static final String EASTERN_LONG = "EST";
	public static final String CENTRAL_SHORT = "C";
	public static final String CENTRAL_LONG = "CST";
	public static final String MOUNTAIN_SHORT = "M";
	public static final String MOUNTAIN_LONG = "MST";
	public static final String ALASKA_SHORT = "A";
	public static final String ALASKA_ALT = "PST-1";
	public static final String HAWAII_SHORT = "H";
	public static final String HAWAII_ALT = "PST-2";
	public static final String NEWFOUNDLAND_SHORT = "N";
	public static final String NEWFOUNDLAND_LONG = "NST";
	public static final String ATLANTIC_SHORT = "T";
	public static final String ATLANTIC_LONG = "AST";
	public static final String ZONE_U = "U";
	public static final String CENTRAL_ALT = "PST-6";
	public static final String ZONE_I = "I";
	public static final String ZONE_O = "O";
	public static final String ZONE_PST3 = "PST-3";
	public static final String ZONE_PST4 = "PST-4";
	public static final String ZONE_PST5 = "PST-5";
	public static final String ZONE_PST7 = "PST-7";
	public static final String ZONE_EST_PLUS1 = "EST+1";


	/**
	 * Maps a year, autoboxed to Integer, to its DstPeriod. Hashtable methods are synchronized, but
	 * two threads that miss the same year can both compute it, and the last put wins.
	 */
	private static final Hashtable yearCache = new Hashtable();

	// Public methods.   	

	/**
	 * Creates a <code>TheaterTimeZone</code> based on a time zone id.
	 */
	public static TheaterTimeZone ofId(String tz){
		GeneralUtils.requireNotNull("tz", (Object) tz);

		// Defaults observesDst to true; the two-argument overload repeats the null check.
		return ofId(tz, true);
	}

	/**
	 * Creates a <code>TheaterTimeZone</code> based on a time zone id.
	 */
	public static TheaterTimeZone ofId(String tz, boolean observesDst)
	{
		GeneralUtils.requireNotNull("tz", (Object) tz);

		// Matching is exact and case-sensitive. Several strings can lead to one zone; for example,
		// both ALASKA_SHORT and ALASKA_ALT give Alaska. Any string that matches none of the
		// branches falls back to Pacific.
		if (PACIFIC_SHORT.equals( tz ) || PACIFIC_LONG.equals( tz )) {
			return ofZone(TimeZoneId.Pacific, observesDst);
		} else if (EASTERN_SHORT.equals( tz ) || EASTERN_LONG.equals( tz )) {
			return ofZone(TimeZoneId.Eastern, observesDst);
		} else if (CENTRAL_SHORT.equals( tz ) || CENTRAL_LONG.equals( tz )) {
			return ofZone(TimeZoneId.Central, observesDst);
		} else if (MOUNTAIN_SHORT.equals( tz ) || MOUNTAIN_LONG.equals( tz )) {
			return ofZone(TimeZoneId.Mountain, observesDst);
		} else if (ALASKA_SHORT.equals( tz ) || ALASKA_ALT.equals( tz )) {
			return ofZone(TimeZoneId.Alaska, observesDst);
		} else if (HAWAII_SHORT.equals( tz ) || HAWAII_ALT.equals( tz )) {
			return ofZone(TimeZoneId.Hawaii, observesDst);
		} else if (NEWFOUNDLAND_SHORT.equals( tz ) || NEWFOUNDLAND_LONG.equals( tz )) {
			return ofZone(TimeZoneId.Newfoundland, observesDst);
		} else if (ATLANTIC_SHORT.equals( tz ) || ATLANTIC_LONG.equals( tz )) {
			return ofZone(TimeZoneId.AtlanticOcean, observesDst);
		} else if (ZONE_U.equals( tz ) || CENTRAL_ALT.equals( tz )) {
			return ofZone(TimeZoneId.U, observesDst);
		} else if (ZONE_I.equals( tz )) {
			return ofZone(TimeZoneId.I, observesDst);
		} else if (ZONE_O.equals( tz ) || ZONE_PST3.equals( tz )) {
			return ofZone(TimeZoneId.PacificOcean, observesDst);
		} else if (ZONE_PST4.equals( tz )) {
			return ofZone(TimeZoneId.PacificOcean4, observesDst);
		} else if (ZONE_PST5.equals( tz )) {
			return ofZone(TimeZoneId.PacificOcean5, observesDst);
		} else if (ZONE_PST7.equals( tz )) {
			return ofZone(TimeZoneId.PacificOcean7, observesDst);
		} else if (ZONE_EST_PLUS1.equals( tz )) {
			return ofZone(TimeZoneId.Eastern1, observesDst);
		}
		else if (GMT1_ID.equals(tz)) {
			return ofZone(TimeZoneId.GMT1, observesDst);
		} else {
			// Default.
			return ofZone(TimeZoneId.Pacific, observesDst);
		}
	}

	/**
	 * Creates a <code>TheaterTimeZone</code> based on a time zone alias.
	 */
	public static TheaterTimeZone ofZone(TimeZoneId tz)
	{
		return ofZone(tz, true);
	}

	/**
	 * Creates a <code>TheaterTimeZone</code> based on a time zone alias.
	 */
	public static TheaterTimeZone ofZone(TimeZoneId tz, boolean observesDst)
	{
		// Starts at the Pacific value so the default branch, reached only by a constant not listed
		// below, ends up as Pacific at −8 hours.
		int offsetHours = -8;

		GeneralUtils.requireNotNull("tz", tz);

		// Assume 0 as base.
		int offsetMinutes = 0;
		// Every case sets whole hours, and only Newfoundland also sets minutes. Both parts carry
		// the same sign, so −3 h −30 min gives −210 minutes in total.
		switch ( tz )
		{
			case Pacific:
				offsetHours = -8;
				break;
			case Eastern:
				offsetHours = -5;
				break;
			case Central:
				offsetHours = -6;
				break;
			case Mountain:
				offsetHours = -7;
				break;
			case Alaska:
				offsetHours = -9;
				break;
			case Hawaii:
				offsetHours = -10;
				break;
			case Newfoundland:
				offsetHours = -3;
				offsetMinutes = -30;
				break;
			case AtlanticOcean:
				offsetHours = -4;
				break;
			case U:
				offsetHours = 10;
				break;
			case I:
				offsetHours = 11;
				break;
			case PacificOcean:
				offsetHours = -11;
				break;
			case PacificOcean4:
				offsetHours = 12;
				break;
			case PacificOcean5:
				offsetHours = 11;
				break;
			case PacificOcean7:
				offsetHours = 9;
				break;
			case Eastern1:
				offsetHours = -4;
				break;			
			case GMT1:
				offsetHours = 1;
				break;
			default:
				tz = TimeZoneId.Pacific;
		}

		// Fields are set after the switch, so the default branch's Pacific id is stored with the
		// matching −8 offset.
		TheaterTimeZone result = new TheaterTimeZone();
		result.setZoneId(tz);
		result.setOffsetHours(offsetHours);
		result.setOffsetMinutes(offsetMinutes);
		result.setObservesDst(observesDst);

		return result;  	   
	}

	/**
	 * Returns a year's DST window from the cache, or computes it. The bounds are built in the
	 * device's default time zone at 02:00 on the chosen Sundays, with a one-hour offset, and stay
	 * cached for the life of the process.
	 */
	public static DstPeriod getDstPeriod(int year)
	{
		DstPeriod dstPeriod = (DstPeriod) yearCache.get(year);
		if (dstPeriod == null)
		{
			Date beginDate;
			Date endDate;

			// Newer rule: start at day 1 of month index 2 and step one day at a time, counting
			// Sundays until the second one is reached.
			if (year >= 2007)
			{
				Calendar beginFirstSunday = Calendar.getInstance();
				beginFirstSunday.set(year, 2, 1, 0, 0, 0);
				// advance to the second Sunday of March
				int nSundays = 0;
				while (true)
				{
					if (beginFirstSunday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
						nSundays++;

					if (nSundays >= 2)
						break;
					// Adding to DAY_OF_WEEK moves the date by whole days and rolls into the next
					// month when needed.
					beginFirstSunday.add(Calendar.DAY_OF_WEEK, 1);
				}
				// The end is the first Sunday on or after day 1 of month index 10.
				Calendar endLastSunday = Calendar.getInstance();
				endLastSunday.set(year, 10, 1, 0, 0, 0);

				while (true)
				{
					if (endLastSunday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
						break;

					endLastSunday.add(Calendar.DAY_OF_WEEK, 1);
				}

				Log2.log("XXXXX", endLastSunday.getTime().toString());

				// The deprecated Date constructor takes the year minus BASE_YEAR and a zero-based
				// month, and reads its fields in the default time zone; only the day of month
				// comes from each Calendar.
				beginDate = new Date(year - BASE_YEAR, 2, beginFirstSunday.get(Calendar.DAY_OF_MONTH), 2, 0, 0);
				endDate = new Date(year - BASE_YEAR, 10, endLastSunday.get(Calendar.DAY_OF_MONTH), 2, 0, 0);

				Log2.log("XXXXX", String.format("beginDate{%s} endDate{%s}", beginDate.toString(), endDate.toString()));
			}
			else
			{
				// Older rule: the begin is the first Sunday on or after day 1 of month index 3.
				Calendar beginFirstSunday = Calendar.getInstance();
				beginFirstSunday.set(year, 3, 1, 0, 0, 0);
				while (beginFirstSunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
					beginFirstSunday.add(Calendar.DAY_OF_WEEK, 1);

				Calendar endLastSunday = Calendar.getInstance();
				endLastSunday.set(year, 10, 1, 0, 0, 0);
				// Stepping back one second from the first instant of month index 10 lands on the
				// last day of the month before, so the backward walk finds that month's last
				// Sunday.
				endLastSunday.add(Calendar.SECOND, -1);
				while (endLastSunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
					endLastSunday.add(Calendar.DAY_OF_WEEK, -1);

				beginDate = new Date(year - BASE_YEAR, 3, beginFirstSunday.get(Calendar.DAY_OF_MONTH), 2, 0, 0);
				// Month index 9 is the month the backward walk ended in.
				endDate = new Date(year - BASE_YEAR, 9, endLastSunday.get(Calendar.DAY_OF_MONTH), 2, 0, 0);
			}

			dstPeriod = new DstPeriod();
			Log2.log("XXXXX2", "beginDate: " + beginDate.toString());
			dstPeriod.setBegin(beginDate);
			dstPeriod.setEnd(endDate);
			dstPeriod.setOffsetHours(1);

			// Stored under the int year autoboxed to Integer, the same key type that the get above
			// uses.
			yearCache.put(year, dstPeriod);
		}
		return dstPeriod;
	}

	/**
	 * Private, so instances come only from ofZone, which sets every field.
	 */
	private TheaterTimeZone()
	{
	}

	/**
	 * @return Returns the offsetHours.
	 */
	public int getOffsetHours()
	{
		return offsetHours;
	}

	/**
	 * @param offsetHours The offsetHours to set.
	 */
	public void setOffsetHours(int offsetHours)
	{
		this.offsetHours = offsetHours;
	}

	/**
	 * @return Returns the offsetMinutes.
	 */
	public int getOffsetMinutes()
	{
		return offsetMinutes;
	}

	/**
	 * @param offsetMinutes The offsetMinutes to set.
	 */
	public void setOffsetMinutes(int offsetMinutes)
	{
		this.offsetMinutes = offsetMinutes;
	}

	/**
	 * @return Returns the zoneId.
	 */
	public TimeZoneId getZoneId()
	{
		return zoneId;
	}

	/**
	 * @param zoneId The zoneId to set.
	 */
	public void setZoneId(TimeZoneId zoneId)
	{
		this.zoneId = zoneId;
	}

	/**
	 * @return Returns the observesDst.
	 */
	public boolean isObservesDst()
	{
		return observesDst;
	}

	/**
	 * @param observesDst The observesDst to set.
	 */
	public void setObservesDst(boolean observesDst)
	{
		this.observesDst = observesDst;
	}

	/**
	 * @return Returns the theater time, given an UTC time.
	 */
	public Date fromUtc(Date utcTime)
	{
		// Worked example: Eastern is −5 h, so 17:00 UTC becomes 12:00. If 12:00 falls strictly
		// between the period's begin and end, one more hour gives 13:00.
		GeneralUtils.requireNotNull("utcTime", (Object) utcTime);

		Date theaterTime;

		// Add hour offsets.
		long offsetHoursMs = getOffsetHours() * ONE_HOUR_MS;

		// Add minute offsets.
		long offsetMinutesMs = getOffsetMinutes() * ONE_MINUTE_MS;

		long offsetMs = offsetHoursMs + offsetMinutesMs;

		theaterTime = new Date(utcTime.getTime() + offsetMs);

		if (isObservesDst())
		{
			// The DST year is taken from the already shifted time, so near a year boundary the
			// local year, not the UTC year, picks the window.
			DstPeriod dstPeriod = TheaterTimeZone.getDstPeriod(theaterTime.getYear() + BASE_YEAR);
			if (dstPeriod != null)
			{
				// Both bounds are exclusive, so a time exactly equal to begin or end gets no DST
				// hour. The bounds are default-zone Dates while theaterTime is a shifted instant,
				// so the test compares their raw millisecond values.
				if (theaterTime.after(dstPeriod.getBegin()) && theaterTime.before(dstPeriod.getEnd()))
				{
					long dstOffset = dstPeriod.getOffsetHours() * ONE_HOUR_MS;
					theaterTime = new Date(dstOffset + theaterTime.getTime());
				}
			}
		}

		return theaterTime;
	}

	/**
	 * @return Returns the UTC time, given an theater time.
	 */
	public Date toUtc(Date theaterTime)
	{
		// Undoes fromUtc in reverse order: the DST hour is removed first, judged on the local time
		// as given, and then the zone offset is subtracted. For Eastern, 13:00 in DST becomes
		// 12:00, and subtracting −5 h gives 17:00 UTC.
		GeneralUtils.requireNotNull("theaterTime", (Object) theaterTime);

		long mathutcTimeMs = theaterTime.getTime();

		// Remove DST offset.
		if (isObservesDst())
		{
			DstPeriod dstPeriod = TheaterTimeZone.getDstPeriod(theaterTime.getYear() + BASE_YEAR);
			if (dstPeriod != null)
			{
				if (theaterTime.after(dstPeriod.getBegin()) && theaterTime.before(dstPeriod.getEnd()))
				{
					mathutcTimeMs -= dstPeriod.getOffsetHours() * ONE_HOUR_MS;
				}
			}
		}

		// Add hour offsets.
		long offsetHoursMs = getOffsetHours() * ONE_HOUR_MS;

		// Add minute offsets.
		long offsetMinutesMs = getOffsetMinutes() * ONE_MINUTE_MS;

		long offsetMs = offsetHoursMs + offsetMinutesMs;

		// Subtracting a negative offset adds time; Newfoundland's −210 minutes adds 12,600,000 ms.
		mathutcTimeMs -= offsetMs;

		Date utcTime = new Date(mathutcTimeMs);

		return utcTime;
	}

	/**
	 * Removes the device's default time zone offset (and DST savings, when applicable) from the given time.
	 */
	public static Date stripLocalOffset(Date fakeUtcTime)
	{
		TimeZone tz = TimeZone.getDefault();

		// Removes the default zone's raw offset first; with a raw offset of −5 h, for example, the
		// input moves 5 h later.
		Date date = new Date(fakeUtcTime.getTime() - tz.getRawOffset());
		// If that result is in daylight time, the DST savings are removed as well, but only when
		// the earlier instant is itself still in daylight time; otherwise the value with only the
		// raw offset removed is returned.
		if(tz.inDaylightTime(date))
		{
			Date firstDstDate = new Date(date.getTime() - tz.getDSTSavings());
			if(tz.inDaylightTime(firstDstDate))
			{
				return firstDstDate;
			}
		}

		return date;
	}   

	// Private fields.
	/**
	 * This is the time zone offset in hours.
	 */
	private int offsetHours;

	/**
	 * This is time zone offset minute part.
	 */
	private int offsetMinutes;

	/**
	 * This is the time zone id.
	 */
	private TimeZoneId zoneId;

	/**
	 * This indicates whether the time zone observes daylight savings time or not.
	 */
	private boolean observesDst; 		
}
