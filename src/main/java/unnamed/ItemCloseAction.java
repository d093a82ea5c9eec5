package unnamed;

/**
 * Finishes the open item: names it from the text, passes it to the sink, then clears it.
 */
final class ItemCloseAction
implements TagHandler {

    public ItemCloseAction() {}

    @Override
    public void apply(ParseState state) {
        state.currentItem.setName(state.getText());
        state.sink.setAuthor(state.currentItem);
        // Cleared so later item text actions, which check for null, stop writing to it.
        state.currentItem = null;
    }
}
