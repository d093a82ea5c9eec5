package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A Performance is a showing of a movie at a theater at a given date and time, 
 * together with its showtime attributes.
 */
public class Performance  implements Serializable{
   
    private static final long serialVersionUID = 3562129362130390830L;

    /**
     * Performance identifier. 
     * A String.
     */
	protected String performanceId; // The id associated to this performance

	/**
     * Date object. 
     */
	protected Date date;

	/**
     * Time object. 
     */
	protected Date time;

	/**
     * An integer
     */
	protected int seatingType;
	
	/**
	 * Movie object. 
	 */
	protected Movie2 movie;

	/**
	 * Theater object. 
	 */
	protected Theater theater;

	/**
     * An ArrayList of ResponseStatus objects that represent the showtime attributes.
	 */
	protected ArrayList showtimes;

	/**
	 * Default Constructor. 
	 */
	
	public Performance() {
		// These defaults must be non-null because toString, hasReservedSeating, isSpecialFormat
		// and getShowtimeIds use them without null checks.
		movie = new Movie2();
		theater = new Theater();
		showtimes = new ArrayList();
	}

	/**
	 * Getter method for the performance Id. 
	 * @return String
	 */
	public String getPerformanceId(){return performanceId;} // The id associated to this performance
	
	/**
	 * Setter method for the  performance Id.
	 * @param value - String
	 */
	public void setPerformanceId(String value){
		performanceId=value;
	}
	
	/**
	 * Getter method for the date. 
	 * @return Date
	 */
	public Date getDate(){
		return date;
	}

	/**
	 * Setter method for the date. 
	 * @param value - Date
	 */
	public void setDate(Date value){
		date = value;
	}

	/**
	 * Getter method for the time. 
	 * @return Date
	 */
	public Date getTime(){
		return time;
	}

	/**
	 * Setter method for the time. 
	 * @param value - Date
	 */
	public void setTime(Date value) {
		time = value;
	}
	
	/**
	 * Combines the time with the day of the date.
	 * @return Date
	 */
	public Date getDateTime() {
		// Both time and date must be set. The clone leaves time unchanged; the result has the day
		// of date and the clock time of time, in the default time zone.
		Date dateTime = (Date)time.clone();
		dateTime.setYear( date.getYear() );
		dateTime.setMonth( date.getMonth() );
		dateTime.setDate( date.getDate() );
		return dateTime;
	}
	
	/**
	 * Getter method for the showtimes variable. 
	 * @return List
	 */
	public List getShowtimes(){ return showtimes;}

	/**
	 * Returns the first showtime.
	 * @return ResponseStatus
	 */
	public ResponseStatus getFirstShowtime(){ 
		// Null when there are no showtimes.
		return ( false == GeneralUtils.isEmpty( showtimes ) ? ((ResponseStatus)showtimes.get( 0 )) : null ); 
	}
	
	/**
     * Use to return the codes of the contained showtimes, comma separated.
     * 
     * @return String
     */
    public String getShowtimeIds()
    {

        StringBuilder s = new StringBuilder();
        for (Iterator  it = showtimes.iterator(); it.hasNext(); ) 
        {
            ResponseStatus current = (ResponseStatus)it.next();
            // Codes are joined in list order, e.g. "3,17". PerformanceGroup compares these
            // strings, so the same codes in another order do not match.
            String code = String.format( "%d", current.getCode() );
            if (s.length() > 0) 
            {
                s.append( "," );
            }
            s.append( code );
        }

        return s.toString();
    }		
	
	/**
	 * Use to detect a late night performance. 
	 * @return boolean
	 */
	public boolean isLateNight() {
		// Access.
		return ( ( time != null ) && ( time.getHours() < AppConfig.getLateNightHourThreshold()) );
	}
	
	/**
	 * Moves the time onto the day of the date, and onto the next day for a late night performance.
	 */
	
	public void moveToNextDayIfLate(){
		// Changes time in place, then replaces it for a late night. Because the day is copied from
		// date first, calling this again gives the same result. With a threshold of 4, a 01:30
		// time ends up at 01:30 on the day after date.
		if ( ( null != time ) && ( null != date ))
		{
    		// Date component must be updated in order for trick to work.
    		time.setYear( date.getYear() );
    		time.setMonth( date.getMonth() );
    		time.setDate( date.getDate() );
    		
    		// Account for late night showtime.
    		if ( isLateNight() )
    		{
    			Calendar temp = Calendar.getInstance();
    			temp.setTime( time );
    			temp.add( Calendar.DATE, 1 );
    			time = temp.getTime();
    		}
		}
	}

	/**
	 * Getter method for the movie object.
	 * @return Movie
	 */
	public Movie2 getMovie(){
		return movie;
	}

	/**
	 * Setter method for the movie object. 
	 * @param value - Movie
	 */
	public void setMovie(Movie2 value){
		movie = value;
	}

	/**
	 * Getter method for the theater object. 
	 * @return Theater
	 */
	public Theater getTheater(){
		return theater;
	}

	/**
	 * Setter method for the theater object. 
	 * @param value - Theater
	 */
	public void setTheater(Theater value){
		theater = value;
	}

	/**
	 * Setter method for the seatingType variable. 
	 * @param value - int
	 */
	public void setSeatingType(int value){
		seatingType = value;
	}
		
	/**
	 * Adds a showtime. 
	 * @param value - ResponseStatus
	 */
	public void addShowtime( ResponseStatus value ) {

		// Initialize.
		if ( null == showtimes ) {
			showtimes = new ArrayList();
		}

		showtimes.add( value );
	}

	
	public void setShowtimes( ArrayList list ){
	    this.showtimes = list;
	}
	
	
	@Override
	public String toString(){
		SimpleDateFormat df = new SimpleDateFormat( "MM/dd/yyyy hh:mm aa" );
		return " [THEATER] " + theater.toString() + " [MOVIE] " + movie.toString() + " [PERFORMANCE] " + df.format( getTime() ) + " {id} " + performanceId;
	}

	
	/**
	 * Whether one of the showtime codes is the reserved seating amenity. 
	 * @return boolean
	 */
	public boolean hasReservedSeating() {

		// Initialize.
		boolean result = false;
		
		for ( Iterator  i = showtimes.iterator(); i.hasNext(); ) 
		{
			// The code is formatted in decimal and compared as a string with the configured
			// amenity id.
			String s = String.format( "%d", ((ResponseStatus)i.next()).getCode() );
			if ( s.equals( AppConfig.getReservedSeatingAmenityId() ))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean isSpecialFormat() {

		// Initialize.
		boolean result = false;
		
		for ( Iterator  i = showtimes.iterator(); i.hasNext(); ) 
		{
			String s = String.format( "%d", ((ResponseStatus)i.next()).getCode() );
			if ( s.equals( AppConfig.getNoPassesAmenityId() ))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	

	
}
