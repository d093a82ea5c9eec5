/*
 * Sets up a BaseParser for the app's XML responses by filling its start and end handler maps with
 * the shared handler fields of AppConfigHandlers, ListTags, MovieTags, PhotoTags, TweetTags,
 * CustomerHandlers and ParserActions. A tag's start entry prepares the object its children fill.
 * Its end entry reads the collected text or attributes and writes a field or publishes a result
 * into the parse state. A tag may appear in one map, in both or in neither.
 */
package unnamed;

/**
 * Parser for XML responses. The constructor fills both handler maps, which are keyed by local tag
 * name.
 */
public class TagHandlerParser extends BaseParser {
    private static final String TAG = "ResponseParser";

    /**
     * Registration must happen before parse3, because dispatch only consults these maps.
     */
    public TagHandlerParser() {
        registerStartHandlers();
        registerEndHandlers();
    }

    /**
     * A tag with no entry in either map is still parsed, but nothing is recorded for it.
     */
    private void registerStartHandlers() {
        // appcngxml pairs ENABLE_FLAG_HANDLER at its start with DISABLE_FLAG_HANDLER at its end,
        // so the two run around the app configuration element.
        getStartHandlers().put("appcngxml", AppConfigHandlers.ENABLE_FLAG_HANDLER);
        // cs, css, spnsrshp, rtgcnts, fnbzcnts and hlpfns are registered only in this start map,
        // so their closing tags run no handler.
        getStartHandlers().put("cs", ListTags.csStart);
        getStartHandlers().put("css", ListTags.cssStart);
        // The customer start creates the object that its child tags fill. The customer end handler
        // publishes it.
        getStartHandlers().put("customer", CustomerHandlers.customerInit);
        // ff, lst and npgbp each pair a ListTags start with the matching ListTags end that stores
        // state.listItems.
        getStartHandlers().put("ff", ListTags.ffStart);
        getStartHandlers().put("lst", ListTags.lstStart);
        getStartHandlers().put("npgbp", ListTags.npgbpStart);
        getStartHandlers().put("spnsrshp", ListTags.spnsrshpStart);
        // The mssr start creates the sponsorship list if it is absent. The mssr end stores the
        // list only when it is non-empty.
        getStartHandlers().put("mssr", ListTags.mssrStart);
        // Movie tags registered in both maps are mv, ct, mb, crw, fnrtg, rltn, rltns, rltnsapdx,
        // rev and mvs. The other MovieTags tags have an end entry only.
        getStartHandlers().put("mv", MovieTags.movieStart);
        getStartHandlers().put("ct", MovieTags.ctStart);
        getStartHandlers().put("mb", MovieTags.mbStart);
        getStartHandlers().put("crw", MovieTags.crwStart);
        getStartHandlers().put("fnrtg", MovieTags.fnrtgStart);
        getStartHandlers().put("rtgcnts", MovieTags.rtgcntsStart);
        getStartHandlers().put("fnbzcnts", MovieTags.fnbzcntsStart);
        getStartHandlers().put("rltn", MovieTags.rltnStart);
        getStartHandlers().put("rltns", MovieTags.rltnsStart);
        getStartHandlers().put("rltnsapdx", MovieTags.rltnsapdxStart);
        getStartHandlers().put("rev", MovieTags.revStart);
        getStartHandlers().put("hlpfns", MovieTags.hlpfnsStart);
        getStartHandlers().put("mvs", MovieTags.mvsStart);
        // photos has both a start and an end entry, while photo has only an end entry, so nothing
        // runs when each photo element opens.
        getStartHandlers().put("photos", PhotoTags.photosStart);
        // TweetStartAction replaces state.post and state.currentItem with new objects, so a
        // tweet's field tags must close inside it, before the tweet end stores the post.
        getStartHandlers().put("tweet", TweetTags.tweetStart);
        // tweets must open before the first tweet end, because TweetAddAction appends to
        // state.items, the list this start creates.
        getStartHandlers().put("tweets", TweetTags.tweetsStart);
        // Video tags use ParserActions: vdo pairs videoCreateAction with videoAddAction, and vdos
        // pairs listCreateAction with listFlushAction.
        getStartHandlers().put("vdo", ParserActions.videoCreateAction);
        getStartHandlers().put("vdos", ParserActions.listCreateAction);
    }

    /**
     * Each tag holds one handler, so putting the same tag again replaces the earlier entry.
     */
    private void registerEndHandlers() {
        getEndHandlers().put("appcngxml", AppConfigHandlers.DISABLE_FLAG_HANDLER);
        // The map is keyed by local name only, so a bool, int, key or string tag anywhere in a
        // response reaches these handlers. Keeping them to the appcngxml element is left to the
        // handlers themselves.
        getEndHandlers().put("bool", AppConfigHandlers.BOOLEAN_PREF_HANDLER);
        getEndHandlers().put("int", AppConfigHandlers.INT_PREF_HANDLER);
        getEndHandlers().put("key", AppConfigHandlers.STRING_FIELD_HANDLER);
        getEndHandlers().put("string", AppConfigHandlers.STRING_PREF_HANDLER);
        getEndHandlers().put("cap", ParserActions.videoUrlAction);
        getEndHandlers().put("customer", CustomerHandlers.customer);
        // The customer field ends write into the object made at the customer start, so they have
        // to close between the customer start and end tags.
        getEndHandlers().put("billingpostalcode", CustomerHandlers.billingPostalCode);
        getEndHandlers().put("ccexpmonth", CustomerHandlers.ccExpMonth);
        getEndHandlers().put("ccexpyear", CustomerHandlers.ccExpYear);
        getEndHandlers().put("ccnumber", CustomerHandlers.ccNumber);
        // Relies on ccnumber having ended first, since this handler reads the stored number.
        getEndHandlers().put("cctype", CustomerHandlers.ccType);
        getEndHandlers().put("email", CustomerHandlers.email);
        getEndHandlers().put("firstname", CustomerHandlers.firstName);
        getEndHandlers().put("lastname", CustomerHandlers.lastName);
        getEndHandlers().put("username", CustomerHandlers.username);
        getEndHandlers().put("customerguid", CustomerHandlers.customerGuid);
        getEndHandlers().put("cvvrequired", CustomerHandlers.cvvRequired);
        // The ff, lst and npgbp ends store state.listItems under the current key and then clear
        // the key. The lst end uses "lst" when the key is empty.
        getEndHandlers().put("ff", ListTags.ffEnd);
        // spnsrlbl is handled by ListTags, like spnsrshp and mssr, but it has only an end entry.
        getEndHandlers().put("spnsrlbl", ListTags.spnsrlblEnd);
        getEndHandlers().put("lst", ListTags.lstEnd);
        getEndHandlers().put("npgbp", ListTags.npgbpEnd);
        getEndHandlers().put("mssr", ListTags.mssrEnd);
        getEndHandlers().put("mv", MovieTags.mvStart);
        getEndHandlers().put("ct", MovieTags.ctEnd);
        getEndHandlers().put("mb", MovieTags.mbEnd);
        getEndHandlers().put("nm", MovieTags.nmEnd);
        getEndHandlers().put("crw", MovieTags.crwEnd);
        getEndHandlers().put("fnrtg", MovieTags.fnrtgEnd);
        getEndHandlers().put("fnbz", MovieTags.fnbzEnd);
        getEndHandlers().put("frndrtg", MovieTags.frndrtgEnd);
        getEndHandlers().put("rtg", MovieTags.rtgEnd);
        getEndHandlers().put("gnr", MovieTags.gnrEnd);
        getEndHandlers().put("lbl", MovieTags.lblEnd);
        getEndHandlers().put("scr", MovieTags.scrEnd);
        getEndHandlers().put("pop", MovieTags.popEnd);
        getEndHandlers().put("rtg", MovieTags.rtgValueEnd);
        getEndHandlers().put("rltn", MovieTags.rltnEnd);
        getEndHandlers().put("rltns", MovieTags.rltnsEnd);
        getEndHandlers().put("rltnsapdx", MovieTags.rltnsapdxEnd);
        getEndHandlers().put("rldt", MovieTags.rldtEnd);
        getEndHandlers().put("rev", MovieTags.revEnd);
        getEndHandlers().put("bdy", MovieTags.bdyEnd);
        getEndHandlers().put("dte", MovieTags.dteEnd);
        getEndHandlers().put("hdln", MovieTags.hdlnEnd);
        getEndHandlers().put("src", MovieTags.srcEnd);
        getEndHandlers().put("srcsb", MovieTags.srcsbEnd);
        getEndHandlers().put("rt", MovieTags.rtEnd);
        getEndHandlers().put("syn", MovieTags.synEnd);
        getEndHandlers().put("synl", MovieTags.synlEnd);
        getEndHandlers().put("ttl", MovieTags.ttlEnd);
        getEndHandlers().put("ttlals", MovieTags.ttlalsEnd);
        getEndHandlers().put("mvs", MovieTags.mvsEnd);
        getEndHandlers().put("photo", PhotoTags.photoEnd);
        getEndHandlers().put("photos", PhotoTags.photosEnd);
        // TweetAddAction appends state.post to state.items and then sets state.post to null, so
        // any tweet field tag that closes after it finds no post.
        getEndHandlers().put("tweet", TweetTags.tweetEnd);
        // author and author-url end through ItemCloseAction and ItemResetAction, as TweetTags
        // assigns them.
        getEndHandlers().put("author", TweetTags.authorEnd);
        getEndHandlers().put("author-url", TweetTags.authorUrlEnd);
        getEndHandlers().put("tweet-date-time", TweetTags.tweetDateTimeEnd);
        getEndHandlers().put("tweet-id", TweetTags.tweetIdEnd);
        getEndHandlers().put("profile-pic", TweetTags.profilePicEnd);
        getEndHandlers().put("sentiment-score", TweetTags.sentimentScoreEnd);
        getEndHandlers().put("tweet-txt", TweetTags.tweetTxtEnd);
        // TweetUrlAction dereferences state.post without a check, so tweet-url must close inside
        // an open tweet.
        getEndHandlers().put("tweet-url", TweetTags.tweetUrlEnd);
        // TweetListAction puts state.items into state.getValues() under ResponseKeys.TWEETS.
        getEndHandlers().put("tweets", TweetTags.tweetsEnd);
        getEndHandlers().put("vdo", ParserActions.videoAddAction);
        getEndHandlers().put("vdourl", ParserActions.videoTextAction);
        getEndHandlers().put("vdos", ParserActions.listFlushAction);
    }
}
