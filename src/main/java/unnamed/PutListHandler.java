/*
 * Does the same as PutFieldHandler: stores listItems under currentKey, then resets the key to
 * empty.
 */
package unnamed;

final class PutListHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.listItems != null) {
            state.getValues().put(state.currentKey, state.listItems);
            state.currentKey = "";
        }
    }
}
