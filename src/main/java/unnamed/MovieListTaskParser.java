/*
 * Turns an XML movie-list response into model objects as a SAX handler. startElement creates the
 * object for an opening tag (movie, sponsorship, cast member, relation, notification) and records
 * the current section or flag, and endElement fills that object from the element text and files
 * finished lists into the inherited results map, keyed by a tag or by the current section name.
 * The two callbacks share the open objects, the flags and the section name, so child elements are
 * applied only to the most recently opened parent. Settings inside appcngxml go to the AppConfig
 * cache instead of results.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Parses movie lists, sponsorships, app settings and marketing notifications.
 */
public class MovieListTaskParser extends XmlResponseParser {
	public static final String FFR_TAG="ffr";
	
	public static final String CS_TAG="cs";
	
	public static final String CSS_TAG="css";
	
	public static final String CSR_TAG="csr";
	
	/// <summary>
	/// Sponsorship section tag
	/// </summary>
	public static final String MSSR_TAG="mssr";
	
	/// <summary>
	/// Sponsorship tag
	/// </summary>
	public static final String SPNSRSHP_TAG="spnsrshp";
	
	public static final String NPGBP_TAG="npgbp";
	
	public static final String MLST_TAG="mlst";
	
	public static final String FRDI_TAG="frdi";
	
	/// <summary>
	/// Item Tag
	/// </summary>
	public static final String ITM_TAG="itm";
	
	/// <summary>
	/// Score Tag
	/// </summary>
	public static final String SCR_TAG="scr";
	
	/// <summary>
	/// Popularity Tag
	/// </summary>
	public static final String POP_TAG="pop";
	
	/// <summary>
	/// Cast tag
	/// </summary>
	public static final String CT_TAG="ct";
	
	/// <summary>
	/// Member tag
	/// </summary>
	public static final String MB_TAG="mb";
	
	/// <summary>
	/// Crew tag
	/// </summary>
	public static final String CRW_TAG="crw";
	
	/// <summary>
	/// Director tag
	/// </summary>
	public static final String DIR_TAG="dir";
	
	/// <summary>
	/// Name tag
	/// </summary>
	public static final String NM_TAG="nm";

    public static final String MARKETING_NOTIFICATION_TAG="marketingnotification";

	/// <summary>
	/// Sponsor Label Tag.
	/// </summary>
    public static final String SPNSRLBL_TAG="spnsrlbl";

	/// <summary>
	/// Relations tag.
	/// </summary>
    public static final String RLTNS_TAG="rltns";

	/// <summary>
	/// Relation tag.
	/// </summary>
    public static final String RLTN_TAG="rltn";

	/// <summary>
	/// Relations appendix tag.
	/// </summary>
    public static final String RLTNSAPDX_TAG="rltnsapdx";

    public static final String ALERT_MESSAGE_TAG="alertmessage";
    public static final String MESSAGE_TAG="message";
    public static final String URL_TAG="url";

	/// <summary>
	/// Theater TMS ID tag.
	/// </summary>
    private static final String THEATER_TMSID_TAG="theatertmsid";

	/// <summary>
	/// Condition tag.
	/// </summary>
    private static final String CONDITION_TAG="condition";
	
    /**
     * Static, so the settings flag and pending key are shared by every parser instance, not kept
     * per parse.
     */
    private static boolean inSettings;
    
	/**
	 * Holds the text of the last key element; each following string, int or bool value is stored
	 * under it, so the key must come before its value.
	 */
	private static String settingKey;
	
	private static final String PARSER_NAME="MovieListTaskParser";
	
    private static final String APP_CONFIG_TAG="appcngxml";
		
	private static final String KEY_TAG="key";
	
	private static final String STRING_TAG="string";
	
	private static final String INT_TAG="int";
	
	private static final String BOOL_TAG="bool";

    private static final String NOTIFICATIONS_TAG="notifications";
	
    private static final String NOTIFICATION_TAG="notification";

    private static final String FIREDATES_TAG="firedates";

    private static final String FIREDATE_TAG="firedate";

    private static final String CONDITIONS_TAG="conditions";
	
	private static final String MOVIE_ID_TAG="movieid";

	public static final String DT_TAG="dt";
	
	public static final String MVS_TAG="mvs";
	
	public static final String MV_TAG="mv";
	
	public static final String TTL_TAG="ttl";
	
	public static final String RTG_TAG="rtg";

	public static final String RT_TAG="rt";
	
	public static final String GNR_TAG="gnr";
	
	public static final String RLDT_TAG="rldt";
	
	public static final String TTLALS_TAG="ttlals";
	
	public static final String FNRTG_TAG="fnrtg";
	
	public static final String RTG2_TAG="rtg";
	
	public static final String FRNDRTG_TAG="frndrtg";
	
	public static final String FNBZ_TAG="fnbz";
	
	public static final String FNBZCNTS_TAG="fnbzcnts";
	
	public static final String IMAGE_RATING_TAG="imagerating";

	public static final String LST_TAG="lst";
	
	public static final String LBL_TAG="lbl";

    public static final String OTW_TAG = "otw";

    public static final String OTWR_TAG = "otwr";

    public static final String NPG_TAG = "npg";

    public static final String FF_TAG = "ff";

    protected MarketingNotification notification;

    protected MarketingNotificationList notifications;

    protected boolean inConditions;

    protected String conditionMovieId;

    protected String conditionTheaterTmsId;

	/**
	 * Despite its name, this list collects crew members between crw start and end, and is null
	 * outside a crew element.
	 */
	private ArrayList reviewList;
	private ArrayList castList;
    private UserProfile castMember;
	private ArrayList relations;
	private boolean inRelationsAppendix;
	private Movie2 relationMovie;
	private String relationId;
	private Movie2 relation;
	private boolean inMvsSkipped;
	private boolean inFnRtg = false;
    private boolean inCastList = false;
	private ArrayList movieList;
	private Movie2 movie;
    private Movie spnsrshp;
	private ArrayList spnsrshpList;
	private String label;
	private String currentSection;
	private String spnsrLabel;

	public MovieListTaskParser()
	{
		
	}

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
		// A non-blank local name takes precedence over the qualified name, so tag matching works
		// whether or not the parser is namespace-aware.
		if (!GeneralUtils.isBlank(name))
		{
			qName = name;
		}
				
		if (qName.equals(APP_CONFIG_TAG))
		{
			inSettings = true;
		}
        else if(qName.equals(MVS_TAG))
        {
            movieList = new ArrayList();
        }
        else if (qName.equals(MV_TAG))
        {
            movie = new Movie2();

            movie.setMovieId(atts.getValue("id"));
            movie.setTmsId(atts.getValue("tmsid"));

            Photo pstrHolder =new Photo();
            pstrHolder.setImageUrl( atts.getValue("pstr") );

            movie.setTheater(pstrHolder);
			// The top-ten label is applied only while the section is npg. The identity comparison
			// holds because currentSection is assigned these same constants when a section starts.
			if (currentSection != OTW_TAG && currentSection == NPG_TAG) {
				movie.setTopTenLabel(this.label);
			}
        }
        else if (qName.equals(FNRTG_TAG))
        {
            inFnRtg = true;
        } else if (qName.equals(TTLALS_TAG)) {
			if (movie != null) {
				movie.setTagline(text);
			}
        } else if (qName.equals(LST_TAG))
        {
            /// Initialize movie list
            movieList = new ArrayList();
        } else if(qName.equals(OTW_TAG)) {
			currentSection = OTW_TAG;
		}else if(qName.equals(NPG_TAG)) {
			currentSection = NPG_TAG;
		}else if(qName.equals(CS_TAG)) {
			currentSection = CS_TAG;
		}else if(qName.equals(FF_TAG)) {
			currentSection = FF_TAG;
		}else if(qName.equals(CSS_TAG)) {
			currentSection = CSS_TAG;
		} else if (qName.equals(MSSR_TAG)) {
			// The sponsorship list is created only when it is null, so several mssr sections
			// collect into one list.
			currentSection = MSSR_TAG;
			/// Initialize sponsorship list
			if (spnsrshpList == null)
			{
				spnsrshpList = new ArrayList();
			}
		}else if (qName.equals(SPNSRSHP_TAG)){
			// The sponsorship id attribute is kept as the display name, and stdt and eddt become
			// its start and end dates.
			currentSection = SPNSRSHP_TAG;
			spnsrshp = new Movie();
			spnsrshp.setDisplayName(atts.getValue("id"));
			spnsrshp.setStartDate(atts.getValue("stdt"));
			spnsrshp.setEndDate(atts.getValue("eddt"));
		} else if (qName.equals(NPGBP_TAG)) {
			currentSection = NPGBP_TAG;
		} else if (qName.equals(MARKETING_NOTIFICATION_TAG)) {
			currentSection = MARKETING_NOTIFICATION_TAG;
		} else if (qName.equals(CT_TAG)) {
			castList = new ArrayList();
            // A member ends up in the cast list only when no crew list is open.
            inCastList = true;
        } else if (qName.equals(CRW_TAG)) {
            reviewList = new ArrayList();
        } else if (qName.equals(MB_TAG)) {
			castMember = new UserProfile();
            castMember.setProfileImageUrl(atts.getValue("imgehref"));
            castMember.setId(atts.getValue("id"));
		}else if (qName.equals(RLTNSAPDX_TAG)) {
			inRelationsAppendix = true;
		} else if (qName.equals(RLTNS_TAG)) {
			// An rltns inside the appendix keeps the existing relation list, so appendix entries
			// never replace the related movies already gathered.
			if (!inRelationsAppendix) {
				relations =  new ArrayList();
			}
        } else if (qName.equals(FNBZCNTS_TAG)) {
			if (movie != null) {
				int up = Integer.parseInt(atts.getValue("CantWait"));
				int down = Integer.parseInt(atts.getValue("DontCare"));
				
				movie.setUpVotes(up);
				movie.setDownVotes(down);
			}
		}else if (qName.equals(RLTN_TAG)) {
			// relationId is recorded even inside the appendix, where endElement compares it
			// against relationMovie's id.
			relationId = atts.getValue("id");
			if (inRelationsAppendix == false && relationId != null) {
				relation = new Movie2();
				relation.setMovieId(relationId);
				
				relations.add(relation);				
				// Remembers the movie that owns these relations, so later appendix entries can be
				// matched to it after other movies have opened.
				relationMovie = movie;
			}
		} else if (qName.equals(NOTIFICATIONS_TAG)) {
            this.notifications = new MarketingNotificationList();
        } else if (qName.equals(NOTIFICATION_TAG)) {
            notification = new MarketingNotification();
            // The notification id attribute becomes the campaign, and the type name is resolved by
            // setTypeByName.
            String id = atts.getValue("id");
            String type = atts.getValue("type");
            this.notification.setCampaign(id);
            this.notification.setTypeByName(type);
        } else if (qName.equals(FIREDATE_TAG)) {
            String startDate = atts.getValue("startdate");
            String terminateDate = atts.getValue("terminatedate");
            if (this.notification != null) {
                this.notification.addDateRange(startDate, terminateDate);
            }
        } else if (qName.equals(CONDITIONS_TAG)) {
            this.inConditions = true;
        } else if (qName.equals(CONDITION_TAG)) {
            // Each condition starts with both ids cleared, so a condition that omits movieid or
            // theatertmsid passes null for it.
            this.conditionMovieId = null;
            this.conditionTheaterTmsId = null;
        }
    }

    @Override
    public void endElement(String uri,String name,String qName)
    {

		if (!GeneralUtils.isBlank(name))
		{
			qName = name;
		}

		// Settings branches take effect only between appcngxml start and end. Outside that section
		// a key, string, int or bool element falls through to the later branches.
		if (qName.equals(APP_CONFIG_TAG))
        {
			inSettings = false;
        }
		else if (inSettings && qName.equals(KEY_TAG))
        {
            settingKey=text;
        }
		else if (inSettings && qName.equals(STRING_TAG))
		{
			AppConfig.putCacheEntry(settingKey,text);
		}
		else if (inSettings && qName.equals(INT_TAG))
		{
			// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
			// catches it.
			Integer intValue = Integer.parseInt(text);
			AppConfig.putCacheEntry(settingKey,intValue);
		}
		else if (inSettings && qName.equals(BOOL_TAG))
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
			// including empty, gives false.
			Boolean boolValue = Boolean.parseBoolean(text);
			AppConfig.putCacheEntry(settingKey,boolValue);
			Log2.log(PARSER_NAME,settingKey+" "+(boolValue ?"true" :"false"));
		}
		else if(qName.equals(TTL_TAG))
        {
            if(movie != null)
            {
                // A title with no text drops the current movie: with movie set to null, later
                // children are ignored and the movie is not added at mv end.
                if(text != "" && text!=null)
                {
                	movie.setTitle(text);
					
                }else{
                	movie = null;
                }
            }
        }
		else if (qName.equals(RTG_TAG) && !inFnRtg) {
			if (movie != null) {
				movie.setMpaaRating(GeneralUtils.defaultIfEmpty(text, movie.getMpaaRating()));
			}
        } 
		else if (qName.equals(RT_TAG))
        {
        	
			if (movie != null)
			{
				// The movie's current runtime is passed as the default, so text that cannot be
				// converted leaves it unchanged (for example "abc" keeps the previous value).
				movie.setRuntime(GeneralUtils.toInt(text, movie.getRuntime()));
			}
			
        }
		else if (qName.equals(RLDT_TAG))
        {
        	
			if (movie != null)
			{
				movie.setReleaseDate(GeneralUtils.toDate(text, movie.getReleaseDate()));
			}
			
        }
		else if (qName.equals(GNR_TAG))
        {
        	if(movie != null)
			{
				movie.setGenre(GeneralUtils.defaultIfEmpty(text, ""));
			}
        }
        else if (qName.equals(LBL_TAG)) {
			this.label = text;
        }
        else if (qName.equals(MV_TAG))
        {
            // While a sponsorship is open, the finished movie becomes that sponsorship's details
            // instead of a list entry. The sponsorship then records the current section name in
            // its tmsId field and is closed by setting it to null, so later movies go back to
            // movieList.
            if ((movieList != null)&&(movie!=null) && spnsrshp == null)
            {
                movieList.add(movie);
            }
            /// Sponsorship
            else if (spnsrshp != null && spnsrshpList != null && movie != null)
            {
				movie.setSubtitle(spnsrLabel);
                spnsrshp.setDetails(movie);
				spnsrshp.setTmsId(currentSection);

                spnsrshpList.add(spnsrshp);
                spnsrshp =null;
            }
        }
        else if (qName.equals(MVS_TAG))
        {
            // The movies list is published under mvs unless inMvsSkipped is set; nothing here sets
            // that flag.
            if (movieList != null)
            {
                if(!inMvsSkipped)
                    results.put(MVS_TAG, movieList);
            }
        }
        else if (qName.equals(TTLALS_TAG)) {
			if (movie != null) {
				movie.setTagline(text);
			}
		} else if (qName.equals(RTG_TAG) && inFnRtg) {
			if (movie != null) {
				// An unparsable fan rating is ignored, which leaves the previous value in place.
				try {
					movie.setFanRateNum(Float.parseFloat(text));
				} catch (NumberFormatException e) {
				}
			}
        } else if (qName.equals(FRNDRTG_TAG)) {
			if (movie != null) {
				movie.setFanRate(text);
			}

        } else if (qName.equals(FNRTG_TAG)) {
			inFnRtg = false;
		} else if (qName.equals(FNBZ_TAG)) {
			if (movie != null) {
				// Fan buzz text is kept only when fnbz appears inside fnrtg.
				if (inFnRtg) {
					movie.setFanBuzzText(text);
				}
			}
        } else if (qName.equals(NPGBP_TAG)) {
			if (movieList != null) {
				// Each list-closing section stores movieList under the section name current at
				// that moment and resets the name to empty. For example, after css start the list
				// is stored under "css".
				results.put(currentSection, movieList);
				currentSection = "";
			}
        }else if (qName.equals(CSS_TAG)) {
			if (movieList != null){
				results.put(currentSection, movieList);
				currentSection = "";
			}
        }else if (qName.equals(FF_TAG)) {
			if (movieList != null){
				results.put(currentSection, movieList);
				currentSection = "";
			}
        }else if (qName.equals(MSSR_TAG)) {
			// An empty sponsorship list is not published, and the section name is left unchanged
			// in that case.
			if (spnsrshpList != null && spnsrshpList.size() > 0){
				results.put(SPNSRSHP_TAG, spnsrshpList);
				currentSection = "";
			}
        }else if (qName.equals(LST_TAG)) {
			if (movieList != null) {
				results.put(currentSection, movieList);
				currentSection = "";
			}
        } else if (qName.equals(MARKETING_NOTIFICATION_TAG)) {
			// Notifications are stored under the section name set at marketingnotification start,
			// and only when at least one was collected.
			if (notifications != null && notifications.size() > 0) {
				results.put(currentSection, notifications);
				currentSection = "";
			}
        }else if (qName.equals(CT_TAG)) {
			if (castList != null && movie != null) {
				movie.setCast(castList);
			}
		}else if (qName.equals(MB_TAG)) {
			if (movie != null && castMember != null) {
				// Inside crw the member joins the crew list, otherwise the list created at ct start.
				// mb outside both would find no list.
				(reviewList != null ? reviewList : castList).add(castMember);
				castMember = null;
			}
        }else if (qName.equals(NM_TAG)) {
			if (movie != null && castMember != null) {
				castMember.setName(text);
			}
        }else if (qName.equals(CRW_TAG)) {
			if (movie != null) {
				// The crew list becomes the movie's directors. Nulling it afterwards sends later
				// members back to the cast list.
				movie.setDirectors(reviewList);
				reviewList = null;
			}
        } else if(qName.equals(SPNSRLBL_TAG)){
			// Copies the text so the sponsor label is independent of the shared text buffer, which
			// is reset after every element.
			spnsrLabel = String.copyValueOf(text.toCharArray());
        }else if(qName.equals(POP_TAG)){
			if(movie != null)
			{
				try{
					int popularity = Integer.parseInt(text);
					movie.setSortOrder(popularity);
				}catch(NumberFormatException e)
				{
					// Non-numeric popularity text sorts the movie with order 0 instead of failing
					// the parse.
					movie.setSortOrder(0);
				}
			}
        } else if (qName.equals(SCR_TAG)) {
			if (movie != null)
			{
				float score = Float.parseFloat(text);
				movie.setFanBuzzScore(score);				
			}
        } else if (qName.equals(RLTNSAPDX_TAG)) {
			inRelationsAppendix = false;
        } else if (qName.equals(RLTNS_TAG)) {
			if (movie != null && !inRelationsAppendix) {
				movie.setRelatedMovies(relations);
			}
        } else if (qName.equals(RLTN_TAG)) {
			// Inside the appendix the text is applied as a format only when this entry's id
			// matches the movie that owned the relations. Outside it, the text is the format of
			// the relation opened at the matching start.
			if (inRelationsAppendix) {
				if (relationMovie != null) {
					String movieId = relationMovie.getMovieId();
					if (movieId != null && (movieId.equals(relationId))) {
						relationMovie.setFormat(text);
					}
				}
			} else {
				if (relation != null) {
					relation.setFormat(text);
					// Clearing the relation makes a repeated or stray rltn end leave it untouched.
					relation = null;
				}
			}
        } else if (qName.equals(NOTIFICATION_TAG)) {
            if (this.notification != null) {
                // Adds to the list created at notifications start, so a notification element is
                // expected to sit inside notifications.
                this.notifications.add(this.notification);
            }
        } else if (qName.equals(ALERT_MESSAGE_TAG)) {
            if (this.notification != null) {
                this.notification.setId(text);
            }
        } else if (qName.equals(MESSAGE_TAG)) {
            if (this.notification != null) {
                this.notification.setTitle(text);
            }
        } else if (qName.equals(URL_TAG)) {
            if (this.notification != null) {
                this.notification.setSubtitle(text);
            }
        } else if (qName.equals(CONDITIONS_TAG)) {
            this.inConditions = false;
        } else if (qName.equals(MOVIE_ID_TAG)) {
            this.conditionMovieId = text;
        } else if (qName.equals(THEATER_TMSID_TAG)) {
            this.conditionTheaterTmsId = text;
        } else if (qName.equals(CONDITION_TAG) && this.notification != null) {
            // Records the movie and theater pair gathered from this condition's children, then
            // clears both so the next condition starts empty.
            this.notification.addCondition(this.conditionMovieId, this.conditionTheaterTmsId);
            this.conditionMovieId = null;
            this.conditionTheaterTmsId = null;
        }
        
        // The inherited text buffer is cleared after every end tag, so each element reads only the
        // text gathered since the previous end tag.
        this.text = "";
	}

}
