/*
 * Passes non-empty element text to the open review's setSourceSub; empty text changes nothing.
 */
package unnamed;

final class SourceSbHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null && state.getText().length() > 0) {
            state.review.setSourceSub(state.getText());
        }
    }
}
