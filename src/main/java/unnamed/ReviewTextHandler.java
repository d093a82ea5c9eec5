/*
 * At the end of a review, appends it to the open movie's reviews and clears the open review.
 */
package unnamed;

import java.util.ArrayList;

final class ReviewTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // The ended review joins the movie's reviews; later tags go to the movie again.
        if (state.movie != null && state.review != null) {
            // The current reviews are copied into a new list before the addition, so the movie is
            // handed a new list rather than a changed one.
            ArrayList reviews = new ArrayList(state.movie.getReviews());
            reviews.add(state.review);
            state.movie.setReviews(reviews);
        }
        state.review = null;
    }
}
