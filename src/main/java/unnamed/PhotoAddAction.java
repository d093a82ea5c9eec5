/*
 * At the end of a photo element, builds a Photo from its img and cpyrt attributes and adds it to
 * the open photo list.
 */
package unnamed;

final class PhotoAddAction
implements TagHandler {

    public PhotoAddAction() {}

    @Override
    public void apply(ParseState state) {
        // A photo element has no children, so the attributes still are its own when it ends.
        state.photo = new Photo();
        state.photo.setImageUrl(state.getAttributes().getValue("img"));
        state.photo.setCopyright(state.getAttributes().getValue("cpyrt"));
        // With no list open, the photo is still kept in state.photo but joins no list.
        if (state.listFour != null)
            state.listFour.add(state.photo);
    }
}
