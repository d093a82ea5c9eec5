/*
 * Sets the open movie's MPAA rating from the element's text, passing the current rating as the
 * fallback to defaultIfEmpty.
 */
package unnamed;

final class RatingHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setMpaaRating(GeneralUtils.defaultIfEmpty(state.getText(), state.movie.getMpaaRating()));
        }
    }
}
