/*
 * Starts a new open video from the element attributes srcid, prvid, typ and rntm, replacing any
 * previous one.
 */
package unnamed;

final class VideoCreateAction
implements TagHandler {

    public VideoCreateAction() {}

    @Override
    public void apply(ParseState state) {
        state.currentVideo = new VideoContent();
        state.currentVideo.setSourceId(state.getAttributes().getValue("srcid"));
        state.currentVideo.setProviderId(state.getAttributes().getValue("prvid"));
        state.currentVideo.setContentType(GeneralUtils.parseVideoType(state.getAttributes().getValue("typ")));
        // A missing or non-numeric rntm throws NumberFormatException here, leaving currentVideo
        // created but without a runtime.
        state.currentVideo.setRuntimeSeconds(Integer.valueOf(state.getAttributes().getValue("rntm")));
    }
}
