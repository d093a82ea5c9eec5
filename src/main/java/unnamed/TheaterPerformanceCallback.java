/*
 * Builds a nearby-showtimes list from bulk data. Theaters are sorted by distance, the first
 * maxTheaters featured ones are kept, and from each kept theater only performances starting within
 * the next maxMinutes are collected. The result carries the requested location and date, the
 * registry properties, the kept theaters and one flat list of performances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TheaterPerformanceCallback implements MovieListener {

    final PerformanceListServiceAgent owner;
    final int maxTheaters;
    final int maxMinutes;
    final BrabelioLocation location;
    final Date date;
    final AgentCallback listener;

    TheaterPerformanceCallback(PerformanceListServiceAgent owner, int maxTheaters, int maxMinutes, BrabelioLocation location, Date date, AgentCallback listener) {
        this.owner = owner;
        this.maxTheaters = maxTheaters;
        this.maxMinutes = maxMinutes;
        this.location = location;
        this.date = date;
        this.listener = listener;
    }
    
    @Override
    public void onEvent(BaseItem data) {
        ContentRegistry item = (ContentRegistry)data;
        List<Theater> theaterList = item.getRemovedIds();
        
        ArrayList<Theater> results = new ArrayList<Theater>();
        // The sorter's return value is unused, so the loop depends on it reordering theaterList
        // itself, which is the registry's own list.
        new TheaterSorter().sortByDistance(theaterList);
        
        List<Performance> performances = new ArrayList<Performance>();
        int count = 0;
        // The loop stops at the end of the list or once maxTheaters featured theaters have been
        // kept; null and non-featured entries do not count. With maxTheaters at 0, no theater is
        // kept.
        for (int i = 0; i < theaterList.size() && count < maxTheaters ; i++) {
            
            Theater theater = theaterList.get(i);
            if (theater != null && theater.isFeatured() == true) {
                
                // Performances are looked up by theater id in the registry's items-by-code map and
                // cast to ArrayList.
                ArrayList<Performance> ptr = (ArrayList<Performance>)
                item.getItemsByCode().get(theater.getId());
                
                if (ptr!=null) {
                    ArrayList<Performance> matchingPerformances = new ArrayList<Performance>(ptr.size());
                    for (Performance performance : ptr) {
                        long delta = DateUtil.minutesUntil(performance.getTime());
                        // Keeps performances 0 to maxMinutes-1 minutes away. With maxMinutes 60, a
                        // show starting now or in 59 minutes is kept, while one in 60 minutes or
                        // one already past (negative delta) is dropped.
                        if (delta >= 0 && delta < maxMinutes) {
                            matchingPerformances.add(performance);
                        }
                    }
                    
                    if (matchingPerformances.isEmpty() != true) { 
                        performances.addAll(matchingPerformances);
                    }
                }
                
                // A featured theater is kept and counted even when none of its performances match.
                results.add(theater);
                count++;
            }
        }
        
        ShowtimesList result = new ShowtimesList();
        result.setDetails(location);
        result.setStartDate(date);
        result.setProperties(item.getProperties());
        result.setTheaters(results);
        result.setResults(ListingType.PerformanceResults, performances);
        
        // Return callback results
        if (performances != null) {
            listener.onComplete(owner, result);
        }
    }
}
