/*
 * Converts each theater it receives into a view-action search result of type 2 whose data URI is
 * the configured theater-details pattern filled with the theater id, then passes it to the next
 * sink.
 */
package unnamed;

import android.content.Intent;

public final class SearchResultMapper implements Sink {
    final Sink delegate;

    public SearchResultMapper(Sink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Object obj) {
        map((Theater) obj);
    }

    public void map(Theater theater) {
        final SearchResult result = new SearchResult();

        result.type = 2;
        result.title = theater.getName();

        result.action = Intent.ACTION_VIEW;
        result.dataUri = String.format(AppConfig.getTheaterDetailsIntent(), theater.getId());

        //delegate the result
        delegate.accept(result);
    }
}
