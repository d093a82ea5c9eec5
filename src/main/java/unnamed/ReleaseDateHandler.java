/*
 * Sets the open movie's release date from the element's text, passing the current date as the
 * fallback to GeneralUtils.toDate.
 */
package unnamed;

final class ReleaseDateHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setReleaseDate(GeneralUtils.toDate(state.getText(), state.movie.getReleaseDate()));
        }
    }
}
