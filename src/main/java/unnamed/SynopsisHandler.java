/*
 * Copies the element text, even when empty, into the open movie's synopsis.
 */
package unnamed;

final class SynopsisHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setSynopsis(state.getText());
        }
    }
}
