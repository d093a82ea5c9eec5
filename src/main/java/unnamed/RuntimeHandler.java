/*
 * Sets the open movie's runtime from the element text, passing the current runtime to toInt as the
 * fallback; without an open movie it does nothing.
 */
package unnamed;

final class RuntimeHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setRuntime(GeneralUtils.toInt(state.getText(), state.movie.getRuntime()));
        }
    }
}
