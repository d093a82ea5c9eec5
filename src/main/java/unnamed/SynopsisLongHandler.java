/*
 * Copies the element text, even when empty, into the open movie's long synopsis.
 */
package unnamed;

final class SynopsisLongHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setSynopsisLong(state.getText());
        }
    }
}
