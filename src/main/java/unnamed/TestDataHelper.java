/*
 * Static helpers for Android tests that build minimal Theater and Movie2 objects, read a raw
 * resource into a String, report the current year, and pair variadic arguments into maps. The fill
 * methods split their arguments into name/value pairs with toParamMap. For each known name
 * present, they read the matching property from the given object and pass it, with the caller's
 * value, back through toParamMap. The fill methods only call getters on the objects they are
 * given.
 */
package unnamed;

import android.content.Context;
import android.test.AndroidTestCase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Extends AndroidTestCase but holds only static helpers and no test methods.
 */
public class TestDataHelper extends AndroidTestCase {

    private static final String TAG = "CoreTesting";

    /**
     * Only the id and a TMS id of "T" plus the id are set; theaterId "42" gives "T42".
     */
    public static Theater createTheatre(final String theaterId) {
        final Theater theatre = new Theater();
        theatre.setId(theaterId);
        theatre.setTmsId("T" + theaterId);
        return theatre;
    }

    /**
     * Only the movie id is set.
     */
    public static Movie2 createMovie(final String movieId) {
        final Movie2 movie = new Movie2();
        movie.setMovieId(movieId);
        return movie;
    }

    /**
     * Reads the resource one char at a time until read returns -1, writes each into a byte buffer,
     * and decodes the buffer with the platform default charset. If an IOException is thrown, its
     * stack trace is printed and the text read so far is returned.
     */
    public static String readRawResource(final Context context, final int id) {
        final InputStreamReader stream = new InputStreamReader(context.getResources()
                .openRawResource(id));
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            int i;
            for (i = stream.read(); i != -1; i = stream.read()) {
                buf.write(i);
            }
            stream.close();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        final String jsonString = buf.toString();
        return jsonString;
    }

    /**
     * Date.getYear counts years from 1900, so adding 1900 gives the calendar year in the device's
     * default time zone.
     */
    public static String currentYearString() {
        Date date = new Date();
        return Integer.toString(date.getYear() + 1900);
    }

    /**
     * Same value as currentYearString, as an int.
     */
    public static int currentYear() {
        return new Date().getYear() + 1900;
    }

    /**
     * Reads params as key, value, key, value: at each odd index the element before it becomes the
     * key, cast to String. ("a", 1, "b", 2) gives {a=1, b=2}. An odd count drops the last element,
     * a later duplicate key overwrites an earlier one, and a non-String key throws
     * ClassCastException.
     */
    private static HashMap toParamMap(Object... params) {
        HashMap paramMap = new HashMap();
        for (int i = 0; i < params.length; i++) {
            if (i % 2 == 1) {
                String key = (String) params[i - 1];
                Object value = params[i];
                paramMap.put(key, value);
            }
        }
        return paramMap;
    }

    public static void fillShowtime(Performance performance, Object... params) {

        // Both patterns leave month, day and hour unpadded and use the default locale, so in an
        // English locale a performance at 9:05 in the evening formats as 9:05 PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        HashMap paramMap = toParamMap(params);

        // The value supplied under a name becomes the key in the two-element call, so it must be a
        // String or toParamMap throws ClassCastException; this holds for every name in the fill
        // methods.
        Object getId = paramMap.get("id");
        if (getId != null) {
            String id = performance.getPerformanceId();
            toParamMap(getId, id);
        }

        Object getDate = paramMap.get("date");
        if (getDate != null) {
            // getDate() and getTime() are formatted only when the matching name is given.
            String date = dateFormat.format(performance.getDate());
            toParamMap(getDate, date);
        }

        Object getTime = paramMap.get("time");
        if (getTime != null) {
            String time = timeFormat.format(performance.getTime());
            toParamMap(getTime, time);
        }
    }

    /**
     * Same pattern as fillShowtime, over the theatre's name, id, featured flag, address fields and
     * phone.
     */
    public static void fillTheatre(Theater theatre, Object... params) {
        HashMap paramMap = toParamMap(params);

        Object getName = paramMap.get("name");
        if (getName != null) {
            String name = theatre.getName();
            toParamMap(getName, name);
        }

        Object getId = paramMap.get("id");
        if (getId != null) {
            String id = theatre.getId();
            toParamMap(getId, id);
        }

        Object getIsWired = paramMap.get("isWired");
        if (getIsWired != null) {
            // The "isWired" name reads isFeatured(), boxed to Boolean when passed on.
            boolean isWired = theatre.isFeatured();
            toParamMap(getIsWired, isWired);
        }

        Object getAddress1 = paramMap.get("address1");
        if (getAddress1 != null) {
            // The address1, state, zip, lat and lon branches each call getAddress() without a
            // check, so a null address throws NullPointerException once any of those names is
            // given.
            String address1 = theatre.getAddress().getAddress1();
            toParamMap(getAddress1, address1);
        }

        Object getState = paramMap.get("state");
        if (getState != null) {
            String state = theatre.getAddress().getState();
            toParamMap(getState, state);
        }

        Object getZip = paramMap.get("zip");
        if (getZip != null) {
            String zip = theatre.getAddress().getPostalCode();
            toParamMap(getZip, zip);
        }

        Object getLat = paramMap.get("lat");
        if (getLat != null) {
            double latitude = theatre.getAddress().getLatitude();
            // Coordinates become text through Double.toString, so 40.5 becomes "40.5".
            String sLatitude = Double.toString(latitude);
            toParamMap(getLat, sLatitude);
        }

        Object getLon = paramMap.get("lon");
        if (getLon != null) {
            double longitude = theatre.getAddress().getLongitude();
            String sLongitude = Double.toString(longitude);
            toParamMap(getLon, sLongitude);
        }

        Object getPhone = paramMap.get("phone");
        if (getPhone != null) {
            String phone = theatre.getPhone();
            toParamMap(getPhone, phone);
        }

    }

    /**
     * Same pattern as fillTheatre, with each supported name read from a Movie2 getter; several
     * names read a getter other than the one the name suggests, noted where they occur.
     */
    public static void fillMovie(Movie2 movie, Object... params) {

        HashMap paramMap = toParamMap(params);

        Object getTitle = paramMap.get("title");
        if (getTitle != null) {
            String title = movie.getTitle();
            toParamMap(getTitle, title);
        }

        Object getCastCount = paramMap.get("castCount");
        if (getCastCount != null) {
            // castCount is the size of getCast(), boxed to Integer when passed on.
            int castCount = movie.getCast().size();
            toParamMap(getCastCount, castCount);
        }

        // countTotalFanBuzz reads getTotalThumbs() and countTotalFanReviews reads getTotalVotes().
        Object getThumbsUp = paramMap.get("countTotalFanBuzz");
        if (getThumbsUp != null) {
            int thumbsUp = movie.getTotalThumbs();
            toParamMap(getThumbsUp, thumbsUp);
        }

        Object getThumbsDown = paramMap.get("countTotalFanReviews");
        if (getThumbsDown != null) {
            int thumbsDown = movie.getTotalVotes();
            toParamMap(getThumbsDown, thumbsDown);
        }

        Object getFanBuzz = paramMap.get("fanBuzz");
        if (getFanBuzz != null) {
            String fanBuzz = movie.getFanBuzzText();
            toParamMap(getFanBuzz, fanBuzz);
        }

        Object getFanRating = paramMap.get("fanRating");
        if (getFanRating != null) {
            String fanRating = movie.getFanRate();
            toParamMap(getFanRating, fanRating);
        }

        // fanRatingCount reads getFanRateVotes() and fanRatingNumeric the float getFanRateNum(),
        // boxed to Float.
        Object getFanRatingCount = paramMap.get("fanRatingCount");
        if (getFanRatingCount != null) {
            int fanRatingCount = movie.getFanRateVotes();
            toParamMap(getFanRatingCount, fanRatingCount);
        }

        Object getFanRatingNumeric = paramMap.get("fanRatingNumeric");
        if (getFanRatingNumeric != null) {
            float fanRatingNumeric = movie.getFanRateNum();
            toParamMap(getFanRatingNumeric, fanRatingNumeric);
        }

        Object getFormat = paramMap.get("format");
        if (getFormat != null) {
            String format = movie.getFormat();
            toParamMap(getFormat, format);
        }

        // formatDisplayString reads getFormat(), the same value as format.
        Object getFormatDisplayString = paramMap.get("formatDisplayString");
        if (getFormatDisplayString != null) {
            String formatDisplayString = movie.getFormat();
            toParamMap(getFormatDisplayString, formatDisplayString);
        }
        Object getFormatedRuntime = paramMap.get("formatedRuntime");
        if (getFormatedRuntime != null) {
            String formatedRuntime = movie.getRuntimeString();
            toParamMap(getFormatedRuntime, formatedRuntime);
        }

        Object getGenre = paramMap.get("genre");
        if (getGenre != null) {
            String genre = movie.getGenre();
            toParamMap(getGenre, genre);
        }

        Object getId = paramMap.get("id");
        if (getId != null) {
            String id = movie.getMovieId();
            toParamMap(getId, id);
        }

        // metacriticDescription reads getFanBuzzTag(), metacriticReviewCount the size of
        // getSimilarMovies(), and metacriticScore getFanBuzzScore().
        Object getMetacriticDescription = paramMap.get("metacriticDescription");
        if (getMetacriticDescription != null) {
            String metacriticDescription = movie.getFanBuzzTag();
            toParamMap(getMetacriticDescription, metacriticDescription);
        }

        Object getMetacriticReviewCount = paramMap.get("metacriticReviewCount");
        if (getMetacriticReviewCount != null) {
            int metacriticReviewCount = movie.getSimilarMovies().size();
            toParamMap(getMetacriticReviewCount, metacriticReviewCount);
        }

        Object getMetacriticScore = paramMap.get("metacriticScore");
        if (getMetacriticScore != null) {
            float metacriticScore = movie.getFanBuzzScore();
            toParamMap(getMetacriticScore, metacriticScore);
        }

        Object getMpaaRating = paramMap.get("mpaaRating");
        if (getMpaaRating != null) {
            String mpaaRating = movie.getMpaaRating();
            toParamMap(getMpaaRating, mpaaRating);
        }

        Object getMpaaRatingComment = paramMap.get("mpaaRatingComment");
        if (getMpaaRatingComment != null) {
            String mpaaRatingComment = movie.getMpaaComment();
            toParamMap(getMpaaRatingComment, mpaaRatingComment);
        }

        // photoCount is the size of getShowtimes() and popularity is getSortOrder().
        Object getPhotoCount = paramMap.get("photoCount");
        if (getPhotoCount != null) {
            int photoCount = movie.getShowtimes().size();
            toParamMap(getPhotoCount, photoCount);
        }

        Object getPopularity = paramMap.get("popularity");
        if (getPopularity != null) {
            int popularity = movie.getSortOrder();
            toParamMap(getPopularity, popularity);
        }

        // posterImageUrl reads getTheaterName().
        Object getPosterImageUrl = paramMap.get("posterImageUrl");
        if (getPosterImageUrl != null) {
            String posterImageUrl = movie.getTheaterName();
            toParamMap(getPosterImageUrl, posterImageUrl);
        }

        Object getReleaseDate = paramMap.get("releaseDate");
        if (getReleaseDate != null) {
            // The release date is passed as a Date, not as formatted text as in fillShowtime.
            Date releaseDate = movie.getReleaseDate();
            toParamMap(getReleaseDate, releaseDate);
        }

        Object getRuntime = paramMap.get("runtime");
        if (getRuntime != null) {
            // runtime is the int getRuntime(), while formatedRuntime reads getRuntimeString().
            int runtime = movie.getRuntime();
            toParamMap(getRuntime, runtime);
        }

        Object getSynopsisLong = paramMap.get("synopsisLong");
        if (getSynopsisLong != null) {
            String synopsisLong = movie.getSynopsisLong();
            toParamMap(getSynopsisLong, synopsisLong);
        }

        // synopsisShort reads getSynopsis() and titleAlias reads getTagline().
        Object getSynopsisShort = paramMap.get("synopsisShort");
        if (getSynopsisShort != null) {
            String synopsisShort = movie.getSynopsis();
            toParamMap(getSynopsisShort, synopsisShort);
        }

        Object getTitleAlias = paramMap.get("titleAlias");
        if (getTitleAlias != null) {
            String titleAlias = movie.getTagline();
            toParamMap(getTitleAlias, titleAlias);
        }

        Object getTmsId = paramMap.get("tmsId");
        if (getTmsId != null) {
            String tmsId = movie.getTmsId();
            toParamMap(getTmsId, tmsId);
        }

        // videoCount is the size of getReviews().
        Object getVideoCount = paramMap.get("videoCount");
        if (getVideoCount != null) {
            int videoCount = movie.getReviews().size();
            toParamMap(getVideoCount, videoCount);
        }
    }
}
