/*
 * Stores a parsed filter on ComingSoonFragment and refetches; the assignment must come first
 * because the load callback reads fragment.filter.
 */
package unnamed;

class FilterCallback implements ParseResultCallback {
    final ComingSoonFragment fragment;

    FilterCallback(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultParsed(ItemFilter filter) {
        fragment.filter = filter;
        fragment.moviesLoader.fetchMovieList(fragment.loadCallback);
    }
}
