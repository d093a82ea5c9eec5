/*
 * Turns capturing on, so MovieTextHandler writes the text as the long synopsis.
 */
package unnamed;

final class SetFlagTrueHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.capturing = true;
    }
}
