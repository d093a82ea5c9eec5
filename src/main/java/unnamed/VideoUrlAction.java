/*
 * Sets element text as the open video's caption, if a video is open.
 */
package unnamed;

final class VideoUrlAction
implements TagHandler {

    public VideoUrlAction() {}

    @Override
    public void apply(ParseState state) {
        if (state.currentVideo != null)
            state.currentVideo.setCaption(state.getText());
    }
}
