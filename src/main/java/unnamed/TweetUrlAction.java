/*
 * End action for tweet-url. It needs an open post, because it uses state.post without a check.
 */
package unnamed;

final class TweetUrlAction
implements TagHandler {

    public TweetUrlAction() {}

    @Override
    public void apply(ParseState state) {
        // Element text becomes the post's link.
        state.post.setUrl(state.getText());
    }
}
