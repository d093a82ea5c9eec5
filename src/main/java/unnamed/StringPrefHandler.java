package unnamed;

/**
 * Handler that stores the text as a string config value under the current key.
 */
final class StringPrefHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.active) {
            // Stores the raw text, unparsed, under the current key.
            AppConfig.putCacheEntry(state.sink, state.getText());
        }
    }
}
