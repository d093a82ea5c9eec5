/*
 * Replaces any earlier cast list with a new empty one each time a ct element opens.
 */
package unnamed;

import java.util.ArrayList;

final class CtHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // Cast members collect here until ct ends.
        state.listOne = new ArrayList();
    }
}
