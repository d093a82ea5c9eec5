package unnamed;

final class SecondaryTextAction
implements TagHandler {

    @Override
    public void apply(ParseState state) {
        // Element text becomes the post's body.
        state.post.setBody(state.getText());
    }
}
