/*
 * Opens a new review; until ReviewTextHandler clears it, rating tags go to this review.
 */
package unnamed;

final class ReviewHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.review = new Review();
    }
}
