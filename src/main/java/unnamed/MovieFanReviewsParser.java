package unnamed;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;

/**
 * Parses review lists.
 */
public class MovieFanReviewsParser extends XmlResponseParser {
	
	// Review list
    public static final String REVIEWS_TAG = "revs";
    public static final String REVIEW_TAG = "rev";
    public static final String HEADLINE_TAG = "hdln";
    public static final String DATE_TAG = "dte";
    public static final String USER_TAG = "user";
    public static final String USR_TAG = "usr";
    public static final String BODY_TAG = "bdy";
    public static final String HELPFUL_TAG = "hlpfns";
    public static final String MATCHES_TAG = "mtcs";
    public static final String SCORE_TAG = "scr";
    public static final String SCORE_TYPE_TAG = "scrt";
    public static final String QUOTE_TAG = "qt";
    public static final String CRITIC_TAG = "crtc";
    public static final String URL_TAG = "url";
    public static final String PUBLISHER_TAG = "pbr";
    public static final String ERROR_TAG = "err";
	
	/// <summary>
	/// Srg account name.
	/// </summary>
    public static final String SRG_ACCOUNT_TAG="srgaccnt";
	
	/// <summary>
	/// User ID.
	/// </summary>
	public static final String ID_TAG="id";
	
	/// <summary>
	/// User source.
	/// </summary>
    public static final String SOURCE_TAG="source";
	
	/// <summary>
	/// Rev. source.
	/// </summary>
    public static final String SRC_TAG="src";
	
	/// <summary>
	/// Source sub.
	/// </summary>
    public static final String SRC_SB_TAG="srcsb";
	
	/// <summary>
	/// Name of the parser.
	/// </summary>
	public static final String PARSER_NAME="MovieFanReviewsParser";
	
	/// <summary>
	/// Date tag
	/// </summary>
	public static final String DT_TAG="dt";
	
	/// <summary>
	/// List tag
	/// </summary>
	public static final String LST_TAG="lst";
	
	/// <summary>
	/// Movies tag
	/// </summary>
	public static final String MVS_TAG="mvs";
	
	/// <summary>
	/// Movie tag
	/// </summary>
	public static final String MV_TAG="mv";
	
	/// <summary>
	/// Title tag
	/// </summary>
	public static final String TTL_TAG="ttl";
	
	/// <summary>
	/// Run time tag
	/// </summary>
	public static final String RT_TAG="rt";
	
	/// <summary>
	/// Cast tag
	/// </summary>
	public static final String CT_TAG="ct";
	
	/// <summary>
	/// Member tag
	/// </summary>
	public static final String MB_TAG="mb";
	
	/// <summary>
	/// Release date tag
	/// </summary>
	public static final String RLDT_TAG="rldt";
	
	/// <summary>
	/// Genre tag
	/// </summary>
	public static final String GNR_TAG="gnr";
	
	/// <summary>
	/// Crew tag
	/// </summary>
	public static final String CRW_TAG="crw";
	
	/// <summary>
	/// Director tag
	/// </summary>
	public static final String DIR_TAG="dir";
	
	/// <summary>
	/// Aka Title tag
	/// </summary>
	public static final String TTLALS_TAG="ttlals";
	
	/// <summary>
	/// Fan rating tag
	/// </summary>
	public static final String FNRTG_TAG="fnrtg";
	
	/// <summary>
	/// Rating Number tag
	/// </summary>
	public static final String RTG_TAG="rtg";
	
	/// <summary>
	/// Fan rating Text tag
	/// </summary>
	public static final String FRNDRTG_TAG="frndrtg";
	
	/// <summary>
	/// Rating Counts tag
	/// </summary>
	public static final String RTGCNTS_TAG="rtgcnts";
	
	/// <summary>
	/// Main Fan Buzz Tag
	/// </summary>
	public static final String FNBZ_TAG="fnbz";
	
	/// <summary>
	/// Fan Buzz Counts
	/// </summary>
	public static final String FNBZCNTS_TAG="fnbzcnts";
	
	public static final String LBL_TAG="lbl";
	
	private ArrayList movies;
	private Movie2 movie;
	private ArrayList reviews;
	private Review review;
	private PagedResults reviewSet;
	private Photo pstrHolder;
	private UserProfile user;
	private Helpfulness helpful;
	
	private boolean inReviews = false;

	public MovieFanReviewsParser()
	{
		
	}
	
	/**
	 * Handles the start of an xml element.
	 * @param uri URI of the element.
	 * @param name Name of the element.
	 * @param qName Qualified name of the element
	 * @param atts Attributes on the element
	 */
    
	@Override
    public void startElement(String uri,String name,String qName, Attributes atts)
    {
        // SAX passes the local name here when namespace-aware and may leave it blank otherwise, so
        // the qualified name is used only as a fallback. Tag comparisons then work either way.
        if (!GeneralUtils.isBlank(name))
		{
			qName = name;
		}
        
        if(qName.equals(MVS_TAG))
        {
        	movies = new ArrayList();
        }
        else if (qName.equals(MV_TAG))
        {
        	movie = new Movie2();
        	
        	movie.setMovieId(atts.getValue(ID_TAG));
        	movie.setTmsId(atts.getValue("tmsid"));
        	
        	pstrHolder = new Photo();
        	pstrHolder.setImageUrl(atts.getValue("pstr")); 
           
        	movie.setTheater(pstrHolder);
        	
        	// The poster photo lives only on the movie. The field is cleared so no later element
        	// can reach it.
        	pstrHolder = null;
        }
        else if (qName.equals(FNRTG_TAG))
        {
        }
        else if (qName.equals(RTGCNTS_TAG))
        {
        	
            //must go
            if (movie != null)
            {
            	// Counts are taken from the rtgcnts attributes and only while a movie is open. An
            	// rtgcnts outside mv is ignored.
            	movie.setMustGoVotes(GeneralUtils.toInt(atts.getValue("MustGo"), 0));
            	movie.setGoVotes(GeneralUtils.toInt(atts.getValue("Go"), 0));
            	movie.setSoSoVotes(GeneralUtils.toInt(atts.getValue("SoSo"), 0));
            	movie.setNoVotes(GeneralUtils.toInt(atts.getValue("No"), 0));
            	movie.setOhNoVotes(GeneralUtils.toInt(atts.getValue("OhNo"), 0));
            }
            
        }
        else if (qName.equals(FNBZCNTS_TAG))
        {
        	
        	if (movie != null)
            {
            	movie.setUpVotes(GeneralUtils.toInt(atts.getValue("CantWait"), 0));
            	movie.setDownVotes(GeneralUtils.toInt(atts.getValue("DontCare"), 0));
            }
        	
        }
        else if (qName.equals(REVIEWS_TAG))
        {
        	// While this flag is set, rtg, frndrtg and fnbz go to the current review instead of
        	// the movie. It stays set until revs closes.
        	inReviews = true;
        	reviews = new ArrayList();

        	reviewSet = new PagedResults();
        	// Paging values come from the revs attributes, not from child elements.
        	reviewSet.setCurrentPage(GeneralUtils.toInt(atts.getValue("pg"), 0));
			reviewSet.setTotalCount(GeneralUtils.toInt(atts.getValue("ttlrev"), 0));
        }
        else if(qName.equals(REVIEW_TAG))
        {
            review = new Review();	
        }
        else if(qName.equals(HELPFUL_TAG))
        {
        	helpful = new Helpfulness();
        	helpful.setYesVotes(GeneralUtils.toInt(atts.getValue("y"), 0));
        	helpful.setNoVotes(GeneralUtils.toInt(atts.getValue("n"), 0));
    		
    		// hlpfns is expected inside rev, because the review is created at rev start.
    		review.setHelpfulness(helpful);

    		helpful = null;
        }
    }

    /**
     * Handles the end of an xml element.
     * @param uri
     * @param localName
     * @param qName
     */

    @Override
	public void endElement(String uri, String localName, String qName) {
		if (!GeneralUtils.isBlank(localName)) {
			qName = localName;
		}

		if (qName.equals(TTL_TAG)) {
			if (movie != null) {
				if (text != "") 
				{
					movie.setTitle(text);
				}
				else
				{
					// An empty title drops the movie. The closing mv then adds nothing, and later
					// movie-scoped tags are skipped by their null checks.
					movie = null; 
				}
			}
		} else if (qName.equals(MV_TAG))
		{
			if ((movies != null)&&(movie!=null))
			{
				movies.add(movie);
				// Every mv overwrites this key, so results holds only the last kept movie under
				// it.
				results.put(MV_TAG, movie);
			}
		}
		else if (qName.equals(MVS_TAG))
		{
			if (movies != null)
			{
			}
		}
		else if(qName.equals(RTG_TAG)){
			if(text != ""){
				if(!inReviews){
					if (movie != null) {
						movie.setFanRateNum(Float.valueOf(text));
					}
				}else{
					review.setFanratingNumeric( Float.parseFloat(text) );
				}
			}
		}
		else if(qName.equals(FRNDRTG_TAG)){
			if(text != ""){
				if(!inReviews){
					if (movie != null) {
						movie.setFanRate(text);
					}
				} else{
					review.setFanrating(text);
				}
			}
		}
		else if (qName.equals(FNRTG_TAG)) {

		}// end if
		else if(qName.equals(REVIEW_TAG)){
			if (reviews != null)
			{
				reviews.add(review);
				// The review is cleared so tags after rev closes fall through the null-checked
				// branches.
				review = null;
			}//end if
		}
		else if(qName.equals(REVIEWS_TAG)){
			inReviews = false;
			// The review page is published only while a movie is held. Reviews parsed with no kept
			// movie do not reach results.
			if (movie != null) {
				reviewSet.setResults(reviews);

				results.put(REVIEWS_TAG, reviewSet);
			}
		}
		else if (qName.equals(FNBZ_TAG)) {
			if (text != "") {
				if (!inReviews) {
					if (movie != null) {
						movie.setFanBuzzText(text);
					}
				} else {
					review.setFanbuzz(text);
				}
			}
		} else if (qName.equals(SOURCE_TAG)) {
			if(review != null && review.getPerson() != null){
				// The name is derived from the source alone. FacebookConnect gives "Facebook User"
				// and any other value gives "Anonymous". usr must close before source in the same
				// rev, since the person is attached at usr end.
				review.getPerson().setName((text.equals("FacebookConnect") ? "Facebook User" : "Anonymous"));
			}
		} else if (qName.equals(SRC_TAG)) {
			if(text != ""){
				review.setSource(text);
			}
		} else if (qName.equals(SRC_SB_TAG)) {
			if(text != ""){
				review.setSourceSub(text);
			}
		}else if (qName.equals(HEADLINE_TAG)) {
			if(review != null){
				if(text != ""){
					review.setHeadline(text);
				}
			}
		} else if (qName.equals(DATE_TAG)) {
			if(review != null){
				// Date(String) throws IllegalArgumentException when the text cannot be parsed,
				// including empty text.
				review.setDate(new Date(text));
			}
		} else if (qName.equals(USR_TAG)) {
			if(review != null){
				user = new UserProfile();
				// An empty usr still yields a person, named "Anonymous".
				user.setName( (text != "") ? text : "Anonymous");
				
				review.setPerson(user);
			}
		} else if (qName.equals(ID_TAG)) {
			
		} else if ((review != null) && (text != "") && qName.equals(BODY_TAG)){
			review.setBody(text);
		} 
		
		// The character buffer is reset after every end tag, so text never carries into the next
		// element.
		text = "";
	}//end endElement()
	
	
}
