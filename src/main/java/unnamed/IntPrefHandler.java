package unnamed;

/**
 * Handler that stores the text as an integer config value under the current key.
 */
final class IntPrefHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.active) {
            // Non-numeric text throws NumberFormatException, and nothing is stored.
            Integer value = Integer.parseInt(state.getText());
            AppConfig.putCacheEntry(state.sink, value);
        }
    }
}
