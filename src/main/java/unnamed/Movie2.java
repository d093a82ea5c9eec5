/*
 * Holds one movie listing: identifiers, descriptive text, ratings, fan vote counts, showtimes,
 * screenings and a release date, mostly behind plain getters and setters. Related movies are other
 * versions of the same film, such as another format. Setting them copies this movie's shared
 * details onto each, and getSortedVersions orders this movie with them through FormatComparator3.
 * Release-date methods compare against the current time or the next Monday to decide opened,
 * released and coming-soon states and to build display labels. Visible screenings are filtered
 * from the screenings list on first use and cached until setScreenings replaces the list.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Movie2 implements Serializable {
    private static final String TAG = "MovieObject";
	private static final long serialVersionUID = 1917073306575323980L;
	/**
	 * Other versions of this film, treated as Movie2. propagateToRelated and matchesName
	 * dereference each entry without a null check.
	 */
	protected List relatedMovies;
    protected String tagline;
    /**
     * The five buckets below feed getTotalVotes, and getFanRateVotes picks one of them by the
     * fanRate text.
     */
    protected int mustGoVotes;
    protected int goVotes;
    protected int soSoVotes;
    protected int noVotes;
    protected int ohNoVotes;
    protected int upVotes;
    protected int downVotes;
    protected String topTenLabel;
    protected String subtitle;
    protected boolean adult;
    protected int sortOrder;
    /**
     * Cache filled by getVisibleScreenings and reset to null by setScreenings; null means not yet
     * built.
     */
    protected List visibleScreenings;
    
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle( String subtitle ) {
        this.subtitle = subtitle;
    }


	protected String movieId;
    protected String tmsId;
    /**
     * Typed as Photo; getTheaterName reads its image URL.
     */
    protected Photo theater;
    protected String title;
    protected int runtime;
    
    protected String mpaaRating;
    protected String mpaaComment;
    
    
    protected String genre;    
    protected String synopsis;
    
    protected String synopsisLong;
    
    protected ListingType media;
    
    protected String listSourceText;
    
    /**
     * Entries of both lists are cast to UserProfile by toString, and cast entries also by
     * getCastSummary, so other element types fail there.
     */
    protected ArrayList directors;
    protected ArrayList cast;
    
    protected ArrayList showtimes;
    
    protected ArrayList reviews;
    
    protected String fanBuzzTag;
    
    
    /**
     * This and fanRateNum start at -1, and fanRate and fanBuzzText start empty rather than null,
     * until setters replace them.
     */
    protected float fanBuzzScore=-1;
    
    protected String fanRate = "";
    protected float fanRateNum = -1;
    
    protected String fanBuzzText ="";
    
    protected ArrayList similarMovies;
    protected ArrayList screenings;
    
    
    protected String format;

    /**
     * Defaults to the earliest instant a Date can hold instead of null, so the null checks in the
     * date methods pass until setReleaseDate stores something else, null included.
     */
    protected Date releaseDate = new Date(Long.MIN_VALUE);

    
    public String getMovieId() {
        return movieId;
    }

    public void setMovieId( String movieId ) {
        this.movieId = movieId;
    }

    public String getTmsId() {
        return tmsId;
    }

    public void setTmsId( String tmsId ) {
        this.tmsId = tmsId;
    }

    public Photo getTheater() {
        return theater;
    }


    public void setTheater( Photo theater ) {
        this.theater = theater;
    }

    public String getTitle() {
        return title;
    }


    public void setTitle( String title ) {
        this.title = title;
    }


    public Date getReleaseDate() {
        return releaseDate;
    }


    public void setReleaseDate( Date releaseDate ) {
        this.releaseDate = releaseDate;
    }


    public int getRuntime() {
    	return runtime;
    }
    //displays in hr min format
    public String getRuntimeString(){
        String rt = null;
        if(runtime > 0) {
            double rh = Math.floor(runtime/60);
            int rm = runtime%60;
             rt = "";
            if(rh > 0){
                rt = Integer.toString((int)rh) + " hr";
                if(rm > 0){
                  rt += " " + Integer.toString(rm) + " min";
                }
            }else if(rm > 0){
                rt = Integer.toString(rm) + " min";
            }
        }

        return rt;

    }

    public void setRuntime( int runtime ) {
        this.runtime = runtime;
    }


    public String getMpaaRating() {
        return GeneralUtils.nullToEmpty(mpaaRating);
    }


    public void setMpaaRating( String mpaaRating ) {
        this.mpaaRating = mpaaRating;
    }


    public String getMpaaComment() {
        return mpaaComment;
    }


    public void setMpaaComment( String mpaaComment ) {
        this.mpaaComment = mpaaComment;
    }


    public String getGenre() {
        return GeneralUtils.nullToEmpty(genre);
    }


    public void setGenre( String genre ) {
        this.genre = genre;
    }


    public String getSynopsis() {
        return GeneralUtils.nullToEmpty(synopsis);
    }


    public void setSynopsis( String synopsis ) {
        this.synopsis = synopsis;
    }

      public String getSynopsisLong() {
        return GeneralUtils.nullToEmpty(synopsisLong);
    }


    public void setSynopsisLong( String synopsisLong ) {
        this.synopsisLong = synopsisLong;
    }

    public ListingType getMedia() {
        return media;
    }


    public void setMedia( ListingType media ) {
        this.media = media;
    }


    public String getListSourceText() {
        return listSourceText;
    }


    public void setListSourceText( String listSourceText ) {
        this.listSourceText = listSourceText;
    }

  
    public List getDirectors() {
        return directors;
    }


    public void setDirectors( ArrayList directors ) {
        this.directors = directors;
    }


    public List getCast() {
        return cast;
    }


    public void setCast( ArrayList cast ) {
        this.cast = cast;
    }


    public ArrayList getShowtimes() {
        return showtimes;
    }


    public void setShowtimes( ArrayList showtimes ) {
        this.showtimes = showtimes;
    }

    public List getReviews() {
        // Falls back to newEmptyList when no list is set; when one is set, the stored list itself
        // is returned.
        return reviews == null ? CollectionUtils.newEmptyList() : reviews;
    }


    public void setReviews( ArrayList reviews ) {
        this.reviews = reviews;
    }
    
    

    public String getFanRate() {
		return fanRate;
	}

	public void setFanRate( String fanRate ) {
		this.fanRate = fanRate;
	}
	
	public float getFanRateNum() {
		return fanRateNum;
	}

	public void setFanRateNum( float fanRateNum ) {
		this.fanRateNum = fanRateNum;
	}
	
	/**
	 * Returns the count of the bucket whose name equals fanRate exactly, compared
	 * case-sensitively. Example: fanRate "Must Go!" with mustGoVotes 40 returns 40; "0", an empty
	 * string or any other text returns 0.
	 */
	public int getFanRateVotes () {
		int votes =0;
		if (this.getFanRate() == null) {
			return votes;
		}
		if(this.getFanRate().compareTo("Go") == 0) {
			votes = this.getGoVotes();
		}
		else if (this.getFanRate().compareTo("Must Go!") == 0) {
			votes = this.getMustGoVotes();
		}
		else if(this.getFanRate().compareTo("No") == 0){
			votes = this.getNoVotes();
		}
		else if(this.getFanRate().compareTo("Oh No!") == 0){
			votes = this.getOhNoVotes();
		}
		else if(this.getFanRate().compareTo("So-So") == 0){
			votes = this.getSoSoVotes();
		}
		else if(this.getFanRate().compareTo("0") == 0) {
			
		}
		
		return votes;

	}

	public String getFanBuzzText() {
		return fanBuzzText;
	}

	public void setFanBuzzText( String fanBuzzText ) {
		this.fanBuzzText = fanBuzzText;
	}
	public float getFanBuzzScore() {
		return fanBuzzScore;
	}

	public void setFanBuzzScore( float fanBuzzScore ) {
		this.fanBuzzScore = fanBuzzScore;
	}

	public String getFanBuzzTag() {
		return fanBuzzTag;
	}

	public void setFanBuzzTag( String fanBuzzTag ) {
		this.fanBuzzTag = fanBuzzTag;
	}

	public List getSimilarMovies() {
		return similarMovies;
	}

	public void setSimilarMovies( ArrayList similarMovies ) {
		this.similarMovies = similarMovies;
	}


	public String getFormat() {
		return format;
	}

	public void setFormat( String format ) {
		this.format = format;
	}

	
	
    public List getRelatedMovies() {
		return relatedMovies;
	}

	
	public void setRelatedMovies( List relatedMovies ) {
		this.relatedMovies = relatedMovies;
		// Runs after the assignment because propagateToRelated reads the relatedMovies field, so
		// it copies onto the new list.
		propagateToRelated();
	}

	/**
	 * Writes one log line per field, each prefixed by txt and tagged with tag, then one line per
	 * non-null related movie's id.
	 */
	public void logDetails(String tag, String txt){        
        
        Log2.log(tag, txt + " " + this.title + " id:" + this.movieId + " tms:" + this.tmsId);
        
        Log2.log(tag, txt + " mpaa:" + this.mpaaRating);
        Log2.log(tag, txt + " mpaacmt:" + this.mpaaComment);
        Log2.log(tag, txt + " rlse:" + this.releaseDate);
        Log2.log(tag, txt + " runtime:" + this.runtime);
        Log2.log(tag, txt + " gnr:" + this.genre);
        Log2.log(tag, txt + " snpsht:" + this.synopsis);
        Log2.log(tag, txt + " snplng:" + this.synopsisLong);
       
        Log2.log(tag, txt + " listsrctxt:" + this.listSourceText);
        

        Log2.log(tag, txt + " FanRate:" + this.fanRate);
        Log2.log(tag, txt + " FanRateNum:" + this.fanRateNum);
        Log2.log(tag, txt + " FanBuzz:" + this.fanBuzzText);
        Log2.log(tag, txt + " FanBuzz:" + this.fanBuzzScore);
        Log2.log(tag, txt + " FanBuzz:" + this.fanBuzzTag);
        
        Log2.log(tag, txt + " Format:" + this.format);
        
        if(relatedMovies !=null) {
	        Iterator<Movie2> rit = relatedMovies.iterator();
	         
	        while(rit.hasNext()) {
	        	Movie2 rm = rit.next();
	        	if(rm!=null){
	        		Log2.log(tag, txt + " RelatedTo: " + rm.getMovieId());
	        	}
	        	
	        }
        }
        
           
    }

	public String getTagline() {
		return tagline;
	}

	public void setMustGoVotes( int mustGoVotes ) {
		this.mustGoVotes = mustGoVotes;
	}

	public int getMustGoVotes() {
		return mustGoVotes;
	}

	public void setGoVotes( int goVotes ) {
		this.goVotes = goVotes;
	}

	public int getGoVotes() {
		return goVotes;
	}

	public void setSoSoVotes( int soSoVotes ) {
		this.soSoVotes = soSoVotes;
	}

	public int getSoSoVotes() {
		return soSoVotes;
	}

	public void setNoVotes( int noVotes ) {
		this.noVotes = noVotes;
	}

	public int getNoVotes() {
		return noVotes;
	}

	public void setOhNoVotes( int ohNoVotes ) {
		this.ohNoVotes = ohNoVotes;
	}

	public int getOhNoVotes() {
		return ohNoVotes;
	}
	
	public int getTotalVotes() {
		// Adds the five buckets in int arithmetic; fanRate does not affect it, unlike
		// getFanRateVotes.
		return mustGoVotes + goVotes + soSoVotes + noVotes + ohNoVotes;
	}

	public void setUpVotes( int upVotes ) {
		this.upVotes = upVotes;
	}

	public int getUpVotes() {
		return upVotes;
	}

	public void setDownVotes( int downVotes ) {
		this.downVotes = downVotes;
	}

	public int getDownVotes() {
		return downVotes;
	}
	

	public int getTotalThumbs() {
		return upVotes + downVotes;
	}	


	public void setTagline( String tagline ) {
		this.tagline = tagline;
	}

	/**
	 * Returns the theater's image URL, or null if no theater is set.
	 */
	public String getTheaterName() {

        String theaterName = null;
        if ( theater != null ) {
            theaterName = theater.getImageUrl();
        }
        return theaterName;
    }
	

	/**
	 * Returns the names of up to two cast members, comma-separated,
	 * or null if there is no cast.
	 */
	public String getCastSummary() {

		String castString = null;
		if (this.cast != null) {
			int castSize = cast.size();
			// Only indexes 0 and 1 are read, and each entry read must be a UserProfile.
			if (castSize > 1) {
				castString = ((UserProfile) cast.get(0)).getName() + ", "
						+ ((UserProfile) cast.get(1)).getName();
			} else if (castSize == 1) {
				castString = ((UserProfile) cast.get(0)).getName();
			}

		}

		return castString;
	}
	
	// Copies the shared details of this movie onto each related version.
	private void propagateToRelated()
    {
        // Each entry must be a non-null Movie2. The title is set only when this movie has one and
        // the related version's is blank. Three format values get a suffixed title, and any other
        // or blank format gets the plain title.
        List list = relatedMovies;
        if (!GeneralUtils.isEmpty(list))
        {
            for (Iterator i = list.iterator(); i.hasNext();)
            {
                Movie2 movie = (Movie2) i.next();
                if (!GeneralUtils.isBlank(title) && GeneralUtils.isBlank(movie.title))
                {
                	if(!GeneralUtils.isBlank(movie.format)) {
	                	// Example: title "Voyage" with a related format of "IMAX" gives "Voyage:
	                	// The IMAX Experience"; a format of "Real 3D" falls through to plain
	                	// "Voyage".
	                	if(movie.format.equals("IMAX")){
	                		movie.setTitle(String.format("%s: The IMAX Experience", this.getTitle()));
	                	}
	                	else if(movie.format.equals("Digital 3D")){
	                		movie.setTitle(String.format("%s: in Digital 3D", this.getTitle()));
	                	}
	                	else if(movie.format.equals("IMAX 3D")){
	                		movie.setTitle(String.format("%s: An IMAX 3D Experience", this.getTitle()));
	                	}
	                	else {
	                		movie.setTitle(this.title);
	                	}
                	}
                	else {
                		movie.setTitle(this.title);
                	}
                	
                	
                	
                }
                // Tagline and both synopses go through defaultIfEmpty with the related version's
                // own value first. Every field below them is overwritten outright, and showtimes
                // and similarMovies become the same list objects as this movie's. Format, ids,
                // genre, cast, directors, reviews, screenings and vote counts, among others, are
                // left alone.
                movie.setTagline(GeneralUtils.defaultIfEmpty(movie.tagline, tagline));
                movie.setReleaseDate(releaseDate);
                movie.setRuntime(runtime);
                movie.setSynopsis(GeneralUtils.defaultIfEmpty(movie.synopsis, synopsis));
                movie.setSynopsisLong(GeneralUtils.defaultIfEmpty(movie.synopsisLong, synopsisLong));
                movie.setTheater(theater);
                movie.setShowtimes(showtimes);
                movie.setFanBuzzScore(fanBuzzScore);
                movie.setFanBuzzTag(fanBuzzTag);
                movie.setSimilarMovies(similarMovies);
                movie.setMpaaRating(mpaaRating);
                movie.setMpaaComment(mpaaComment);
                movie.setFanRate(fanRate);
                movie.setFanRateNum(fanRateNum);
                movie.setFanBuzzText(fanBuzzText);
                
            }
        }
    }

    @Override
    public String toString()
    {

        // Entries of cast and directors are cast to UserProfile. Null fields print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("{Title} ").append(title);
        sb.append(" {Id} ").append(movieId);
        sb.append(" {TMS Id} ").append(tmsId);
        sb.append(" {Release Date} ").append(releaseDate);
        sb.append(" {RunTime} ").append(runtime);
        sb.append(" {Rating} ").append(mpaaRating);
        sb.append(" {Genre} ").append(genre);
        sb.append(" {synopsis} ").append(synopsis);
        sb.append("{synopsis long}").append(synopsisLong);

        if (cast != null)
        {
            for (Iterator iterator = cast.iterator(); iterator.hasNext();)
            {
                UserProfile profile = (UserProfile) iterator.next();
                sb.append("{cast member}").append(profile.getName());
            }
        }


        if (directors != null)
        {
            for (Iterator iterator = directors.iterator(); iterator.hasNext();)
            {
                UserProfile director = (UserProfile) iterator.next();
                sb.append("{directors}").append(director.getName());
            }

        }

        sb.append("{fanrating}").append(fanRate);
        sb.append("{fanbuzz}").append(fanBuzzText);
        sb.append("{fan rating(numeric)}").append(fanRateNum);
        sb.append("{top ten label)}").append(topTenLabel);
        
        return sb.toString();
    }

	public String getTopTenLabel() {
		return topTenLabel;
	}

	public void setTopTenLabel( String topTenLabel ) {
		this.topTenLabel = topTenLabel;
	}

	public List getScreenings() {
        return screenings;
    }

    /**
     * Built lazily, then cached. It keeps only screenings that are not buzz without a rating, and
     * entries must be Review. setScreenings clears the cache, but editing the screenings list in
     * place does not.
     */
    public List getVisibleScreenings() {
        if (visibleScreenings == null) {
            visibleScreenings = new ArrayList();
            if(screenings != null){
                for (Iterator iterator = screenings.iterator(); iterator.hasNext();) {
                    Review screening = (Review) iterator.next();
                    if (!screening.hasBuzzWithoutRating()) {
                        visibleScreenings.add(screening);
                    }
                }
            }
        }
        return visibleScreenings;
    }

    public void setScreenings(ArrayList screenings) {
        this.screenings = screenings;
        visibleScreenings = null;
    }

	public void setAdult( boolean adult ) {
		this.adult = adult;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setSortOrder( int sortOrder ) {
		this.sortOrder = sortOrder;
	}

	public int getSortOrder() {
		return sortOrder;
	}
	
	@Deprecated
	public boolean isUpcoming(){
		// Compares against new Date(), the system clock, while hasOpened goes through
		// DateUtil.getNow. A release strictly after now is upcoming.
		return releaseDate != null && (new Date()).compareTo(releaseDate) < 0;
	}

    public boolean hasOpened()
    {
        boolean opened = false;

        if (releaseDate != null)
        {
            Date now = DateUtil.getNow();
            int results = now.compareTo(releaseDate);
            Log2.log(TAG, "hasMovieOpened " + now + " releaseDate " + releaseDate + " results " + results + " for " + title);
            // results is zero at the release instant itself, so that instant already counts as
            // opened. A null date stays not opened.
            opened = results >= 0;
        }
        return opened;
    }
	
	public boolean isReleased(){
		// A null date counts as released. For every date, this and isComingSoon give opposite
		// answers: on or before the next Monday from BusinessDates is released, and after it is
		// coming soon.
		return releaseDate == null || BusinessDates.getNextMonday().compareTo(releaseDate) >= 0;
	}
	
	public boolean isComingSoon(){
		return releaseDate != null && BusinessDates.getNextMonday().compareTo(releaseDate) < 0;
	}
	
	public String getReleaseLabel(){
		// Unset dates give an empty string, then "Today" or "Tomorrow"; otherwise the full weekday
		// name, such as "Friday", in the default locale.
		return GeneralUtils.isUnsetDate(releaseDate) ? "": DateUtil.isToday(releaseDate) ? "Today" : 
					DateUtil.isTomorrow(releaseDate) ? "Tomorrow":
					new SimpleDateFormat("EEEE").format(releaseDate);
	}
	
	public boolean hasDetails()
    {
        // True when any of these details is present. hasReviews tests the showtimes list, not
        // reviews.
        return
            !GeneralUtils.isBlank(synopsisLong) ||
            !GeneralUtils.isBlank(synopsisLong) ||
            !GeneralUtils.isBlank(mpaaRating) ||
            !GeneralUtils.isBlank(mpaaComment) ||
            !GeneralUtils.isEmpty(cast) ||
            !GeneralUtils.isEmpty(directors) ||
            !GeneralUtils.isBlank(genre) ||
            !GeneralUtils.isUnsetDate(releaseDate) ||
            hasReviews()
            ;
    }
	
	public boolean is3D(){
		// Looks at the title, not the format: "3D" must stand as a whole word and "IMAX 3D" must
		// not appear. Example: "Voyage 3D" is true and "Voyage: An IMAX 3D Experience" is false.
		// "Voyage 3DX" is false because X leaves no word boundary after D.
		return !GeneralUtils.isEmpty(title) && title.matches("^.*\\b3D\\b.*$") && !title.matches("^.*\\bIMAX 3D\\b.*$") ;
	}
	
	public boolean hasReviews(){
		return getShowtimes() != null && getShowtimes().size() > 0;
	}
	
	public String getOpeningLabel(){
	    // Order of checks: an unset date gives "". A date at or before now gives "Opens Today"
	    // when it is today, otherwise "Opened" with weekday, month and day. A future date gives
	    // "Opens Tomorrow", then "Opens" and the weekday when isReleased holds, else "Opens" with
	    // weekday, month and day.
	    return GeneralUtils.isUnsetDate(releaseDate) ? "" :
	        new Date().compareTo(releaseDate) >= 0 ? DateUtil.isToday(releaseDate) ? "Opens Today" : new SimpleDateFormat("'Opened 'EEEE, MMM d").format(releaseDate) :
	            DateUtil.isTomorrow(releaseDate) ? "Opens Tomorrow" :
	            isReleased() ? new SimpleDateFormat("'Opens 'EEEE").format(releaseDate) :
	                new SimpleDateFormat("'Opens 'EEEE, MMM d").format(releaseDate)
	                ;
	                
	}
	
	public boolean matchesName( String name) {
		// movieId must be non-null. The name is matched case-insensitively against this id and
		// then each related id, stopping at the first hit. Related entries must be non-null,
		// though their null ids are skipped.
		boolean found = movieId.equalsIgnoreCase(name);
		if(!found && relatedMovies != null) {
			Iterator<Movie2> rit = relatedMovies.iterator();
			Movie2 rm = null;
			while(rit.hasNext()) {
				 rm = rit.next();
				 if(rm.getMovieId() != null){
	        		if(rm.getMovieId().equalsIgnoreCase(name)){
	        			found = true;
	        			break;
	        		}
				 }
	        	
	        }
		}
		return found;
	}
	
	
	public List getSortedVersions() {
        
        List<Movie2> versions = null;
        
        if (this.relatedMovies != null) {
            // Copies into a new list so sorting never reorders relatedMovies itself. Movie2 keeps
            // Object's equals, so contains adds this movie unless that same object is already in
            // the list.
            versions = new ArrayList<Movie2>(this.relatedMovies);
        }
        else {
            versions = new ArrayList<Movie2>();
        }
        
        if (!versions.contains(this)) {
            versions.add(this);
        }
        
        // FormatComparator3 puts formats outside its list first, then listed ones in list order.
        Collections.sort(versions, new FormatComparator3());
        
        return versions;
    }
	
	public Integer getTotalSortOrder() {
		// Adds sortOrder over the sorted versions, this movie included once. Example: this movie
		// at 2 and two related versions at 3 and 5 give 10.
		List<Movie2> versions = getSortedVersions();
		Integer totalSort = null;
		if(versions == null) {
			totalSort = getSortOrder();
		}else {
			int sortOrder = 0;
			Iterator<Movie2> vit = versions.iterator();
			Movie2 version = null;
			while(vit.hasNext()) {
				version = vit.next();
				sortOrder+= version.getSortOrder();
			}
			totalSort = sortOrder;
		}
		return totalSort;
	}
	
	
}
