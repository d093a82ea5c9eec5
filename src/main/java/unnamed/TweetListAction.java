/*
 * End action for tweets: publishes the gathered state.items list in the parse values.
 */
package unnamed;

final class TweetListAction
implements TagHandler {

    public TweetListAction() {}

    @Override
    public void apply(ParseState state) {
        // The gathered posts are the result under TWEETS.
        state.getValues().put(ResponseKeys.TWEETS, state.items);
    }
}
