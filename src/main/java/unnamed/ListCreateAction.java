/*
 * Starts a fresh, empty item list, discarding any list gathered before.
 */
package unnamed;

import java.util.ArrayList;

final class ListCreateAction
implements TagHandler {

    public ListCreateAction() {}

    @Override
    public void apply(ParseState state) {
        state.items = new ArrayList();
    }
}
