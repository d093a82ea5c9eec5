/*
 * Filter that filterByTitle hands to PerformanceList2.buildIndexFiltered. It accepts a Performance
 * when its theater's id equals the stored string, ignoring case.
 */
package unnamed;

class TitleFilter implements ItemFilter {
    final PerformanceList2 owner;
    final String title;

    TitleFilter(PerformanceList2 parent, String aTitle) {
        owner = parent;
        title = aTitle;
    }
    @Override
    public boolean accept(Object object) {
        return matchesTitle((Performance)object);
    }
    public boolean matchesTitle(Performance performance)
    {
        return performance
                    .getTheater()
                        .getId()
                            .equalsIgnoreCase(title);

    }
}
