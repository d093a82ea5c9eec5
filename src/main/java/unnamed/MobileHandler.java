/*
 * Starts a new profile from the element's imgehref and id attributes, replacing any profile that
 * is still open.
 */
package unnamed;

final class MobileHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.profile = new UserProfile();
        state.profile.setProfileImageUrl(state.getAttributes().getValue("imgehref"));
        state.profile.setId(state.getAttributes().getValue("id"));
    }
}
