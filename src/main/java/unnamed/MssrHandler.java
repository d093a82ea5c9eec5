/*
 * Sets currentKey to "mssr" and creates the sponsorship list only once, so entries already in it
 * are kept.
 */
package unnamed;

import java.util.ArrayList;

final class MssrHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "mssr";
        if (state.sponsorships == null) state.sponsorships = new ArrayList();
    }
}
