/*
 * Sets currentKey to "css", the key that a later list store uses.
 */
package unnamed;

final class CssHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "css";
    }
}
