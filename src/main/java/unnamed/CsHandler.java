/*
 * Sets currentKey to "cs", the key that a later list store uses.
 */
package unnamed;

final class CsHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "cs";
    }
}
