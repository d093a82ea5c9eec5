/*
 * Starts a fresh item list, replacing any earlier one, for the end handlers to store.
 */
package unnamed;

import java.util.ArrayList;

final class ListStartHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.listItems = new ArrayList();
    }
}
