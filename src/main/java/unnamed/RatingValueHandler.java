/*
 * Routes a rtg element's text to one of three targets. The open review and the capturing flag
 * decide which one.
 */
package unnamed;

final class RatingValueHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // rtg holds a review's rating inside rev, the fan rating inside fnrtg, and otherwise the
        // MPAA rating.
        if (state.review != null) {
            // An open review takes priority, so a rating inside a review never changes the movie.
            state.review.setFanratingNumeric(GeneralUtils.toFloat(state.getText(), 0.0f));
        } else if (state.movie != null) {
            // Here the capturing flag is the only mark that the text is a fan rating rather than
            // an MPAA rating.
            if (state.capturing) {
                state.movie.setFanRateNum(GeneralUtils.toFloat(state.getText(), 0.0f));
            } else {
                state.movie.setMpaaRating(GeneralUtils.defaultIfEmpty(state.getText(), state.movie.getMpaaRating()));
            }
        }
    }
}
