/*
 * Resets the list that ended movies are added to, at the start of a movies element.
 */
package unnamed;

import java.util.ArrayList;

final class MoviesHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // Each mvs starts a new list of movies.
        state.listItems = new ArrayList();
    }
}
