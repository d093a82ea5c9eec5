/*
 * Sets the movie's long synopsis from the current text, but only while capturing is on and a movie
 * exists.
 */
package unnamed;

final class MovieTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            if (state.capturing) {
                state.movie.setSynopsisLong(state.getText());
            }
        }
    }
}
