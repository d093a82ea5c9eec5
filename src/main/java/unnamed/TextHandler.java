/*
 * Copies the current text into textValue as a new String instance.
 */
package unnamed;

final class TextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.textValue = String.copyValueOf(state.getText().toCharArray());
    }
}
