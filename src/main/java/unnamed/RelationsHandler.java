/*
 * Opens a new related-movie list at the start of relations, unless inside the appendix.
 */
package unnamed;

import java.util.ArrayList;

final class RelationsHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (!state.flagTwo) {
            state.listThree = new ArrayList();
        }
    }
}
