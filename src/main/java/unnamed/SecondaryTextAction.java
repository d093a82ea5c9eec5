package unnamed;

final class SecondaryTextAction
implements TagHandler {

    @Override
    public void apply(ParseState state) {
        // Element text becomes the sink's body.
        state.sink.setBody(state.getText());
    }
}
