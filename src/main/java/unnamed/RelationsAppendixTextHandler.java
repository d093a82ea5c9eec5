/*
 * Clears flagTwo at the end of the appendix, so later relations count again.
 */
package unnamed;

final class RelationsAppendixTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.flagTwo = false;
    }
}
