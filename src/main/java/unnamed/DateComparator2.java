/*
 * Orders VideoQuery entries by ascending page number, whatever the names suggest;
 * FeaturedShowtimeList sorts its Hero and List groups with it.
 */
package unnamed;

import java.util.Comparator;

class DateComparator2 implements Comparator {
    final FeaturedShowtimeList owner;

    DateComparator2(FeaturedShowtimeList featuredList) { owner = featuredList; }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDates((VideoQuery)o1, (VideoQuery)o2);
    }

    public int compareDates(VideoQuery q1, VideoQuery q2) {
        // Returns 1, 0 or -1; pages 3 and 5 give -1.
        return (q1.getPage() > q2.getPage()) ? 1 : (q1.getPage() == q2.getPage()) ? 0 : -1;
    }
}
