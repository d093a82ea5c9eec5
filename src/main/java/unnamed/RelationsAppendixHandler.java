/*
 * Sets flagTwo at the start of the appendix; the relation handlers check it to skip appendix
 * entries.
 */
package unnamed;

final class RelationsAppendixHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.flagTwo = true;
    }
}
