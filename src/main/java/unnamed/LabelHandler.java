/*
 * Saves the element text as the top-ten label in the parse state.
 */
package unnamed;

final class LabelHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // Kept for the now-playing movies that start after it.
        state.topTenLabel = state.getText();
    }
}
