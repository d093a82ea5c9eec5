package unnamed;

/**
 * Parameters of a theater search.
 */
public class TheaterSearchRequest
{
	
	/**
	 * The location to search theaters for.
	 */
	BrabelioLocation location;

	/**
	 * Raw search query string.
	 */
	String query;

	/** Search radius. */
	float radius;

	/** Number of results. */
	int maxResults;

	/**
	 * The location to search theaters for.
	 */
	public BrabelioLocation getLocation()
	{
	    // Created on first access and then kept, so the returned object can be filled in place and
	    // is never null.
	    if (location == null)
	    {
	        location = new BrabelioLocation();
	    }
		return location;
	}
	
	/** Search radius. */
	public void setRadius(float radius) {
		// Radius and maxResults stay 0 until set, and no range is checked.
		this.radius = radius;
	}

	/** Search radius. */
	public float getRadius() {
		return this.radius;
	}

	/** Maximum number of search results. */
	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	/** Maximum number of search results. */
	public int getMaxResults() {
		return this.maxResults;
	}
	
	 /**
     * Raw search query string.
     */
    public void setQuery(String query) 
    {
        this.query = query;
    }

    /**
     * Raw search query string.
     */
    public String getQuery()
    {
        return this.query;
    }
}
