/*
 * Turns a video lookup XML response into Movie2 objects carrying VideoContent clips. Start tags
 * create the current movie, clip list or clip from attributes; end tags fill caption and URL text,
 * append each clip and movie to its list, and give the clip list to the current movie when vdos
 * closes. The movie list, the latest movie and the latest clip are also put into results under
 * their tag names.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * VideoLookupParser provides parsing capabilities for video lookup responses.
 */
public class VideoLookupParser extends XmlResponseParser {

    public static final String DATE_TAG = "dt";
    public static final String MOVIES_TAG = "mvs";
    public static final String MOVIE_TAG = "mv";
    public static final String VIDEOS_TAG = "vdos";
    public static final String VIDEO_TAG = "vdo";
    public static final String CAPTION_TAG = "cap";
    public static final String VIDEO_URL_TAG = "vdourl";

    private static final String LOG_TAG = "VideoLookupParser";
    private ArrayList movies;
    private Movie2 movie;
    private VideoContent video;
    private ArrayList videos;
    private Photo movieProperties;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        // Each mvs start replaces the list, so results under mvs holds the movies of the last
        // block closed.
        if (qName.equals(MOVIES_TAG)) {
            movies = new ArrayList();
        } else if (qName.equals(MOVIE_TAG)) {
            movie = new Movie2();
            movie.setMovieId(attributes.getValue("id"));
            movie.setTmsId(attributes.getValue("tmsid"));
            movieProperties = new Photo();
            movieProperties.setImageUrl(attributes.getValue("pstr"));
            movie.setTheater(movieProperties);
        } else if (qName.equals(VIDEOS_TAG)) {
            videos = new ArrayList();
        } else if (qName.equals(VIDEO_TAG)) {
            // get attributes values
            video = new VideoContent();
            video.setSourceId(attributes.getValue("srcid"));
            video.setProviderId(attributes.getValue("prvid"));
            video.setContentType(GeneralUtils.parseVideoType(attributes.getValue("typ")));
            // rntm must hold a whole number; Integer.valueOf throws NumberFormatException
            // otherwise.
            video.setRuntimeSeconds(Integer.valueOf(attributes.getValue("rntm")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        if (qName.equals(CAPTION_TAG)) {
            if (video != null) {
                video.setCaption(text);
            }
        } else if (qName.equals(VIDEO_URL_TAG)) {
            if (video != null) {
                video.setContentUrl(text);
            }
        } else if (qName.equals(MOVIES_TAG)) {
            results.put(MOVIES_TAG, movies);
        } else if (qName.equals(MOVIE_TAG)) {
            // A movie outside any mvs is left out of the list but still stored alone under mv,
            // which each mv end overwrites.
            if (movies != null) {
                movies.add(movie);
            }
            results.put(MOVIE_TAG, movie);
        } else if (qName.equals(VIDEO_TAG)) {
            if (videos != null) {
                videos.add(video);
            }
            results.put(VIDEO_TAG, video);
        } else if (qName.equals(VIDEOS_TAG)) {
            if (movie != null) {
                // The list goes to whichever movie was most recently started.
                movie.setReviews(videos);
            }
        }
        text = "";
    }
}
