/*
 * Stores the element text as a fan rating, on the open review when there is one and otherwise on
 * the open movie.
 */
package unnamed;

final class FriendRatingHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null) {
            state.review.setFanrating(state.getText());
        } else if (state.movie != null) {
            state.movie.setFanRate(state.getText());
        }
    }
}
