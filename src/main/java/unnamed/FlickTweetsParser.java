/*
 * Collects <tweet> elements into a list of Post objects under "tweets", plus a sentiment score
 * under "sentiment-score", in the results map. Each <tweet> opens a new Post and UserProfile, its
 * child elements fill them as they close, and </author> attaches the author to the post.
 * Tweet-level children write to tweet and tweets directly, so they are expected inside <tweet>,
 * which is expected inside <tweets>.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class FlickTweetsParser extends XmlResponseParser
{
	/*
	 * XML Tag and Element Constants
	 */
	public static final String LOG_TAG="FlickTweetsParser";
	public static final String TAG_TWEETS="tweets";
	public static final String TAG_TWEET="tweet";
	public static final String TAG_TWEET_DATE_TIME="tweet-date-time";
	public static final String TAG_PROFILE_PIC="profile-pic";
	public static final String TAG_AUTHOR="author";
	public static final String TAG_TWEET_TEXT="tweet-txt";
	public static final String TAG_TWEET_URL="tweet-url";
	public static final String TAG_TWEET_ID="tweet-id";
	public static final String TAG_AUTHOR_URL="author-url";
	public static final String TAG_SENTIMENT_SCORE="sentiment-score";
	
	/*
	 * Declared Variables 
	 */
	private ArrayList tweets;
	private Post tweet;
	private UserProfile author;

	@Override
	public void startElement(String theUri, String theTag, String theName, Attributes attributes)
	{
		// Falls back to the qualified name when SAX gives an empty local name, as happens with
		// namespace processing off.
		theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;
		
		if (theTag.equals(TAG_TWEETS))
		{
			this.tweets = new ArrayList();
		}
		else if (theTag.equals(TAG_TWEET))
		{
			this.tweet=new Post();
			// A missing is-featured attribute parses as false.
			this.tweet.setFeatured(Boolean.parseBoolean(attributes.getValue("is-featured")));
			this.author=new UserProfile();
		}	
	}
	@Override
	public void endElement(String theUri, String theTag, String theName) 
	{
		theTag = GeneralUtils.isBlank(theTag) ? theName : theTag;
		
		if(theTag.equals(TAG_TWEETS))
		{
			this.results.put(TAG_TWEETS, this.tweets);
		}
		else if (theTag.equals(TAG_TWEET))
		{
			// The post is cleared once added, so text for tweet fields arriving outside a <tweet>
			// has no post to go to.
			this.tweets.add(this.tweet);
			tweet=null;
		}
		else if (theTag.equals(TAG_TWEET_DATE_TIME))
		{
			try{
				// Expects year-month-day, a 24-hour time and the literal word UTC, read in the UTC
				// zone; text that does not parse is logged and leaves the post's date unset.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				sdf.parse(this.text);
				this.tweet.setDate(sdf.parse(this.text));
			}
			catch(ParseException pEx){
				Log2.log(LOG_TAG,pEx.getLocalizedMessage()) ;
			}
		}
		else if (theTag.equals(TAG_PROFILE_PIC)){
			// Profile data is kept only while an author object exists, which lasts from <tweet>
			// until </author>.
			if (this.author != null)
			{
				this.author.setProfileImageUrl(this.text);
			}
		}
		else if (theTag.equals(TAG_AUTHOR)){
			
			// <author> must come after <profile-pic> and <author-url>, since </author> clears the
			// author.
			this.author.setName(this.text);
			this.tweet.setAuthor(this.author);
			this.author=null;
		}
		else if (theTag.equals(TAG_TWEET_URL)){
			this.tweet.setUrl(this.text);
		}
		else if (theTag.equals(TAG_TWEET_TEXT)){
			this.tweet.setBody(this.text);
		}
		else if (theTag.equals(TAG_TWEET_ID)){
			this.tweet.setId(this.text);
		}
		else if (theTag.equals(TAG_AUTHOR_URL)){
			if (this.author != null)
			{
				this.author.setProfileUrl(this.text);
			}
		}
		else if(theTag.equals(TAG_SENTIMENT_SCORE))
		{
			// Blank text gives a score of 0; non-numeric text makes Integer.parseInt throw
			// NumberFormatException.
			int val = 0;
			if(!GeneralUtils.isBlank(this.text))
			{
				val = Integer.parseInt(this.text);
			}
			// A single key holds the score, so a later <sentiment-score> overwrites an earlier
			// one.
			this.results.put(TAG_SENTIMENT_SCORE, val);
		}
		this.text="";
	}
	
}
