/*
 * Adds the open video to the item list if one exists, and always records it in the value table.
 */
package unnamed;

final class VideoAddAction
implements TagHandler {

    public VideoAddAction() {}

    @Override
    public void apply(ParseState state) {
        if (state.items != null)
            state.items.add(state.currentVideo);
        state.getValues().put(ResponseKeys.VIDEO, state.currentVideo);
    }
}
