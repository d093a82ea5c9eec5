/*
 * At the start of a photos element, opens a new list, so that PhotoAddAction fills it rather than
 * an earlier movie's list.
 */
package unnamed;

import java.util.ArrayList;

final class PhotoListAction
implements TagHandler {

    public PhotoListAction() {}

    @Override
    public void apply(ParseState state) {
        // Starts a fresh photo list for the open movie.
        state.listFour = new ArrayList();
    }
}
