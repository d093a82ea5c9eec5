/*
 * Orders VideoItem children by ascending index; FeaturedShowtimeList uses it to sort each
 * section's children when the sections are set.
 */
package unnamed;

import java.util.Comparator;

class IndexComparator implements Comparator {
    final FeaturedShowtimeList owner;

    IndexComparator(FeaturedShowtimeList featuredList) { owner = featuredList; }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIndexes((VideoItem)o1, (VideoItem)o2);
    }

    public int compareIndexes(VideoItem i1, VideoItem i2) {
        return Integer.valueOf(i1.getIndex()).compareTo(i2.getIndex());
    }
}
