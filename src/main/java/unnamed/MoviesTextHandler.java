/*
 * At the end of a movies element, writes the open movie list into the parse values.
 */
package unnamed;

final class MoviesTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // The last list is also published under "mvs".
        if (state.listItems != null) {
            state.getValues().put("mvs", state.listItems);
        }
    }
}
