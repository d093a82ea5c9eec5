/*
 * A one-method hook that a paging adapter calls when it needs another page.
 */
package unnamed;

/**
 * Asked by a paging adapter for the next page; the page comes back through the adapter's
 * ResultListener.onResult.
 */
public interface PageLoader {
    void loadNextPage();
}
