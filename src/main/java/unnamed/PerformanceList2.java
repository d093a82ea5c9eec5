/*
 * Holds a showtime query result: performances stored per ListingType in resultsByType, plus the
 * theater, movie, location and dates the query was for. From the PerformanceResults list it builds
 * indexByKey on demand, one table keyed by movie, theater and movie-plus-theater strings, along
 * with lists of the distinct movies and theaters seen. The showtime getters build this index on
 * first use and swap each looked-up PerformanceGroup for its grouped form. buildPeriods buckets
 * the same performances into time segments, and getPerformancesInRange picks upcoming ones for
 * featured theaters; each caches its result in a field. The showtime getters, buildIndexFiltered
 * and buildPeriods synchronize on the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class PerformanceList2
extends BaseResponse
{
    protected Theater theater;
    protected Movie2 movie;
    protected BrabelioLocation location;
    protected String title;
    protected Date startDate;
    protected Date endDate;
    protected Date releaseDate;
    protected Date lastDate;
    protected int count;
    protected List sortedList;
    protected DateRange sortOrder;

    /**
     * Maps a ListingType to its result list. A Hashtable rejects null values, which is why
     * setResults removes the entry instead of storing null.
     */
    protected Hashtable resultsByType = new Hashtable();
    /**
     * Keys look like MOV.42, THTR.7 and MOV.42.THTR.7; the prefixes keep the three kinds apart in
     * one table. Each value is a list whose single element is a PerformanceGroup until a getter
     * replaces it with the output of PerformanceGroup.groupPerformances. Null until the first
     * index build.
     */
    protected Hashtable indexByKey;
    /**
     * Distinct Movie2 objects seen while indexing, in first-seen order; the list's contains
     * decides distinctness, so Movie2 equality applies.
     */
    protected ArrayList titleKeys;
    /**
     * Distinct Theater objects seen while indexing, in first-seen order; getPerformancesInRange
     * passes this same list to TheaterSorter.
     */
    protected ArrayList theaterKeys;
    private static final String logTag ="PerformanceListEventArgs";
    private ArrayList events;


    public PerformanceList2(){

    }

    /**
     * Copies the scalar fields and shares the theater and movie references. The location is copied
     * through BrabelioLocation's copy constructor. sortedList, sortOrder, periods and events are
     * not copied and start at their defaults.
     */
    public PerformanceList2(PerformanceList2 original) {
        this.error = original.error;
        this.theater = original.theater;
        this.movie = original.movie;
        this.title = original.title;
        this.startDate = original.startDate;
        this.endDate = original.endDate;
        this.releaseDate = original.releaseDate;
        this.lastDate = original.lastDate;
        this.count = original.count;

        this.location = original.location;
        if (this.location != null) {
            this.location = new BrabelioLocation(this.location);
        }

        this.resultsByType = original.resultsByType;
        if (this.resultsByType != null) {
            // The table is copied so puts and removes on the copy do not reach the original; the
            // lists inside it stay shared, except the PerformanceResults list replaced just below.
            this.resultsByType = new Hashtable(this.resultsByType);
        }
        List list = (List)this.resultsByType.get(ListingType.PerformanceResults);
        if (list != null) {
            // Gives the copy its own PerformanceResults list so adding or removing performances
            // leaves the original's list alone; the Performance objects themselves are still
            // shared.
            list = new ArrayList(list);
            this.resultsByType.put(ListingType.PerformanceResults, list);
        }

        // The index, key lists and period segments are cleared so the copy rebuilds them from its
        // own data when first needed.
        this.indexByKey = null;
        this.titleKeys = null;
        this.theaterKeys = null;
        periodSegments = null;
    }

    public Theater getTheater() {
        return this.theater;
    }

    public void setTheater(Theater value) {
        this.theater = value;
    }

    public Movie2 getMovie() {
        return this.movie;
    }

    public void setMovie(Movie2 value) {
        this.movie = value;
    }

    public BrabelioLocation getLocation() {
        return this.location;
    }

    public void setLocation(BrabelioLocation value) {
        this.location = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date value) {
        this.startDate = value;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date value) {
        this.endDate = value;
    }

    public void setSortOrder(DateRange value) {
        this.sortOrder = value;
    }

    public Date getReleaseDate() {
        return this.releaseDate;
    }

    public void setReleaseDate(Date value) {
        this.releaseDate = value;
    }

    public Date getLastDate() {
        return this.lastDate;
    }

    public void setLastDate(Date value) {
        this.lastDate = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public List getResults(ListingType type) {
        // Returns null when nothing is stored for the type.
        return (List)this.resultsByType.get(type);
    }

    public List getFilteredResults(ListingType type,
                                 ItemFilter filter) {

        // Returns the stored list itself, possibly null, when it is empty or no filter is given;
        // only a non-empty list with a filter goes through CollectionUtils.filter.
        List list = (List)this.resultsByType.get(type);
        List newList = CollectionUtils.newArrayList();
        if (GeneralUtils.isEmpty(list) || filter == null)
            return list;
        else
            return CollectionUtils.filter(list,filter);
    }

    public void setResults(ListingType type, List value) {
        // Hashtable.put throws NullPointerException on a null value, so null is treated as a
        // request to drop the entry.
        if (value == null) {
            this.resultsByType.remove(type);
        }
        else {
            this.resultsByType.put(type, value);
        }
    }

    /**
     * Returns a list of Performances for a given movie.
     */
    public List getMovieShowtimes(Movie2 movie) {

        // Returns null, not an empty list, for a missing movie or movie id or when there are no
        // PerformanceResults; the index is not touched in that case.
        if (movie == null ||
            movie.getMovieId() == null ||
            GeneralUtils.isEmpty(
                (List)this.resultsByType.get(ListingType.PerformanceResults)))
        {
            return null;
        }

        synchronized(this) {
            // buildIndex if not done
            if (indexByKey == null ||
                indexByKey.isEmpty()) {
                // Built only when absent or empty, so an index left by filterByTitle stays in
                // force and lookups here see only the performances that filter accepted.
                buildIndex();
            }

            String key = movieKey(movie);
            List movieList = (List)indexByKey.get(key);

            // replace PerformanceGroup with list of Performances
            if (!GeneralUtils.isEmpty(movieList) &&
                    movieList.size() == 1 &&
                        movieList.get(0) instanceof PerformanceGroup) {
                // The first lookup of a key turns its raw group into the grouped list and stores
                // that back, so later calls skip the conversion and return the same list object. A
                // key with no entry returns null.
                movieList = PerformanceGroup.groupPerformances((PerformanceGroup)movieList.get(0));
                indexByKey.put(key,movieList);
            }
            return movieList;
        }
    }


    /**
     * Returns a list of Performances for a given theater.
     */
    public List getTheaterShowtimes(Theater theater) {

        // Same flow as getMovieShowtimes, keyed by theaterKey; a theater with no indexed
        // performances yields null.
        if (theater == null ||
            theater.getId() == null ||
            GeneralUtils.isEmpty(
                (List)this.resultsByType.get(ListingType.PerformanceResults)))
        {
            return null;
        }

        synchronized(this) {
            // buildIndex if not done
            if (indexByKey == null ||
                indexByKey.isEmpty()) {
                buildIndex();
            }

            String key = theaterKey(theater);
            List theaterList = (List)indexByKey.get(key);
            // replace PerformanceGroup with list of Performances
            if (!GeneralUtils.isEmpty(theaterList) && theaterList.size() == 1 &&
                    theaterList.get(0) instanceof PerformanceGroup) {
                theaterList = PerformanceGroup.groupPerformances((PerformanceGroup)theaterList.get(0));
                indexByKey.put(key,theaterList);
            }
            return theaterList;
        }
    }


    /**
     * Cache for buildPeriods; null until a call succeeds, and reset by the copy constructor.
     */
    private List periodSegments;
    public List getPeriodSegments(int minutesPerSegment) {
        return buildPeriods(minutesPerSegment, false);
    }

    /**
     * Buckets the PerformanceResults into SortedLedger segments ordered by start time, one per
     * distinct start. The first successful call caches the list, and any later call returns that
     * list whatever arguments it passes.
     */
    public synchronized List buildPeriods(int minutesPerPeriod, boolean resetPeriods) {
        if (periodSegments != null) {
            return this.periodSegments;
        }

        List segments = new ArrayList();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.startDate);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY,0);

        Date zeroHourOfPerformance = calendar.getTime();

        calendar = (Calendar)calendar.clone();
        calendar.add(Calendar.DATE, 1);

        Date zeroHourOfNextDay = calendar.getTime();

        // split the day into segments of equal duration
        long milliseconds = minutesPerPeriod * 60000L;

        // 86400000 ms = one day
        if ((86400000L % milliseconds) != 0)
            throw new IllegalArgumentException("time periods ("+minutesPerPeriod+") does not divide the day into equal segments");

        // Cached only after the length check passes, so a rejected length leaves the field null
        // for a retry. For 45 minutes, 2,700,000 ms divides the day's 86,400,000 exactly 32 times
        // and passes; 7 minutes gives 420,000 ms, which leaves a remainder and throws. Zero
        // minutes makes the modulo throw ArithmeticException.
        periodSegments = segments;

        // 60000 ms = one minute
        int duration = (int)(milliseconds / 60000L);

        List performances = (List)resultsByType.get(ListingType.PerformanceResults);
        if (performances != null) {
            for (Iterator it = performances.iterator(); it.hasNext(); ) {
                Performance performance = (Performance)it.next();
                // Each performance time is cut to the start of its hour (only minutes and smaller
                // fields are cleared), so buckets begin on the hour whatever the period length;
                // 14:37:12 becomes 14:00:00.
                calendar = Calendar.getInstance();
                calendar.setTime(performance.getTime());
                calendar.clear(Calendar.MILLISECOND);
                calendar.clear(Calendar.SECOND);
                calendar.clear(Calendar.MINUTE);

                Long millis = calendar.getTime().getTime();
                Long nextMillis = millis + milliseconds;

                // Counts the segments that start before this hour. The first segment at or after
                // it either has the same start, since both sides add the same length, and takes
                // the performance, or ends the search with i as the insertion point.
                int i = 0;
                Ledger match = null;
                for (Iterator segmentIter = periodSegments.iterator(); segmentIter.hasNext(); ) {
                    Ledger segment = (Ledger)segmentIter.next();
                    long seed = segment.getDate().getTime();
                    if (seed < millis) {
                        i++;
                        continue;
                    }
                    long nextSeed = seed + milliseconds;
                    if (nextSeed == nextMillis) {
                        match = segment;
                        ((SortedLedger)segment).add(performance);
                    }
                    break;
                }
                // No segment has this start, so a new one is inserted at i to keep the list
                // ordered. With 60 minutes: 14:30 creates a 14:00 segment; 13:10 meets 14:00 first
                // and inserts 13:00 at index 0; 14:05 skips 13:00 (i becomes 1) and joins 14:00.
                if (match == null) {
                    match = new SortedLedger(new Date(millis),duration);
                    periodSegments.add(i,match);

                    ((SortedLedger)match).add(performance);
                }
            }
        }

        return periodSegments;
    }


    public void buildIndex() {
        // Rebuilds the index over every performance, discarding any filter applied earlier.
        buildIndexFiltered((ItemFilter)null);
    }

    public void filterByTitle(final String title) {
        // The index then stays filtered for every getter until buildIndex or another filter call
        // rebuilds it.
        buildIndexFiltered(new TitleFilter(this, title));
    }


    /**
     * For each item of the result of filtered by ListType.Performances.
     *   - Create a PerformanceGroup add the filtered Performance item.
     */
    public void buildIndexFiltered(ItemFilter filter) {
        // With no PerformanceResults the method returns at once, and any existing index and key
        // lists are left as they were.
        if (GeneralUtils.isEmpty(
                (List)this.resultsByType.get(ListingType.PerformanceResults)))
        {
            return;
        }
        synchronized(this) {
            // Existing containers are cleared rather than replaced, so lists handed out earlier by
            // getTitleKeys or getTheaterKeys are emptied and refilled in place.
            if (this.indexByKey == null) {
                this.indexByKey = new Hashtable();
            }
            else {
                this.indexByKey.clear();
            }
            if (this.titleKeys == null) {
                this.titleKeys = new ArrayList();
            }
            else {
                this.titleKeys.clear();
            }
            if (this.theaterKeys == null) {
                this.theaterKeys = new ArrayList();
            }
            else {
                this.theaterKeys.clear();
            }

            for (Iterator it =((List)this.resultsByType.get(ListingType.PerformanceResults)).iterator();
                 it.hasNext(); )
            {
                Performance show = (Performance)it.next();

                if (filter != null) {
                    if (!filter.accept(show)) {
                        continue;
                    }
                }

                // One performance can land in up to three groups: its movie's, its theater's and,
                // when it has both, the pair's.
                if (show.getMovie() != null) {

                    String key = movieKey(show.getMovie());
                    List list = (List)this.indexByKey.get(key);

                    // The first performance for a key creates a one-element list holding an empty
                    // PerformanceGroup; later ones are added to that group at index 0.
                    if (list == null) {
                        list = new ArrayList();
                        list.add(new PerformanceGroup());
                        this.indexByKey.put(key, list);
                    }

                    PerformanceGroup group = (PerformanceGroup)list.get(0);
                    group.add(show);

                    if (!this.titleKeys.contains(show.getMovie())) {
                        this.titleKeys.add(show.getMovie());
                    }
                }

                if (show.getTheater() != null) {

                    String key = theaterKey(show.getTheater());
                    List list = (List)this.indexByKey.get(key);

                    if (list == null) {
                        list = new ArrayList();
                        list.add(new PerformanceGroup());
                        this.indexByKey.put(key, list);
                    }

                    PerformanceGroup group = (PerformanceGroup)list.get(0);
                    group.add(show);

                    if (!this.theaterKeys.contains(show.getTheater())) {
                        this.theaterKeys.add(show.getTheater());
                    }
                }

                if (show.getTheater() != null &&
                    show.getMovie() != null)
                {
                    String key = showtimeKey(show.getTheater(),
                                             show.getMovie());
                    List list = (List)this.indexByKey.get(key);

                    if (list == null) {
                        list = new ArrayList();
                        list.add(new PerformanceGroup());
                        this.indexByKey.put(key, list);
                    }

                    PerformanceGroup group = (PerformanceGroup)list.get(0);
                    group.add(show);
                }
            }
        }
    }

    public List getShowtimes(Theater theater,Movie2 movie) {

        // Needs a movie and a theater that both have ids, and some PerformanceResults, or it
        // returns null; lookups use the combined key and are converted and cached as in
        // getMovieShowtimes.
        if (movie == null ||
            movie.getMovieId() == null ||
            theater == null ||
            theater.getId() == null ||
            GeneralUtils.isEmpty(
                (List)this.resultsByType.get(ListingType.PerformanceResults)))
        {
            return null;
        }

        synchronized(this) {
            // buildIndex if not done
            if (indexByKey == null ||
                indexByKey.isEmpty()) {
                buildIndex();
            }

            String key = showtimeKey(theater,movie);
            List list = (List)indexByKey.get(key);
            if (!GeneralUtils.isEmpty(list) && list.size() == 1 && list.get(0) instanceof PerformanceGroup) {
                list = PerformanceGroup.groupPerformances((PerformanceGroup)list.get(0));
                indexByKey.put(key,list);
            }
            return list;
        }
    }

    public String movieKey(Movie2 movie) {
        // A null movie maps to the empty string, which matches no indexed key, since all of them
        // start with MOV. or THTR.; movie id 42 gives MOV.42.
        return (movie != null)? String.format("MOV.%s",movie.getMovieId()) : "";
    }

    public String theaterKey(Theater theater) {
        return (theater != null)? String.format("THTR.%s",theater.getId()) : "";
    }

    public String showtimeKey(Theater theater, Movie2 movie) {
        // Only a null movie maps to the empty string; movie 42 at theater 7 gives MOV.42.THTR.7.
        return (movie != null)? String.format("MOV.%s.THTR.%s",
                                                movie.getMovieId(),
                                                        theater.getId()) : "";
    }

    public List getTheaterKeys() {
        // Returns the live list, null before any index build; it is refilled in place on each
        // rebuild and is passed to TheaterSorter by getPerformancesInRange.
        return this.theaterKeys;
    }

    public List getTitleKeys() {
        return this.titleKeys;
    }

    public List getDistinctMovies() {
        // Works on a snapshot of titleKeys and keeps a movie only if matchesName is false for the
        // id of every movie already kept, so the first of each matching set wins and order is
        // kept. Returns an empty list before the index is built; the cost grows with the square of
        // the movie count.
        List allMovies = new ArrayList();
        List movies = this.titleKeys;
        if (movies != null) {
            for (Iterator it = new ArrayList(movies).iterator(); it.hasNext(); ) {
                boolean add = true;
                Movie2 unknownMovie = (Movie2)it.next();
                for (Iterator movieIter = allMovies.iterator(); movieIter.hasNext(); ) {
                    Movie2 movie = (Movie2)movieIter.next();
                    if (unknownMovie.matchesName(movie.getMovieId())) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    allMovies.add(unknownMovie);
                }
            }
        }
        return allMovies;
    }

    public List getSortedList() {
        // Never returns null: a missing list is replaced once by CollectionUtils.newEmptyList, and
        // that instance is kept.
        if (this.sortedList == null) {
            this.sortedList = CollectionUtils.newEmptyList();
        }
        return this.sortedList;
    }

    public void setSortedList(List value) {
        this.sortedList = value;
    }

    private List periods;
    public List getPerformancesInRange(int theaterCount, int minutesAhead) {
        // Computed once and cached in periods; later calls return that list whatever theaterCount
        // or minutesAhead they pass, until setPeriods(null) clears it.
        if (this.periods == null) {

            List periods = new ArrayList();

            if (indexByKey == null ||
                indexByKey.isEmpty()) {
                buildIndex();
            }
            List sortedTheaters = getTheaterKeys();
            if (sortedTheaters == null) {
                // With no PerformanceResults no index exists, so a fresh empty list is returned
                // without caching and a later call tries again.
                return periods;
            }
            this.periods = periods;
            List acceptedTheaters = new ArrayList();

            TheaterSorter sorter = new TheaterSorter();
            // The theaterKeys list itself is passed in, so any reordering done there is seen by
            // later getTheaterKeys callers and decides which theaters are picked below.
            sorter.sortByDistance(sortedTheaters);


            List listings = new ArrayList();

            int i = 0;
            int accepted = 0;
            // Theaters are taken in list order. Null and non-featured ones are skipped without
            // counting, and each featured theater counts toward theaterCount even when none of its
            // performances are in range. A theaterCount of zero or less caches an empty list.
            while (i < sortedTheaters.size() &&  accepted < theaterCount) {
                Theater theater = (Theater)sortedTheaters.get(i);

                if (theater == null || !theater.isFeatured()) {
                    i++;
                    continue;
                }

                String key = theaterKey(theater);
                PerformanceGroup group = (PerformanceGroup)((List)indexByKey.get(key)).get(0);
                if (group != null) {
                    List performances = new ArrayList(group.size());
                    for (Iterator it = group.iterator(); it.hasNext(); ) {
                        Performance performance = (Performance)it.next();
                        long minutes = DateUtil.minutesUntil(performance.getTime());
                        // Keeps performances from now up to, but not including, minutesAhead
                        // minutes ahead: with 120, values 0 and 119 stay, while -5 and 120 are
                        // dropped.
                        if (minutes < 0 || minutes >= minutesAhead) {
                            continue;
                        }
                        performances.add(performance);
                    }
                    if (!performances.isEmpty()) {
                        periods.addAll(performances);
                    }
                }
                acceptedTheaters.add(theater);
                accepted++;
                i++;
            }


        }
        return this.periods;
    }

    public void setPeriods(List value) {
        this.periods = value;
    }

    public ArrayList getEvents() {
        // Created on first access; the same list is returned after that.
        if (this.events == null) {
            this.events = new ArrayList();
        }
        return this.events;
    }

    public void validateErrors() {
        // Does nothing when PerformanceResults has entries. Otherwise it sets one error, tested in
        // order: a location that GeneralUtils.isNullOrZeroPoint reports; no movie; both endDate
        // and releaseDate set; and otherwise the no-showtimes codes. Each error carries startDate,
        // and the logged numbers only tag which branch ran.
        List list = (List)getResults(ListingType.PerformanceResults);
        if (GeneralUtils.isEmpty(list)) {
            if (GeneralUtils.isNullOrZeroPoint(getLocation())) {
                Logger.log(logTag , "------ 1 ERROR_EMPTY_LOCATION");
                setError(new BaseException("ERROR_EMPTY_LOCATION",getStartDate()));
            }
            else if (getMovie() == null) {
                Logger.log(logTag , "------ 2 ERROR_EMPTY_SHOWTIMES_GENERAL");
                setError(new BaseException("ERROR_EMPTY_SHOWTIMES_GENERAL",getStartDate()));
            }
            else if (!GeneralUtils.isUnsetDate(getEndDate()) && !GeneralUtils.isUnsetDate(getReleaseDate())) {
                // A movie counts as future when it has a set release date and hasOpened is false;
                // a movie without a release date always takes the past-release branch.
                if (!GeneralUtils.isUnsetDate(getMovie().getReleaseDate()) && !getMovie().hasOpened()) {
                    Logger.log(logTag , "------ 6 ERROR_HAS_SHOWTIMES_FUTURE_RELEASE");
                    setError(new BaseException("ERROR_HAS_SHOWTIMES_FUTURE_RELEASE",getStartDate()));
                }
                else
                {
                    Logger.log(logTag , "------ 5 ERROR_HAS_SHOWTIMES_PAST_RELEASE");
                    setError(new BaseException("ERROR_HAS_SHOWTIMES_PAST_RELEASE",getStartDate()));
                }
            }
            else if (!GeneralUtils.isUnsetDate(getMovie().getReleaseDate()) && !getMovie().hasOpened()) {
                Logger.log(logTag , "------ 4 ERROR_NO_SHOWTIMES_FUTURE_RELEASE");
                setError(new BaseException("ERROR_NO_SHOWTIMES_FUTURE_RELEASE",getStartDate()));
            } else {
                Logger.log(logTag , "------ 3 ERROR_NO_SHOWTIMES_PAST_RELEASE");
                setError(new BaseException("ERROR_NO_SHOWTIMES_PAST_RELEASE",getStartDate()));
            }
        }
    }

    public static PerformanceList2 createNetworkError() {
        PerformanceList2 resp = new PerformanceList2();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static PerformanceList2 createError(String err, String msg) {
        PerformanceList2 resp = new PerformanceList2();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }    

}
