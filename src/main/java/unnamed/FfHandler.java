/*
 * Sets currentKey to "ff", the key that PutFieldHandler later stores the list under.
 */
package unnamed;

final class FfHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "ff";
    }
}
