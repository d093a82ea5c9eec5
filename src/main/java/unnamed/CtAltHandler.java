/*
 * Passes the cast list collected since ct opened to the current movie, but only when both exist.
 */
package unnamed;

final class CtAltHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null && state.listOne != null) {
            state.movie.setCast(state.listOne);
        }
    }
}
