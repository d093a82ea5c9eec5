/*
 * Sets the open movie's sort order from the element's text, passing 0 as the fallback to
 * GeneralUtils.toInt.
 */
package unnamed;

final class PopularityHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setSortOrder(GeneralUtils.toInt(state.getText(), 0));
        }
    }
}
