/*
 * Copies the element text into the open movie's title, when one is open.
 */
package unnamed;

final class TitleHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setTitle(state.getText());
        }
    }
}
