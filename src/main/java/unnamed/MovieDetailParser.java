/*
 * Builds Movie2 objects from a SAX stream of a movie details response. Start tags supply
 * attributes and end tags supply the element text gathered by the base parser. startElement
 * creates objects and lists and raises flags such as inReviews, inCast or inRelated. endElement
 * attaches finished children to their parent and uses those flags to route tags that occur in
 * several places, such as rtg, scr, cap and mb. Finished data goes into the inherited results map
 * under the mv, mvs, frp and revs keys.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;

/**
 * Parser for a movie details response.
 */
public class MovieDetailParser extends XmlResponseParser {

    public final static String RUNTIME = "rt";
    public final static String CAST = "ct";
    public final static String MEMBER = "mb";
    public final static String NAME = "nm";
    public final static String RELEASES = "rls";
    public final static String RELEASE = "rl";
    public final static String RELEASE_DATE = "rldt";
    public final static String GENRE = "gnr";
    public final static String SYNOPSIS = "syn";
    public final static String SYNOPSIS_LONG = "synl";
    public final static String DVD_COVER = "dvdcover";
    public final static String CREW = "crw";
    public final static String TITLE_ALIASES = "ttlals";
    public final static String FAN_RATING_GROUP = "fnrtg";
    /**
     * RATING and RATING_ELEMENT share the tag rtg, as NAME and NAME_ELEMENT share nm, so one
     * endElement branch serves each pair.
     */
    public final static String RATING = "rtg";
    public final static String FRIEND_RATING = "frndrtg";
    public final static String IMAGE_RATING = "imagerating";
    public final static String RATING_COUNTS = "rtgcnts";
    public final static String FAN_BUZZ = "fnbz";
    public final static String FAN_BUZZ_COUNTS = "fnbzcnts";
    public final static String LABEL = "lbl";
    public final static String PERFORMANCES = "prfs";
    public final static String PERFORMANCE = "prf";
    public final static String PHOTOS = "photos";
    public final static String PHOTO = "photo";
    public final static String VIDEOS = "vdos";
    public final static String REVIEWS_PAGE = "frp";
    public final static String VIDEO = "vdo";
    public final static String CAPTION = "cap";
    public final static String IMAGES = "images";
    public final static String IMAGE = "image";
    public final static String VIDEO_URL = "vdourl";
    public final static String REVIEWS = "revs";
    public final static String REVIEW = "rev";
    public final static String HEADLINE = "hdln";
    public final static String DATE = "dte";
    public final static String USER = "user";
    public final static String REVIEWER = "usr";
    public final static String BODY = "bdy";
    public final static String HELPFULNESS = "helpfulness";
    public final static String MOVIE_TOP_CRITICS = "mtcs";
    public final static String SCORE = "scr";
    public final static String SCORE_TEXT = "scrt";
    public final static String TOP_CRITIC_REVIEWS = "mtrvs";
    public final static String TOP_CRITIC_REVIEW = "mtrv";
    public final static String QUOTE = "qt";
    public final static String CRITIC = "crtc";
    public final static String URL = "url";
    public final static String PUBLICATION = "pbr";
    public final static String RELATED_MOVIES = "rltns";
    public final static String RELATED_MOVIE = "rltn";
    public final static String RELATED_APPENDIX = "rltnsapdx";
    public final static String ERROR = "err";
    public final static String PARSER_NAME = "MovieDetailParser";

    public final static String DATA = "dt";
    public final static String LIST = "lst";
    public final static String THEATERS = "thtrs";
    public final static String THEATER = "thtr";
    public final static String NAME_ELEMENT = "nm";
    public final static String LATITUDE = "lat";
    public final static String LONGITUDE = "lon";
    public final static String ADDRESS = "adr1";
    public final static String DISTANCE_MILES = "dstmls";
    public final static String CITY = "cty";
    public final static String STATE = "st";
    public final static String POSTAL_CODE = "pc";
    public final static String PHONE = "phn";
    public final static String AMENITIES = "amns";
    public final static String AMENITY = "amn";
    public final static String ID = "id";
    public final static String MOVIES = "mvs";
    public final static String MOVIE = "mv";
    public final static String TITLE = "ttl";
    public final static String RATING_ELEMENT = "rtg";

    /**
     * The movie being built; it is null outside an mv element, and the branches that fill it skip
     * their work while it is null.
     */
    private Movie2 movie;
    private ArrayList movies;
    private Photo posterImage;
    private Photo photo;
    private ArrayList photos;
    private VideoContent video;
    private ArrayList videos;
    private Review review;
    private Review2 topCriticReview;
    private ArrayList reviews;
    private ArrayList topCriticReviews;
    private PagedResults reviewSummary;
    private ArrayList releases;
    private ArrayList crew;
    private ArrayList cast;
    private ArrayList relatedMovies;
    private Movie2 relatedMovie;
    private String relatedId;
    /**
     * These flags record which container is open so shared tag names can be routed: inCrew and
     * inCast pick the list a member joins, inReviews and inFanRating pick the target of rtg,
     * inTopCritic the target of scr, inPhoto the target of cap, and inRelated separates the
     * appendix from the main related list.
     */
    private boolean inRelated;
    private boolean inReviews = false;
    private boolean inFanRating = false;
    private boolean inPhoto = false;
    private boolean inTopCritic = false;
    private boolean inCrew = false;
    private boolean inCast = false;
    private UserProfile crewMember;
    private UserProfile member;
    private UserProfile reviewer;
    private UserProfile critic;
    /**
     * The movie that was current when a related movie outside the appendix was read; appendix
     * entries whose id matches its id update its format.
     */
    private Movie2 relatedSource;

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // Opening mv starts a new movie with its id and tms id; the pstr attribute becomes a Photo
        // handed to setTheater, and posterImage is cleared again at once.
        if (localName.equals(MOVIE)) {
            movie = new Movie2();
            movie.setMovieId(atts.getValue(ID));
            movie.setTmsId(atts.getValue("tmsid"));
            posterImage = new Photo();
            posterImage.setImageUrl(atts.getValue("pstr"));
            movie.setTheater(posterImage);
            posterImage = null;
        } else if (localName.equals(MOVIES)) {
            movies = new ArrayList();
        } else if (localName.equals(CAST)) {
            inCast = true;
            cast = new ArrayList();
        } else if (localName.equals(MEMBER)) {
            // The img attribute is stored twice, once as a URL string and once wrapped in a Photo.
            member = new UserProfile();
            member.setId(atts.getValue(ID));
            member.setProfileImageUrl(atts.getValue("img"));
            Photo actorPhoto = new Photo();
            actorPhoto.setImageUrl(atts.getValue("img"));
            member.setProfileImage(actorPhoto);
        } else if (localName.equals(CREW)) {

            crew = new ArrayList();
            inCrew = true;
        } else if (localName.equals(RELEASES)) {
            releases = new ArrayList();

        } else if (localName.equals(FAN_RATING_GROUP)) {
            inFanRating = true;
        } else if (localName.equals(RATING_COUNTS)) {
            // The five vote counts come from attributes; a missing or non-numeric one makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            if (movie != null) {
                movie.setMustGoVotes(Integer.parseInt(atts.getValue("MustGo")));
                movie.setGoVotes(Integer.parseInt(atts.getValue("Go")));
                movie.setSoSoVotes(Integer.parseInt(atts.getValue("SoSo")));
                movie.setNoVotes(Integer.parseInt(atts.getValue("No")));
                movie.setOhNoVotes(Integer.parseInt(atts.getValue("OhNo")));
            }
        } else if (localName.equals(FAN_BUZZ_COUNTS)) {
            if (movie != null) {
                movie.setUpVotes(Integer.parseInt(atts.getValue("CantWait")));
                movie.setDownVotes(Integer.parseInt(atts.getValue("DontCare")));
            }
        } else if (localName.equals(REVIEWS)) {
            // Opening revs starts the review list and a PagedResults summary; page and total are
            // set only from non-blank attributes and are otherwise left unset.
            inReviews = true;
            reviews = new ArrayList();
            reviewSummary = new PagedResults();
            if (!GeneralUtils.isBlank(atts.getValue("pg"))) {
                reviewSummary.setCurrentPage(Integer.valueOf(atts.getValue("pg")).intValue());
            }
            if (!GeneralUtils.isBlank(atts.getValue("ttlrev"))) {
                reviewSummary.setTotalCount(Integer.valueOf(atts.getValue("ttlrev")).intValue());
            }

        } else if (localName.equals(REVIEW)) {
            review = new Review();
        } else if (localName.equals(TOP_CRITIC_REVIEWS)) {
            topCriticReviews = new ArrayList();
        } else if (localName.equals(TOP_CRITIC_REVIEW)) {
            inTopCritic = true;
            topCriticReview = new Review2();
        } else if (localName.equals(PHOTOS)) {
            photos = new ArrayList();
        } else if (localName.equals(PHOTO)) {
            inPhoto = true;
            photo = new Photo();
            photo.setImageUrl(atts.getValue("img"));
            photo.setCopyright(atts.getValue("cpyrt"));
        } else if (localName.equals(VIDEOS)) {
            videos = new ArrayList();
        } else if (localName.equals(VIDEO)) {
            video = new VideoContent();
            video.setSourceId(atts.getValue("srcid"));
            video.setProviderId(atts.getValue("prvid"));
            video.setContentType(GeneralUtils.parseVideoType(atts.getValue("typ")));
            // Runtime seconds must be present: Integer.valueOf throws NumberFormatException on a
            // missing or non-numeric rntm.
            video.setRuntimeSeconds(Integer.valueOf(atts.getValue("rntm")).intValue());
        } else if (localName.equals(RELATED_APPENDIX)) {
            inRelated = true;
        } else if (localName.equals(RELATED_MOVIES)) {
            // Inside the related appendix no list is created, so the main related list built
            // earlier stays intact.
            if (!inRelated){
                relatedMovies = new ArrayList();
            }
        } else if (localName.equals(RELATED_MOVIE)) {
            // relatedId is kept for each rltn, because inside the appendix endElement compares it
            // with the source movie's id.
            relatedId = atts.getValue(ID);
            // Outside the appendix, a related movie that has an id is added at once to
            // relatedMovies, which an earlier rltns start must have created. The current movie is
            // then remembered as relatedSource.
            if (!inRelated && relatedId != null) {
                relatedMovie = new Movie2();
                relatedMovie.setMovieId(relatedId);
                relatedMovies.add(relatedMovie);
                relatedSource = movie;
            }
        }
    }

    /**
     * text holds the text of the element being closed. It is reset after every end tag.
     */
    @Override
    public void endElement(String namespaceURI, String name, String qName) {
        if (name.equals(TITLE)) {
            if (movie != null){
                movie.setTitle(text);
            }
        } else if (name.equals(RUNTIME)) {
            // Blank runtime text is skipped; other non-numeric text makes Integer.valueOf throw.
            if (movie != null && !GeneralUtils.isBlank(text)) {
                movie.setRuntime(Integer.valueOf(text).intValue());
            }
        } else if (name.equals(RELEASE_DATE)) {
            if (movie != null && !GeneralUtils.isBlank(text)) {
                // The pattern reads month/day/year with slashes; text that fails to parse stores
                // Date(Long.MIN_VALUE) as the release date instead of leaving it unset.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    movie.setReleaseDate(sdf.parse(GeneralUtils.toStringOr(text, "")));
                } catch (ParseException ex) {
                    movie.setReleaseDate(new Date(Long.MIN_VALUE));
                }
            }
        } else if (name.equals(GENRE)) {
            if (movie != null){
                movie.setGenre(text);
            }
        } else if (name.equals(SYNOPSIS)) {
            if (movie != null){
                movie.setSynopsis(text);
            }
        } else if (name.equals(SYNOPSIS_LONG)) {
            if (movie != null){
                movie.setSynopsisLong(text);
            }
        } else if (name.equals(CAST)) {
            inCast = false;
            if (movie != null){
                movie.setCast(cast);
            }
        } else if (name.equals(MEMBER)) {
            if (member != null) {
                // Crew is checked before cast, so a member read while both flags are set joins the
                // crew; member is cleared whenever it was non-null.
                if (inCrew && crew != null) {
                    crew.add(member);
                } else if (inCast && cast != null) {
                    cast.add(member);
                }
                member = null;
            }
        } else if (name.equals(NAME_ELEMENT)) {
            // nm only names a cast or crew member and is ignored when no mb is open.
            if (member != null){
                member.setName(text);
            }
        } else if (name.equals(CREW)) {
            inCrew = false;
            // The crew list goes to setDirectors, and crew is cleared only when a movie was
            // present.
            if (movie != null) {
                movie.setDirectors(crew);
                crew = null;
            }
        } else if (name.equals(RELEASES)) {
            // The release strings collected under rls are passed to the open member's setPhotos,
            // if a member is open.
            if (member != null){
                member.setPhotos(releases);
            }
        } else if (name.equals(RELEASE)) {
            // Each rl adds its raw text, not a parsed date, to releases.
            if (releases != null){
                releases.add(text);
            }
        } else if (name.equals(MOVIE)) {
            // A closed movie joins the mvs list if one is open and is also stored alone under mv,
            // so with several movies the mv key ends up holding the last one. Clearing movie
            // afterwards leaves it untouched by later tags outside an mv.
            if (movies != null && movie != null){
                movies.add(movie);

            }
            results.put(MOVIE, movie);
            movie = null;
        } else if (name.equals(MOVIES)) {
            if (movies != null){
                results.put(MOVIES, movies);
            }
        } else if (name.equals(TITLE_ALIASES)) {         
            // The title aliases text is stored through setTagline.
            if (movie != null){
                movie.setTagline(text);
            }
        } else if (name.equals(FAN_RATING_GROUP)) {
            inFanRating = false;
        } else if (name.equals(RATING)) {
            // rtg has three meanings. Outside reviews and the fan rating group it is the movie's
            // MPAA rating text. Inside the fan rating group it is parsed as the movie's numeric
            // fan rating. Inside reviews it is the current review's numeric rating.
            // Float.parseFloat throws on non-numeric text in the last two cases.
            if (!inReviews && !inFanRating) {
                if (movie != null){
                    movie.setMpaaRating(text);
                }
            } else if (!inReviews && inFanRating) {
                if (movie != null && text != ""){
                    movie.setFanRateNum(Float.parseFloat(text));
                }
            } else if (review != null && text != "") {
                review.setFanratingNumeric(Float.parseFloat(text));
            }
        } else if (name.equals(FRIEND_RATING)) {
            // frndrtg text goes to the movie outside reviews and to the current review inside
            // them.
            if (!inReviews) {
                if (movie != null){
                    movie.setFanRate(text);
                }
            } else {
                review.setFanrating(text);
            }
        } else if (name.equals(SCORE)) {
            // scr outside a top critic review is the movie's fan buzz score; otherwise, including
            // when no movie is open, it rates the current top critic review.
            if (!inTopCritic && movie != null && text != "") {
                movie.setFanBuzzScore(Float.parseFloat(text));
            } else if (topCriticReview != null && text != "") {
                topCriticReview.setRating(Float.parseFloat(text));
            }
        } else if (name.equals(SCORE_TEXT)) {
            if (movie != null){
                movie.setFanBuzzTag(text);
            }
        } else if (name.equals(TOP_CRITIC_REVIEW)) {
            inTopCritic = false;
            // topCriticReview is not cleared after it joins the list, so it stays the target of
            // later qt, crtc, url and pbr tags until the next mtrv replaces it.
            if (topCriticReviews != null && topCriticReview != null) {
                topCriticReviews.add(topCriticReview);
            }
        } else if (name.equals(TOP_CRITIC_REVIEWS)) {
            // The finished top critic list is handed to the movie through setSimilarMovies.
            if (movie != null && topCriticReviews != null){
                movie.setSimilarMovies(topCriticReviews);
            }
        } else if (name.equals(QUOTE)) {
            // Top critic fields map as follows: qt text becomes the title, crtc a new author
            // profile, url the body and pbr the url.
            if (topCriticReview != null){
                topCriticReview.setTitle(text);
            }
        } else if (name.equals(CRITIC)) {
            if (topCriticReview != null && text != "") {
                critic = new UserProfile();
                critic.setName(text);
                topCriticReview.setAuthor(critic);
            }
        } else if (name.equals(URL)) {
            if (topCriticReview != null){
                topCriticReview.setBody(text);
            }
        } else if (name.equals(PUBLICATION)) {
            if (topCriticReview != null){
                topCriticReview.setUrl(text);
            }
        } else if (name.equals(REVIEWS)) {
            // Closing revs clears the flag, wraps the reviews in the summary stored under frp, and
            // also stores the bare list under revs, so both keys hold the same list.
            inReviews = false;
            if (reviewSummary != null) {
                reviewSummary.setResults(reviews);
                results.put("frp", reviewSummary);
            }

            if (reviews != null){
                results.put(REVIEWS, reviews);
            }
        } else if (name.equals(REVIEW)) {
            // review is cleared only when it was added, which needs the revs list to exist.
            if (reviews != null && review != null) {
                reviews.add(review);
                review = null;
            }
        } else if (name.equals(FAN_BUZZ)) {
            // fnbz text is the movie's fan buzz outside reviews and the current review's fan buzz
            // inside them.
            if (!inReviews) {
                if (movie != null){
                    movie.setFanBuzzText(text);
                }
            } else if (review != null) {
                review.setFanbuzz(text);
            }
        } else if (name.equals(VIDEOS)) {
            // Videos reach the movie through setReviews and photos through setShowtimes; each list
            // is cleared only when a movie took it.
            if (movie != null) {
                movie.setReviews(videos);
                videos = null;
            }
        } else if (name.equals(VIDEO)) {
            if (videos != null) {
                videos.add(video);
            }
            // video is cleared even when no vdos list is open, so a vdo outside vdos is dropped.
            video = null;
        } else if (name.equals(PHOTOS)) {
            if (movie != null && photos != null) {
                movie.setShowtimes(photos);
                photos = null;
            }
        } else if (name.equals(PHOTO)) {
            inPhoto = false;
            if (photos != null) {
                photos.add(photo);
                photo = null;
            }
        } else if (name.equals(CAPTION)) {
            // cap belongs to the open photo when inside one, and otherwise to the current video,
            // if any.
            if (inPhoto && photo != null){
                photo.setCaption(text);
            } else if (video != null) {
                video.setCaption(text);
            }
        } else if (name.equals(VIDEO_URL)) {
            if (video != null){
                video.setContentUrl(text);
            }
        } else if (name.equals(HEADLINE)) {
            if (review != null){
                review.setHeadline(text);
            }
        } else if (name.equals(DATE)) {
            if (review != null){
                // The dte text goes through the deprecated Date(String) constructor, which throws
                // IllegalArgumentException on text it cannot parse.
                review.setDate(new Date(text));
            }
        } else if (name.equals(REVIEWER)) {
            // Each usr creates a fresh profile holding only the name, attached to the current
            // review.
            if (review != null) {
                reviewer = new UserProfile();
                reviewer.setName(text);
                review.setPerson(reviewer);
            }
        } else if (name.equals(BODY)) {
            if (review != null){
                review.setBody(text);
            }
        } else if (name.equals(RELATED_APPENDIX)) {
            inRelated = false;
        } else if (name.equals(RELATED_MOVIES)) {
            // The main related list is given to the movie only when rltns closes outside the
            // appendix.
            if (movie != null && !inRelated){
                movie.setRelatedMovies(relatedMovies);
            }
        } else if (name.equals(RELATED_MOVIE)) {
           // Inside the appendix, rltn text becomes the format of relatedSource only when that
           // movie's id equals the id read at the matching start tag; for example, an appendix
           // rltn with id 42 updates relatedSource only if its own id is 42. Outside the appendix,
           // the text is the format of the related movie created at the start tag, which is then
           // cleared.
           if (inRelated) {
                if (relatedSource != null) {
                    String movieId = relatedSource.getMovieId();
                    if (movieId != null && movieId.equals(relatedId)) {
                        relatedSource.setFormat(text);
                    }
                }
          } else {
                if (relatedMovie != null) {
                    relatedMovie.setFormat(text);
                    relatedMovie = null;
                }
             }
        }
        // Clearing text here keeps one element's content from running into the next element's
        // text.
        text = "";
    }

}
