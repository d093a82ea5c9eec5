package unnamed;

/**
 * Handler that keeps the text as the current key.
 */
final class StringValueHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.active) {
            // This becomes the key under which the following preference handlers store their
            // values.
            state.sink = state.getText();
        }
    }
}
