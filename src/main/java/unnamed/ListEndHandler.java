/*
 * Stores the list being built under currentKey, or under "lst" when the key is empty, then clears
 * the key; with no list started it does nothing.
 */
package unnamed;

final class ListEndHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.listItems != null) {
            String value = state.currentKey.equals("") ? "lst" : state.currentKey;
            state.getValues().put(value, state.listItems);
            state.currentKey = "";
        }
    }
}
