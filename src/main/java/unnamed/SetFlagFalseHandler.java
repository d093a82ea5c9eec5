/*
 * Turns capturing off, so MovieTextHandler stops writing the long synopsis.
 */
package unnamed;

final class SetFlagFalseHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.capturing = false;
    }
}
