/*
 * Holds an optional movie filter and an optional theater filter for a MarketingNotification and
 * tests a given movie and theater against them.
 */
package unnamed;

public class MarketingCondition {
	
	/**
	 * The owning notification, fixed by the constructor.
	 */
	final MarketingNotification owner;
	protected String movie;
	protected String theater;

	public String getMovie() {
		return movie;
	}

	public String getTheater() {
		return theater;
	}

	public void setMovie(String movie) {
		this.movie = movie;
	}

	public void setTheater(String theater) {
		this.theater = theater;
	}

	/**
	 * Each side passes when its filter is blank by GeneralUtils.isBlank or equal by
	 * GeneralUtils.equalsTrimmed, and both sides must pass. For example, a blank movie filter with
	 * theater "X" matches any movie at "X".
	 */
	public boolean matches(String movie, String theater) {
		boolean matchingMovie = GeneralUtils.isBlank(this.movie) == true || GeneralUtils.equalsTrimmed(this.movie, movie);
        boolean matchingTheater = GeneralUtils.isBlank(this.theater) == true || GeneralUtils.equalsTrimmed(this.theater, theater); 
		return (matchingMovie && matchingTheater); 
	}

	public MarketingCondition(MarketingNotification owner, String movie, String theater) {
		super();
		this.owner = owner;
		this.movie = movie;
		this.theater = theater;
	}
}
