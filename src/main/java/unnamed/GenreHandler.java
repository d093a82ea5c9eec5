/*
 * Sets the open movie's genre from the element text, passed through GeneralUtils.defaultIfEmpty
 * with an empty default.
 */
package unnamed;

final class GenreHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setGenre(GeneralUtils.defaultIfEmpty(state.getText(), ""));
        }
    }
}
