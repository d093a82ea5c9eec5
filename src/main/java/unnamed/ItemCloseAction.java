package unnamed;

/**
 * Finishes the open item: names it from the text, passes it to the post as author, then clears it.
 */
final class ItemCloseAction
implements TagHandler {

    public ItemCloseAction() {}

    @Override
    public void apply(ParseState state) {
        state.currentItem.setName(state.getText());
        state.post.setAuthor(state.currentItem);
        // Cleared so later item text actions, which check for null, stop writing to it.
        state.currentItem = null;
    }
}
