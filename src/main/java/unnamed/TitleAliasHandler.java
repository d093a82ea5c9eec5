/*
 * Copies the element text into the open movie's tagline, when a movie is open.
 */
package unnamed;

final class TitleAliasHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setTagline(state.getText());
        }
    }
}
