/*
 * End action for a tweet: moves the finished post into state.items and clears the open post.
 */
package unnamed;

final class TweetAddAction
implements TagHandler {

    public TweetAddAction() {}

    @Override
    public void apply(ParseState state) {
        // Needs a preceding tweets start, which created the list.
        state.items.add(state.post);
        state.post = null;
    }
}
