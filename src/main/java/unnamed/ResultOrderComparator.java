/*
 * Orders VideoQuery results by ascending page for SectionedResults. Equal pages compare as 0, so
 * Collections.sort, which is stable, keeps their input order.
 */
package unnamed;

import java.util.Comparator;

class ResultOrderComparator implements Comparator {

    final SectionedResults owner;

    ResultOrderComparator(SectionedResults i) {
        owner = i;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareResults((VideoQuery) o1, (VideoQuery) o2);
    }

    public int compareResults(VideoQuery f1, VideoQuery f2) {

        return f1.getPage() > f2.getPage() ? 1 : (f1.getPage() == f2.getPage() ? 0 : -1);

    }
}
