package unnamed;

final class TextAction
implements TagHandler {

    public TextAction() {}

    @Override
    public void apply(ParseState state) {
        // Element text becomes the sink's id as-is, including an empty string.
        state.sink.setId(state.getText());
    }
}
