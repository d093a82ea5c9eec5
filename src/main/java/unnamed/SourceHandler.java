/*
 * Sets the open review's source from the element text, but only when that text is non-empty.
 */
package unnamed;

final class SourceHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null && state.getText().length() > 0) {
            state.review.setSource(state.getText());
        }
    }
}
