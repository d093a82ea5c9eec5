/*
 * Sets element text as the open video's content URL, if a video is open.
 */
package unnamed;

final class VideoTextAction
implements TagHandler {

    public VideoTextAction() {}

    @Override
    public void apply(ParseState state) {
        if (state.currentVideo != null)
            state.currentVideo.setContentUrl(state.getText());
    }
}
