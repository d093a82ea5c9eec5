/*
 * Copies the element text into the open review's headline, skipping the call when no review is
 * open or the text is empty.
 */
package unnamed;

final class HeadlineHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null && state.getText().length() > 0) {
            state.review.setHeadline(state.getText());
        }
    }
}
