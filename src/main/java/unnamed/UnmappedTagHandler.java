/*
 * Passes the element text to Log2.c under the ResponseParser tag and changes no parse state.
 */
package unnamed;

final class UnmappedTagHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // A tag no handler maps: its text is only logged.
        Log2.c("ResponseParser", "unmapped tag text: " + state.getText());
    }
}
