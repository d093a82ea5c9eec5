/*
 * Wraps one cached value with the type, key and URL it was stored under and the time it was
 * stored, and decides from the type whether it is stale. getTtlMillis maps each CacheType to a
 * lifetime in milliseconds, and isExpired compares that lifetime with getAgeMillis, the time since
 * timestamp. The timestamp starts at construction, so setType must be called before isExpired, and
 * setTimestamp can reset the age.
 */
package unnamed;

import java.util.Date;

public final class CacheEntry
{
	private CacheType type;
	private String key;
	private String url;
	private Object data;
	/**
	 * Set when the entry is created; getAgeMillis measures from here, so replacing it with the
	 * current time restarts the entry's lifetime.
	 */
	private Date timestamp = new Date();
	
	//15 minutes
	public static final long DEFAULT_TTL = 15 * 60 * 1000;
	
	//10 minutes
	public static final long STANDARD_KEY_LIST_TTL =  10 * 60 * 1000;

	//3 hrs
	public static final long THREE_HOUR_CACHE_DURATION = 3 * 60 * 60 * 1000;

	/**
	 * Pure lookup with no instance state; a null type makes the switch throw NullPointerException.
	 */
	public static long getTtlMillis( CacheType type )
	{
		// Kept for any type with no case of its own, such as Unknown or UniversalSearch, and for
		// Amenity and Location: 15*60*1000 = 900,000 ms.
		long ttl = DEFAULT_TTL;

		switch ( type )
		{
		case NoCache:
			ttl = 0;
			break;

		case MaxCache:
			// No age can exceed Long.MAX_VALUE, so entries of this type never expire.
			ttl = Long.MAX_VALUE;
			break;

		case Image:
			// 5 minutes
			ttl = 5 * 60 * 1000;
			break;

		case Video:
			// 5 minutes
			ttl = 5 * 60 * 1000;
			break;

		// three hours 
		case MovieSearch:
		case MovieContentLists:
		case KeyedBusinessDate:
			// Reached from all three labels above, which fall through to here: 3*60*60*1000 =
			// 10,800,000 ms.
			ttl = THREE_HOUR_CACHE_DURATION;
			;
			break;
			
		case MovieDetails:
			ttl = THREE_HOUR_CACHE_DURATION;
			;
			break;
			
		case MovieFanReviews:
			// 5 minutes
			ttl = 5 * 60 * 1000;
			break;

		case MyMoviesList:
			// 1 hour
			ttl = 60 * 60 * 1000;			
			break;
			
		case MoviesNearLocation:
			ttl = THREE_HOUR_CACHE_DURATION;
			break;
			
		case TheaterDetails:
			ttl = THREE_HOUR_CACHE_DURATION;
			break;

		case TheaterFavorites:
			ttl = STANDARD_KEY_LIST_TTL;
			break;

		case PeformancesByMovie:
		case PerformancesByTheater:
		case PeformancesByTheaterList:
			ttl = STANDARD_KEY_LIST_TTL;
			break;

		case PeformancesNearLocation:
			// 6 minutes
			ttl = 6 * 60 * 1000;
			break;

		case TicketingPeformancesByMovie:
			ttl = STANDARD_KEY_LIST_TTL;
			break;
			
		case TicketingTheatersNearLocation:
			ttl = THREE_HOUR_CACHE_DURATION;
			break;
		case TheatersNearLocation:
			ttl = 3 * 60 * 60 * 1000;
			break;

		case FlickTweets:
			ttl = 5 * 60 * 1000;
			break;

		case Amenity:
			// default TTL
			break;
			
		case Location:
			// default TTL
			break;
			
		case RewardsLookup:
			ttl =  STANDARD_KEY_LIST_TTL;
			break;

		case RegalAccountLookup:
			ttl =  STANDARD_KEY_LIST_TTL;
			break;

		case OrderHistory:
			ttl = 60 * 1000;
			break;
			
		case BusinessDate:
			ttl = THREE_HOUR_CACHE_DURATION;
			break;

		default:
			break;
		}
		return ttl;
	}

	//--------------------------------------------------------------------------
	public Date getTimestamp()
	{
		return timestamp;
	}

	//--------------------------------------------------------------------------
	public void setTimestamp( Date timestamp )
	{
		this.timestamp = timestamp;
	}

	//--------------------------------------------------------------------------
	public CacheType getType()
	{
		return type;
	}

	//--------------------------------------------------------------------------
	public void setType( CacheType type )
	{
		this.type = type;
	}

	//--------------------------------------------------------------------------
	public String getKey()
	{
		return key;
	}

	//--------------------------------------------------------------------------
	public void setKey( String key )
	{
		this.key = key;
	}  

	public String getUrl()
	{
		return url;
	}

	public void setUrl( String url )
	{
		this.url = url;
	}

	public Object getData()
	{
		return data;
	}

	//--------------------------------------------------------------------------
	public void setData( Object result )
	{
		this.data = result;
	}

	//--------------------------------------------------------------------------
	public long getAgeMillis()
	{
		// Age is now minus the stored time, so a timestamp in the future gives a negative age; a
		// null timestamp throws NullPointerException.
		long currentMillis = new Date().getTime();
		long storeMillis = timestamp.getTime();

		return currentMillis - storeMillis;
	}

	//--------------------------------------------------------------------------
	public boolean isExpired()
	{
		long ttlMillis = getTtlMillis( type );
		long ageMillis = getAgeMillis();

		// Strictly greater: a NoCache entry (TTL 0) checked in the millisecond it was stamped has
		// age 0 and is not yet expired, but one checked 1 ms later is.
		boolean expired = (ageMillis > ttlMillis);

		return expired;
	}
}
