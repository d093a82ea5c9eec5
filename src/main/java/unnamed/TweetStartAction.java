/*
 * Start action for a tweet. It runs before the tweet's field ends, so they have a post and an
 * author profile to write into.
 */
package unnamed;

final class TweetStartAction
implements TagHandler {

    public TweetStartAction() {}

    @Override
    public void apply(ParseState state) {
        // Each tweet gets a new post and author; a missing is-featured attribute gives false.
        state.post = new Post();
        state.post.setFeatured(Boolean.parseBoolean(state.getAttributes().getValue("is-featured")));
        state.currentItem = new UserProfile();
    }
}
