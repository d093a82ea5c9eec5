/*
 * Holds performance search results keyed by listing type, together with the movie, theater,
 * location and dates the search used. The Performance objects stored under PerformanceResults feed
 * three derived views. buildIndex groups them under per-movie and per-theater keys.
 * getPerformancesByMovie and getPerformancesByTheater read that index and expand each group on
 * first access. buildTimeSlots buckets them into ordered slots. The index and the slots are cached
 * in fields and built under the object's lock, and replacing results does not clear them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class PerformanceList extends BaseItem {
    private static final String eventName = "PerformanceListEventArgs";
    protected DateRange venue;
    protected List allEvents;
    /**
     * Maps a ListingType to a List of results; the PerformanceResults entry holds the Performance
     * objects that every index and slot method reads.
     */
    protected Hashtable resultsByType = new Hashtable();
    
    protected Movie2 movie;
    protected Theater theater;
    protected String query;

    protected BrabelioLocation details;

    private List extras2;

    /**
     * Maps "MOV.<id>" and "THTR.<id>" keys to lists. After buildIndex, each list holds one
     * PerformanceGroup, which is replaced by the expanded grouping on the first lookup of that
     * key.
     */
    protected Hashtable performancesByKey;
    /**
     * The distinct Movie2 and Theater objects seen while indexing, kept in first-seen order and
     * deduplicated with contains, which uses equals.
     */
    protected ArrayList movieKeys;
    protected ArrayList theaterKeys;

    protected Date fromDate;
    protected Date endDate;
    protected Date startDate;
    protected Date releaseDate;

    protected int period;

    /**
     * Cached result of buildTimeSlots; once it is set, later calls return it whatever their
     * arguments.
     */
    private List timeSlots;

    public PerformanceList() {}

    /**
     * Copies shallowly except in three places: details is duplicated, the results map is copied,
     * and only the PerformanceResults list inside that map is copied, so other result lists stay
     * shared with the source. venue, allEvents and extras2 are not copied. The derived index, key
     * lists and slots start null so they are rebuilt from the copy's own results.
     */
    public PerformanceList(PerformanceList other) {
        extras = other.extras;
        theater = other.theater;
        movie = other.movie;
        query = other.query;
        startDate = other.startDate;
        endDate = other.endDate;
        releaseDate = other.releaseDate;
        fromDate = other.fromDate;
        period = other.period;

        details = other.details;
        if (details != null)
            details = new BrabelioLocation(details);

        resultsByType = other.resultsByType;
        if (resultsByType != null)
            resultsByType = new Hashtable(resultsByType);

        List results = (List)resultsByType.get(ListingType.PerformanceResults);
        if (results != null) {
            results = new ArrayList(results);
            resultsByType.put(ListingType.PerformanceResults, results);
        }

        performancesByKey = null;
        movieKeys = null;
        theaterKeys = null;
        timeSlots = null;
    }

    public Theater getTheater() {
        return theater;
    }

    public void setTheater(Theater theater) {
        this.theater = theater;
    }

    public Movie2 getMovie() {
        return movie;
    }

    public void setMovie(Movie2 movie) {
        this.movie = movie;
    }

    public BrabelioLocation getDetails() {
        return details;
    }

    public void setDetails(BrabelioLocation location) {
        details = location;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date date) {
        releaseDate = date;
    }

    public void setVenue(DateRange value) {
        venue = value;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date from) {
        fromDate = from;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public List getResultsFor(ListingType listingType) {
        return (List)resultsByType.get(listingType);
    }

    /**
     * With no filter, or with no raw results, returns the stored list itself, possibly null,
     * rather than a copy; otherwise returns the list that CollectionUtils.filter produces.
     */
    public List getFilteredResults(ListingType listingType, ItemFilter filter) {
        List rawResults = (List)resultsByType.get(listingType);
        List filteredResults = CollectionUtils.newArrayList();

        if (!GeneralUtils.isEmpty(rawResults) && filter != null) {
            filteredResults = CollectionUtils.filter(rawResults, filter);
        }
        else {
            filteredResults = rawResults;
        }

        return filteredResults;
    }

    /**
     * A null list removes the entry, so getResultsFor then returns null rather than an empty list.
     */
    public void setResults(ListingType listingType, List results) {
        if (results == null)
            resultsByType.remove(listingType);
        else
            resultsByType.put(listingType, results);
    }

    /**
     * Returns null when the movie or its id is null, or when there are no performance results.
     * Otherwise it builds the index if it is missing or empty, then returns the list stored under
     * the movie key, which is null when that movie has no accepted performances.
     */
    public List getPerformancesByMovie(Movie2 movie) {
        if (movie != null && movie.getMovieId() != null) {
            List results = (List)resultsByType.get(ListingType.PerformanceResults);
            if (!GeneralUtils.isEmpty(results)) {
                synchronized (this) {
                    // An empty index is rebuilt unfiltered, so an earlier filterByTheaterName that
                    // left no entries is replaced by the full index here.
                    if (performancesByKey == null || performancesByKey.isEmpty())
                        ensureIndex();

                    String key = keyForMovie(movie);

                    List performances = (List)performancesByKey.get(key);

                    // The first lookup of a key finds the single PerformanceGroup that buildIndex
                    // stored and stores the list from groupPerformances in its place; later
                    // lookups return that stored list directly.
                    if (!GeneralUtils.isEmpty(performances) && performances.size() == 1 && performances.get(0) instanceof PerformanceGroup) {
                        PerformanceGroup g = (PerformanceGroup)performances.get(0);
                        performances = PerformanceGroup.groupPerformances(g);
                        performancesByKey.put(key, performances);
                    }

                    return performances;
                }
            }
            else
                return null;
        }
        else
            return null;
    }

    /**
     * Works like getPerformancesByMovie but uses the theater key, and returns null for a null
     * theater or a null theater id.
     */
    public List getPerformancesByTheater(Theater theater) {
        if (theater != null && theater.getId() != null) {
            List results = (List)resultsByType.get(ListingType.PerformanceResults);
            if (!GeneralUtils.isEmpty(results)) {
                synchronized (this) {
                    if (performancesByKey == null || performancesByKey.isEmpty())
                        ensureIndex();

                    String key = keyForTheater(theater);

                    List performances = (List)performancesByKey.get(key);

                    if (!GeneralUtils.isEmpty(performances) && performances.size() == 1 && performances.get(0) instanceof PerformanceGroup) {
                        PerformanceGroup g = (PerformanceGroup)performances.get(0);
                        performances = PerformanceGroup.groupPerformances(g);
                        performancesByKey.put(key, performances);
                    }

                    return performances;
                }
            }
            else
                return null;
        }
        else
            return null;
    }

    public List getTimeSlots(int slots) {
        return buildTimeSlots(slots, false);
    }

    /**
     * Requires startDate to be set and timePeriods to divide 86,400,000 ms exactly; a timePeriods
     * of zero throws ArithmeticException at the division.
     */
    public synchronized List buildTimeSlots(int timePeriods, boolean forceSlots) {
        if (timeSlots != null)
            return timeSlots;

        Calendar from = Calendar.getInstance();

        from.setTime(startDate);
        from.clear(Calendar.MILLISECOND);
        from.clear(Calendar.SECOND);
        from.clear(Calendar.MINUTE);
        from.set(Calendar.HOUR_OF_DAY, 0);

        Date startTime = from.getTime();

        Calendar to = (Calendar)from.clone();
        to.add(Calendar.DATE, 1);

        Date endTime = to.getTime();
        // The slot length is taken from a 24-hour day, so a day with a clock change still splits
        // into the same slots.
        long diff = 24*60*60*1000;
        // Example: 24 periods give 3,600,000 ms, or 60 minutes per slot; 7 periods leave a
        // remainder, and the check below throws IllegalArgumentException.
        long interval = diff / timePeriods;

        if (interval * timePeriods != 24*60*60*1000)
            throw new IllegalArgumentException("time periods (" + timePeriods + ") does not divide the day into equal segments");

        timeSlots = new ArrayList();

        int minutesPerSlot = (int)(interval / 60000);

        List allPerfs = (List)resultsByType.get(ListingType.PerformanceResults);
        if (allPerfs != null) {
            Iterator loop1 = allPerfs.iterator();

            while (loop1.hasNext()) {
                Performance p = (Performance)loop1.next();

                Calendar temp = Calendar.getInstance();
                // Slots start at the hour of a performance, not at fixed offsets from midnight.
                // With 120-minute slots, performances at 13:10 and 14:20 go into separate slots
                // starting at 13:00 and 14:00.
                temp.setTime(p.getTime());
                temp.clear(Calendar.MILLISECOND);
                temp.clear(Calendar.SECOND);
                temp.clear(Calendar.MINUTE);

                // round down to beginning of hour
                Long msecs = temp.getTime().getTime();
                Long end = msecs + interval;

                int index = 0;
                // find spot to insert in ordered list
                Ledger slot = null;
                Iterator loop2 = timeSlots.iterator();
                while (loop2.hasNext()) {
                    slot = (Ledger)loop2.next();
                    long slotTicks = slot.getDate().getTime();
                    // Walks the ordered slots and counts those that start before this hour; the
                    // count is the position for a new slot.
                    if (slotTicks < msecs) {
                        index++;
                        slot = null;
                    }
                    else {
                        // Both sides add interval, so this tests for equal start times. A
                        // performance joins an existing slot only when that slot starts at the
                        // same hour. Reaching a later slot ends the scan, and a new slot is
                        // inserted ahead of it.
                        if (slotTicks + interval == end) {
                            ((SortedLedger)slot).add(p);
                        }
                        else {
                            slot = null;
                        }

                        break;
                    }
                }

                // This branch also covers an empty slot list, or a performance later than every
                // slot; index then equals the list size, and the new slot is appended.
                if (slot == null) {
                    //we need to insert a new slot at index
                    SortedLedger newSlot = new SortedLedger(new Date(msecs), minutesPerSlot);
                    timeSlots.add(index, newSlot);

                    newSlot.add(p);
                }
            }
        }

        return timeSlots;
    }

    /**
     * Rebuilds the index without a filter, which discards any earlier theater-name filter.
     */
    public void ensureIndex() {
        buildIndex(null);
    }

    /**
     * Rebuilds the index from only the performances whose theater id equals the name, ignoring
     * case; the lookups then return just that theater's performances.
     */
    public void filterByTheaterName(String theaterName) {
        buildIndex(new TheaterNameFilter(this, theaterName));
    }

    /**
     * Does nothing when there are no performance results, and leaves any earlier index in place.
     * Otherwise it creates or clears the index and both key lists, then adds each accepted
     * performance to its movie group and to its theater group, so a single performance appears
     * under both keys.
     */
    public void buildIndex(ItemFilter filter) {
        List perfs = (List)resultsByType.get(ListingType.PerformanceResults);
        if (!GeneralUtils.isEmpty(perfs)) {
            synchronized (this) {
                String key;

                if (performancesByKey == null) {
                    performancesByKey = new Hashtable();
                }
                else {
                    performancesByKey.clear();
                }

                if (movieKeys == null) {
                    movieKeys = new ArrayList();
                }
                else {
                    movieKeys.clear();
                }

                if (theaterKeys == null) {
                    theaterKeys = new ArrayList();
                }
                else {
                    theaterKeys.clear();
                }

                Iterator loop1 = ((List)resultsByType.get(ListingType.PerformanceResults)).iterator();
                Performance perf;

                while (loop1.hasNext()) {
                    perf = (Performance)loop1.next();

                    if (filter != null && !filter.accept(perf))
                        continue;

                    if (perf.getMovie() != null) {
                        key = keyForMovie(perf.getMovie());

                        List list = (List)performancesByKey.get(key);

                        if (list == null) {
                            list = new ArrayList();
                            // The group is stored as the only element of a list, which is the
                            // shape the lookup methods check for and expand.
                            list.add(new PerformanceGroup());
                            performancesByKey.put(key, list);
                        }

                        ((PerformanceGroup)list.get(0)).add(perf);

                        if (!movieKeys.contains(perf.getMovie()))
                            movieKeys.add(perf.getMovie());
                    }

                    if (perf.getTheater() != null) {
                        key = keyForTheater(perf.getTheater());

                        List list = (List)performancesByKey.get(key);

                        if (list == null) {
                            list = new ArrayList();
                            list.add(new PerformanceGroup());
                            performancesByKey.put(key, list);
                        }

                        ((PerformanceGroup)list.get(0)).add(perf);

                        if (!theaterKeys.contains(perf.getTheater()))
                            theaterKeys.add(perf.getTheater());
                    }
                }
            }
        }
    }

    /**
     * Example: a movie with id 42 gives "MOV.42", a null id gives "MOV.null", and a null movie
     * gives an empty string.
     */
    public String keyForMovie(Movie2 movie) {
        if (movie != null)
            return String.format("MOV.%s", movie.getMovieId());
        else
            return "";
    }

    public String keyForTheater(Theater theater) {
        if (theater != null)
            return String.format("THTR.%s", theater.getId());
        else
            return "";
    }

    public List getTheaterKeys() {
        return theaterKeys;
    }

    public List getMovieKeys() {
        return movieKeys;
    }

    /**
     * Replaces a missing list with CollectionUtils.newEmptyList and keeps it, so later calls
     * return the same object.
     */
    public List getAllEvents() {
        if (allEvents == null)
            allEvents = CollectionUtils.newEmptyList();
        return allEvents;
    }

    public void setAllEvents(List allEvents) {
        this.allEvents = allEvents;
    }

    public List getExtras2() {
        return extras2;
    }

    /**
     * Writes extras2, a field separate from the inherited extras that the copy constructor reads.
     */
    public void setExtras(List extras) {
        this.extras2 = extras;
    }

    /**
     * Sets exactly one error, and only when there are no performance results (as PerformanceList2
     * does): the codes that the showtimes page turns into its messages.
     */
    public void validateErrors() {
        if (GeneralUtils.isEmpty(getResultsFor(ListingType.PerformanceResults))) {
            String code;
            // The checks run in order and the first match wins: an empty or zero-point location,
            // then a missing movie, then whether the end date and the release date are both set.
            if (GeneralUtils.isNullOrZeroPoint(getDetails())) {
                code = "ERROR_EMPTY_LOCATION";
            } else if (getMovie() == null) {
                code = "ERROR_EMPTY_SHOWTIMES_GENERAL";
            } else if (!GeneralUtils.isUnsetDate(getEndDate()) && !GeneralUtils.isUnsetDate(getReleaseDate())) {
                // A movie whose own release date is set and which has not opened yet selects the
                // future-release code; any other movie selects the past-release one.
                code = !GeneralUtils.isUnsetDate(getMovie().getReleaseDate()) && !getMovie().hasOpened()
                        ? "ERROR_HAS_SHOWTIMES_FUTURE_RELEASE" : "ERROR_HAS_SHOWTIMES_PAST_RELEASE";
            } else {
                code = !GeneralUtils.isUnsetDate(getMovie().getReleaseDate()) && !getMovie().hasOpened()
                        ? "ERROR_NO_SHOWTIMES_FUTURE_RELEASE" : "ERROR_NO_SHOWTIMES_PAST_RELEASE";
            }
            // Uses the code-and-date constructor, so the error is stamped with the search start
            // date and its reason stays null.
            setError(new BaseException(code, getStartDate()));
        }
    }
}
