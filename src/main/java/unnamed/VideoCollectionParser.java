/*
 * Builds a list of video collections from XML: each mitm becomes a gallery or series node carrying
 * its vdo children, and the list is put into results under videoCollections when mitms closes.
 * Start tags fill node and video fields from attributes, end tags fill titles, descriptions and
 * captions from element text, and the inItem, inVideo2 and inFnRating flags decide which object a
 * shared tag such as ttl, desc or rtg updates. Movie elements are parsed on their own and, as each
 * closes, linked onto every video whose title equals the movie id.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

/** Parser for video collection lists. */
public class VideoCollectionParser extends XmlResponseParser {

    public static final String DESCRIPTION_TAG = "desc";
    public static final String PSTR_TAG = "pstr";
    public static final String MOVIE_ID_TAG = "mid";
    public static final String CLOSED_TAG = "clo";
    public static final String RUNTIME_TAG = "rt";
    public static final String RELEASE_DATE_TAG = "rldt";
    public static final String GENRE_TAG = "gnr";
    public static final String SOURCE_ID_TAG = "srcid";
    public static final String PROVIDER_ID_TAG = "prvid";
    public static final String FN_RATING_TAG = "fnrtg";
    public static final String RATING_TAG = "rtg";
    public static final String FRIEND_RATING_TAG = "frndrtg";
    public static final String RATING_COUNTS_TAG = "rtgcnts";
    public static final String FN_BUZZ_TAG = "fnbz";
    public static final String BUZZ_COUNTS_TAG = "fnbzcnts";

    public static final String VIDEO_COLLECTIONS_KEY = "videoCollections";

    public static final String DATE_TAG = "dt";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String VIDEOS_TAG = "vdos";
    public static final String VIDEO_TAG = "vdo";
    public static final String CAPTION_TAG = "cap";
    public static final String VIDEO_URL_TAG = "vdourl";
    public static final String MITMS_TAG = "mitms";
    public static final String MITM_TAG = "mitm";
    public static final String SPOTLIGHT_TYPE_TAG = "spdt";
    public static final String SPOTLIGHT_ORDER_TAG = "spdo";
    public static final String TYPE_TAG = "tp";
    public static final String THUMB_TAG = "thb";
    public static final String ID_TAG = "id";
    public static final String TITLE_TAG = "ttl";
    public static final String SUBTITLE_TAG = "sttl";
    public static final String CREATED_DATE_TAG = "cdt";
    public static final String TITLE_GROUP_TAG = "ttlg";
    public static final String IMAGE_TAG = "img";
    public static final String HREF_TAG = "href";

    /**
     * Created at mitms start; mitm ends append to it and mv ends search it, so both expect that
     * start first.
     */
    private List items;
    private VideoNode currentItem;
    private VideoItem currentVideo;
    /**
     * Content record of the open vdo, attached to currentVideo as its credits.
     */
    private VideoContent inVideo;
    private Movie2 movie;
    private Photo movieProperties;
    /**
     * True between mitm start and end; ttl, sttl and desc ends check it to send text to the node.
     */
    private boolean inItem = false;
    /**
     * True inside a vdo, where desc text goes to the video rather than the node.
     */
    private boolean inVideo2 = false;
    private boolean inFnRating = false;
    private String logTag = "VideoCollectionParser";

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        if (qName.equals(MITMS_TAG)) {
            items = new ArrayList();
        } else if (qName.equals(MITM_TAG)) {
            inItem = true;
            // tp and spdt must be present, since equals is called on their values; tp
            // Video_Gallery gives a GalleryNode and any other value a SeriesNode.
            if (attributes.getValue(TYPE_TAG).equals("Video_Gallery")) {
                currentItem = new GalleryNode();
            } else {
                currentItem = new SeriesNode();
            }
            currentItem.setTitle(attributes.getValue(ID_TAG));
            currentItem.setUrl(attributes.getValue(THUMB_TAG));
            final String spotlightType = attributes.getValue(SPOTLIGHT_TYPE_TAG);
            // spdt Hero or List maps to that display type and anything else to None.
            if (spotlightType.equals("Hero")) {
                currentItem.setKind(DisplayType.Hero);
            } else if (spotlightType.equals("List")) {
                currentItem.setKind(DisplayType.List);
            } else {
                currentItem.setKind(DisplayType.None);
            }
            currentItem.setRank(GeneralUtils.toInt(attributes.getValue(SPOTLIGHT_ORDER_TAG), 0));
            currentItem.setLabel(attributes.getValue(TITLE_GROUP_TAG));

            // An unparseable cdt gives Date(Long.MIN_VALUE), the earliest representable Date, so
            // such entries sort before any real date.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                currentItem.setCreatedDate(parser.parse(attributes.getValue(CREATED_DATE_TAG)));
            } catch (ParseException e) {
                currentItem.setCreatedDate(new Date(Long.MIN_VALUE));
            }
        } else if (qName.equals(VIDEO_TAG)) {
            inVideo2 = true;
            currentVideo = new VideoItem();
            // mid becomes the video title, which the mv end later matches against movie ids.
            currentVideo.setTitle(GeneralUtils.toStringOr(attributes.getValue(MOVIE_ID_TAG), ""));
            final String spotlightType = attributes.getValue(SPOTLIGHT_TYPE_TAG);
            if (spotlightType.equals("Hero")) {
                currentVideo.setKind(DisplayType.Hero);
            } else if (spotlightType.equals("List")) {
                currentVideo.setKind(DisplayType.List);
            } else {
                currentVideo.setKind(DisplayType.None);
            }
            currentVideo.setRank(GeneralUtils.toInt(attributes.getValue(SPOTLIGHT_ORDER_TAG), 0));
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                currentVideo.setPublishedDate(parser.parse(attributes.getValue(CREATED_DATE_TAG)));
            } catch (ParseException e) {
                currentVideo.setPublishedDate(new Date(Long.MIN_VALUE));
            }
            // clo and rt must hold whole numbers, or Integer.parseInt and Integer.valueOf throw
            // NumberFormatException.
            currentVideo.setIndex(Integer.parseInt(attributes.getValue(CLOSED_TAG)));
            inVideo = new VideoContent();
            inVideo.setContentType(ClipKind.Unknown);
            inVideo.setSourceId(attributes.getValue(SOURCE_ID_TAG));
            inVideo.setProviderId(attributes.getValue(PROVIDER_ID_TAG));
            inVideo.setRuntimeSeconds(Integer.valueOf(attributes.getValue(RUNTIME_TAG)));
            currentVideo.setCredits(inVideo);
        } else if (qName.equals(IMAGE_TAG)) {
            // img sets the thumbnail on the current video, so it is expected inside a vdo.
            currentVideo.setThumbnail(attributes.getValue(HREF_TAG));
        } else if (qName.equals(MOVIE_TAG)) {
            movie = new Movie2();
            movie.setMovieId(attributes.getValue(ID_TAG));
            movieProperties = new Photo();
            movieProperties.setImageUrl(attributes.getValue(PSTR_TAG));
            movie.setTheater(movieProperties);
        } else if (qName.equals(FN_RATING_TAG)) {
            inFnRating = true;
        } else if (qName.equals(RATING_COUNTS_TAG)) {
            if (movie != null) {
                movie.setMustGoVotes(Integer.parseInt(attributes.getValue("MustGo")));
                movie.setGoVotes(Integer.parseInt(attributes.getValue("Go")));
                movie.setSoSoVotes(Integer.parseInt(attributes.getValue("SoSo")));
                movie.setNoVotes(Integer.parseInt(attributes.getValue("No")));
                movie.setOhNoVotes(Integer.parseInt(attributes.getValue("OhNo")));
            }
        } else if (qName.equals(BUZZ_COUNTS_TAG) && movie != null) {
            // Here the null check is part of the branch test, so a fnbzcnts before any mv matches
            // no branch.
            movie.setUpVotes(Integer.parseInt(attributes.getValue("CantWait")));
            movie.setDownVotes(Integer.parseInt(attributes.getValue("DontCare")));
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        if (qName.equals(MITMS_TAG)) {
            results.put(VIDEO_COLLECTIONS_KEY, items);
        } else if (qName.equals(MITM_TAG)) {
            // The closing mitm appends its node even when it holds no videos.
            inItem = false;
            // end of section, add item
            items.add(currentItem);
        } else if (qName.equals(VIDEO_TAG)) {
            // The finished video goes to the open node, so vdo is expected inside an mitm.
            inVideo2 = false;
            // end of section add video to node
            if (currentVideo != null) currentItem.addChild(currentVideo);
        } else if (qName.endsWith(DESCRIPTION_TAG)) {
            // endsWith matches any element whose name ends in desc; inside a vdo the text is the
            // video description, else inside an mitm the node code, otherwise it is dropped.
            if (inVideo2) {
                currentVideo.setDescription(text);
            } else if (inItem) {
                currentItem.setCode(text);
            }
        } else if (qName.equals(CAPTION_TAG)) {
            currentVideo.setUrl(text);
        } else if (qName.equals(MOVIE_TAG)) {
            // Movie id 0 is skipped; otherwise every child of every node is scanned, so a vdo with
            // mid 123 has title 123 and the mv with id 123 becomes its category, as it does for
            // every video sharing that title.
            if ((movie != null) && !movie.getMovieId().equals("0")) {
                for (Iterator i = items.iterator(); i.hasNext(); ) {
                    VideoNode node = (VideoNode) i.next();
                    for (VideoItem childVideo : (List<VideoItem>) node.getChildren()) {
                        if (childVideo.getTitle().equals(movie.getMovieId())) {
                            Log2.log(logTag, "found movie: " + movie.getMovieId());
                            childVideo.setCategory(movie);
                        }
                    }
                }
            }
        } else if (qName.equals(TITLE_TAG)) {
            // Inside an mitm, ttl sets the node description even when it sits inside one of its
            // vdo elements; only outside does it title the movie.
            if (inItem) {
                currentItem.setDescription(text);
            } else if (movie != null) {
                movie.setTitle(text);
            }
        } else if (qName.equals(SUBTITLE_TAG)) {
            // sttl text becomes the node thumbnail and is ignored outside an mitm.
            if (inItem) {
                currentItem.setThumbnail(text);
            }
        } else if (qName.equals(RUNTIME_TAG)) {
            if (movie != null) {
                movie.setRuntime(Integer.valueOf(text));
            }
        } else if (qName.equals(RELEASE_DATE_TAG)) {
            if (movie != null && !GeneralUtils.isBlank(text)) {
                // Month/day/year text parses; any other layout falls back to Date(Long.MIN_VALUE).
                SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    movie.setReleaseDate(parser.parse(GeneralUtils.toStringOr(text, "")));
                } catch (ParseException e) {
                    movie.setReleaseDate(new Date(Long.MIN_VALUE));
                }
            }
        } else if (qName.equals(GENRE_TAG)) {
            if (movie != null) {
                movie.setGenre(text);
            }
        } else if (qName.equals(FN_RATING_TAG)) {
            inFnRating = false;
        } else if (qName.equals(RATING_TAG)) { // inside a fan rating element this is the fan rating, otherwise the MPAA rating
            // Inside fnrtg the text goes through Float.parseFloat, so it must be numeric.
            if (!inFnRating) {
                movie.setMpaaRating(text);
            } else if (inFnRating && movie != null && text != "") {
                movie.setFanRateNum(Float.parseFloat(text));
            }
        } else if (qName.equals(FRIEND_RATING_TAG)) {
            // frndrtg and fnbz ends write straight to movie, so they are expected after an mv
            // start.
            movie.setFanRate(text);
        } else if (qName.equals(FN_BUZZ_TAG)) {
            movie.setFanBuzzText(text);
        }
        text = "";
    }
}
