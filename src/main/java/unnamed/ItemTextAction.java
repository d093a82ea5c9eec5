/*
 * Stores element text as the open item's profile image URL, if an item is open.
 */
package unnamed;

final class ItemTextAction
implements TagHandler {

    public ItemTextAction() {}

    @Override
    public void apply(ParseState state) {
        if (state.currentItem != null)
            state.currentItem.setProfileImageUrl(state.getText());
    }
}
