/*
 * Parses date and time strings in the US locale and caches each successful result by its input
 * string. Repeated strings skip parsing and return the same Date object, while failures return
 * null and are not cached.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateParser {
	
	String timePattern = "hh:mm aa";
	SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern, Locale.US);
    SimpleDateFormat dateFormat;
    Date currentDate = new Date();
    HashMap dateCache = new HashMap();
    HashMap timeCache = new HashMap();

    
    /**
     * Leaves dateFormat null, so parseDate then returns null every time because the resulting
     * exception is caught.
     */
    DateParser(){
    	
    }
    
    public DateParser(String dateFormatString){
    	dateFormat = new SimpleDateFormat(dateFormatString, Locale.US);
    }

    public Date parseDate(String dateString){
    	Date date = null;
    	try{
    		date = (Date)dateCache.get(dateString);
    		if (date == null){
    			date = dateFormat.parse(dateString);
    			dateCache.put(dateString, date);
    		}
    	} catch (Exception e){
    		date = null;
    	}
    	return date;
    }

    public Date parseDateOrDefault(String dateString, Date valueToReturnOnException){
    	Date date = parseDate(dateString);
    	return (date != null) ? date : valueToReturnOnException;
    }
    

    public Date parseTime(String timeString){
    	Date time = null;
    	try{
    		time = (Date)timeCache.get(timeString);
    		if (time == null){
    			// Parses clock times with an AM/PM marker such as 07:30 PM; fields the pattern
    			// lacks keep their base values.
    			time = timeFormat.parse(timeString);
    			timeCache.put(timeString, time);
    		}
    	} catch (Exception e){
    		time = null;
    	}
    	return time;
    }
    
}
