package unnamed;

/**
 * Handler that stores the text as a Boolean config value under the current key.
 */
final class BooleanPrefHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.active) {
            // Anything other than true, ignoring case, is stored as false under the key last set
            // by StringValueHandler.
            Boolean value = Boolean.parseBoolean(state.getText());
            AppConfig.putCacheEntry(state.sink, value);
            Log2.log("AppConfigParser", state.sink + " " + (value ? "true" : "false"));
        }
    }
}
