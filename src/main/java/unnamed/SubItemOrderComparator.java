/*
 * Orders VideoItems by ascending index for SectionedResults, which uses it to sort each section's
 * children. Integer.compareTo avoids the overflow that subtracting two indexes could cause.
 */
package unnamed;

import java.util.Comparator;

class SubItemOrderComparator implements Comparator {

    final SectionedResults owner;

    SubItemOrderComparator(SectionedResults i) {
        owner = i;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((VideoItem) o1, (VideoItem) o2);
    }

    public int compareItems(VideoItem f1, VideoItem f2) {

        return Integer.valueOf(f1.getIndex()).compareTo(Integer.valueOf(f2.getIndex()));
    }
}
