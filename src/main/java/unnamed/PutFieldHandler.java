/*
 * Stores the built list under currentKey and resets the key; unlike ListEndHandler, an empty key
 * is used as it is.
 */
package unnamed;

final class PutFieldHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.listItems != null) {
            state.getValues().put(state.currentKey, state.listItems);
            state.currentKey = "";
        }
    }
}
