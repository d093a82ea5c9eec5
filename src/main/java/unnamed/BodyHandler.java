/*
 * Copies the element text into the open review's body, skipping the call when no review is open or
 * the text is empty.
 */
package unnamed;

final class BodyHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null && state.getText().length() > 0) {
            state.review.setBody(state.getText());
        }
    }
}
