/*
 * Paging hook shared by both fan-review adapters; each request reloads fan reviews with the
 * fragment's page counter.
 */
package unnamed;

class NextPageListener implements PageLoader {
    final ReviewTabsFragment fragment;

    NextPageListener(ReviewTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadNextPage() {
        // load next page
        fragment.reloadFanReviews(fragment.pageNumber++);
    }
}
