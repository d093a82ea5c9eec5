/*
 * Sets currentKey to "npgbp", the key that PutListHandler later stores the list under.
 */
package unnamed;

final class NpgbpHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "npgbp";
    }
}
