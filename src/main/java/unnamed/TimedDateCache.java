package unnamed;

import java.util.Date;

public class TimedDateCache {
  /**
   * 10,800,000 ms is 3 hours after construction with a date. Within that window getCurrentDate
   * returns that same fixed date, not one advanced by elapsed time.
   */
  private static final long CACHE_DURATION_MS = 10800000L;
  /**
   * Static, so constructing any instance with a date resets the cache for every instance.
   */
  private static Date cachedDate;
  private static Date cachedAt;
  private static boolean cacheValid;

  public TimedDateCache()
  {
  }

  public TimedDateCache(Date actualCurrentDate)
  {
    cachedDate = new Date(actualCurrentDate.getTime());
    cachedAt = new Date();
    cacheValid = true;
  }

  public Date getCurrentDate()
  {
    Date currentDate = new Date(); 
    
    if(cacheValid)
    	//if the cache is still valid
    {
      if(new Date(cachedAt.getTime() + CACHE_DURATION_MS).before(currentDate))
    	//if the cache expiration date is before the current date, the cache is now invalid
      {
        // Once expired, real time is returned until an instance is again constructed with a date.
        cacheValid = false;
      }
      else{
    	  currentDate = new Date(cachedDate.getTime());
      }
    }
    return currentDate;
  }
}
