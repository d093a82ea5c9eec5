/*
 * Sets the open profile's name from the element's text; with no profile open, the text is ignored.
 */
package unnamed;

final class NameHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.profile != null) {
            state.profile.setName(state.getText());
        }
    }
}
