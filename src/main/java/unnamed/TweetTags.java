/*
 * Holds one shared handler instance per tweet tag for TagHandlerParser to register. The tweets
 * start and end bracket the list, and the tweet start and end bracket each post. The field ends
 * between them write into the open post or into its author.
 */
package unnamed;

/**
 * Shared handlers for tweets: state.post is the open tweet and state.currentItem its author.
 */
public class TweetTags {
    static TagHandler tweetsStart = new ListCreateAction();
    static TagHandler tweetStart = new TweetStartAction();
    static TagHandler tweetEnd = new TweetAddAction();
    static TagHandler authorEnd = new ItemCloseAction();
    static TagHandler authorUrlEnd = new ItemResetAction();
    static TagHandler tweetDateTimeEnd = new TweetDateAction();
    static TagHandler tweetIdEnd = new TextAction();
    static TagHandler profilePicEnd = new ItemTextAction();
    static TagHandler sentimentScoreEnd = new SentimentScoreAction();
    static TagHandler tweetTxtEnd = new SecondaryTextAction();
    static TagHandler tweetUrlEnd = new TweetUrlAction();
    static TagHandler tweetsEnd = new TweetListAction();
}
