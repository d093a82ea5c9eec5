package unnamed;

final class TextAction
implements TagHandler {

    public TextAction() {}

    @Override
    public void apply(ParseState state) {
        // Element text becomes the post's id as-is, including an empty string.
        state.post.setId(state.getText());
    }
}
