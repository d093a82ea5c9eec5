/*
 * Collects string constants, grouped by topic: app configuration values, customer fields, movie
 * lists and details, ratings, reviews, photos, tweets and videos. SENTIMENT_SCORE and VIDEO serve
 * as keys into the parse state's value table.
 */
package unnamed;

public class ResponseKeys {

    /**
     * The constants from here through DATE_TIME form the configuration group; KEY names the entry
     * and the next ones name its typed values.
     */
    public static final String APP_CONFIG_XML = "appcngxml";
    public static final String KEY = "key";
    public static final String STRING = "string";
    public static final String INT = "int";
    public static final String BOOL = "bool";
    public static final String DATE_TIME = "dt";

    public static final String CAPTION = "cap";
    public static final String CS = "cs";
    public static final String CSS = "css";
    public static final String CSR = "csr";

    /**
     * Customer names, unlike most others here, are full lowercase words without abbreviation.
     */
    public static final String CUSTOMER = "customer";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";
    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String CC_NUMBER = "ccnumber";
    public static final String CC_EXP_MONTH = "ccexpmonth";
    public static final String CC_EXP_YEAR = "ccexpyear";
    public static final String CC_TYPE = "cctype";
    public static final String BILLING_POSTAL_CODE = "billingpostalcode";
    public static final String CUSTOMER_GUID = "customerguid";
    public static final String CVV_REQUIRED = "cvvrequired";

    public static final String FF = "ff";
    public static final String SPONSOR_LABEL = "spnsrlbl";
    public static final String FRDI = "frdi";
    public static final String ITEM = "itm";

    public static final String LIST = "lst";
    public static final String NPG_BP = "npgbp";
    public static final String SPONSORSHIP = "spnsrshp";

    public static final String MSSR = "mssr";
    public static final String MOVIE = "mv";

    public static final String CONTENT_TYPE = "ct";
    public static final String MB = "mb";
    public static final String NAME = "nm";
    public static final String CRW = "crw";
    public static final String DIR = "dir";

    public static final String FAN_RATING = "fnrtg";
    public static final String RATING_COUNTS = "rtgcnts";

    public static final String FRIEND_RATING = "frndrtg";
    public static final String FAN_BUZZ = "fnbz";
    public static final String FAN_BUZZ_COUNTS = "fnbzcnts";
    public static final String IMAGE_RATING = "imagerating";

    /**
     * RATING and RATING_VALUE both hold "rtg", so a comparison against either matches the same
     * name and the two cannot be told apart.
     */
    public static final String RATING = "rtg";
    public static final String GENRE = "gnr";
    public static final String LABEL = "lbl";
    public static final String SCORE = "scr";

    public static final String POPULARITY = "pop";
    public static final String RATING_VALUE = "rtg";
    public static final String RATING_COMMENT = "rtgcmnt";

    public static final String RELATIONS = "rltns";
    public static final String RELATION = "rltn";
    public static final String RELATIONS_APPENDIX = "rltnsapdx";
    public static final String RELEASE_DATE = "rldt";
    public static final String REVIEW = "rev";

    public static final String BODY = "bdy";
    public static final String DATE = "dte";
    public static final String HEADLINE = "hdln";
    public static final String HELPFULNESS = "hlpfns";
    public static final String SOURCE = "src";
    public static final String SOURCE_SUB = "srcsb";

    public static final String REVIEWS = "revs";
    public static final String RUNTIME = "rt";
    public static final String SYNOPSIS = "syn";
    public static final String SYNOPSIS_LONG = "synl";

    public static final String TITLE = "ttl";
    public static final String TITLE_ALIASES = "ttlals";
    public static final String MOVIES= "mvs";

    public static final String MOVIE_LIST = "mlst";
    public static final String FFR = "ffr";
    public static final String NPG = "npg";
    public static final String OTW = "otw";
    public static final String OTWR = "otwr";

    public static final String PHOTOS = "photos";
    public static final String PHOTO = "photo";

    /**
     * Tweet names use hyphens and whole words, unlike the abbreviated movie names above.
     */
    public static final String TWEET = "tweet";
    public static final String AUTHOR = "author";
    public static final String AUTHOR_URL = "author-url";
    public static final String TWEET_DATE_TIME = "tweet-date-time";
    public static final String TWEET_ID = "tweet-id";
    public static final String PROFILE_PIC = "profile-pic";
    /**
     * SentimentScoreAction stores its parsed integer in the value table under this name.
     */
    public static final String SENTIMENT_SCORE = "sentiment-score";
    public static final String TWEET_TEXT = "tweet-txt";
    public static final String TWEET_URL = "tweet-url";
    public static final String TWEETS = "tweets";

    /**
     * VideoAddAction stores the open video under this name, so each video replaces the previous
     * one there.
     */
    public static final String VIDEO = "vdo";
    public static final String VIDEO_URL = "vdourl";
    public static final String VIDEOS = "vdos";
}
