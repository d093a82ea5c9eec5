/*
 * Starts an empty director list and raises flagOne when a crew element opens.
 */
package unnamed;

import java.util.ArrayList;

final class CrewHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.listTwo = new ArrayList();
        state.flagOne = true;
    }
}
