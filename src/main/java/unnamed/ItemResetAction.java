/*
 * Drops the open user profile item, so item text actions that follow skip it.
 */
package unnamed;

final class ItemResetAction
implements TagHandler {

    public ItemResetAction() {}

    @Override
    public void apply(ParseState state) {
        state.currentItem = null;
    }
}
