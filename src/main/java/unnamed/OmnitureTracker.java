/*
 * Turns ListingActions callbacks into analytics page views and link events sent through a
 * TrackerApi client. Most callbacks clear the shared props table, fill it with prop, eVar and
 * events keys taken from a movie, video, location or customer, and hand it to
 * client.trackEventWithData with a page name. Several send only a page name with null data, while
 * disableFilter and rateMovie send a link event through trackEventWithParams with a null page.
 * attachContext passes the Context to client.init, and reset calls client.close(null). Private
 * helpers turn a movie or location into the genre, label, number and name strings used as values.
 */
package unnamed;

import android.content.Context;

import java.util.Hashtable;

public class OmnitureTracker implements ListingActions {
    private static final String UNKNOWN_VALUE = "unknown";
    private static final String ANALYTICS_TAG = "OmnitureAnalytics";

    /**
     * Receives every event; it is set by the constructor and is also initialized and closed
     * through attachContext and reset.
     */
    TrackerApi client;
    /**
     * One table is reused by every call. Calls that fill it clear it first, so keys from the
     * previous event are dropped, and the same instance goes to the client each time. prop1 holds
     * the section, prop2 the page, and prop3 and prop4 deeper levels. For a movie titled Up, the
     * synopsis page puts "movie", "movie | synopsis" and "movie | synopsis | Up". Calls that send
     * null data leave it untouched.
     */
    protected Hashtable props;

    public OmnitureTracker(TrackerApi apiClient) {
        this.client = apiClient;
        this.props = new Hashtable();
    }

    /**
     * Returns the genre with ", " separators collapsed to ",", so "Action, Comedy" becomes
     * "Action,Comedy". A null movie or a blank genre gives "unknown". The result fills prop14 on
     * every movie and video page.
     */
    private String formatGenres(Movie2 movie) {
        if (movie != null) {
            if (!GeneralUtils.isBlank(movie.getGenre())) {
                return movie.getGenre().replace(", ", ",");
            }
            return "unknown";
        }
        return "unknown";
    }

    /**
     * Uses the formatted address when hasAddress is true and "Current Location" otherwise; a null
     * location also gives "Current Location".
     */
    private String getLocationLabel(BrabelioLocation loc) {
        if (loc != null) {
            if (loc.hasAddress()) {
                return loc.formatAddress();
            }
            return "Current Location";
        }
        return "Current Location";
    }

    /**
     * Returns the city when it is set. Otherwise it splits the address on single spaces, finds the
     * first word containing a comma and returns the word two places after it if that word parses
     * as an int. For example, "Main St, IL 62701" splits into Main, St,, IL and 62701; the comma
     * is at index 1, so index 3 gives "62701". A null or zero-point location, a blank address, no
     * comma word, too few words after it or a non-number all give "". Only the first comma word is
     * ever checked.
     */
    private String getZipCode(BrabelioLocation location) {
        if (!GeneralUtils.isNullOrZeroPoint(location)) {
            if (!GeneralUtils.isBlank(location.getCity())) {
                return location.getCity();
            }
            if (!GeneralUtils.isBlank(location.getAddress())) {
                String[] addressParts = location.getAddress().split(" ");
                for (int i = 0; i < addressParts.length; i++) {
                    if (addressParts[i].contains(",")) {
                        if (i + 2 < addressParts.length) {
                            String state = "";
                            try {
                                // parseInt serves only as a check, and the word itself is
                                // returned, so leading zeros such as "02134" survive. A number
                                // beyond int range, such as 9999999999, throws and gives "".
                                Integer.parseInt(addressParts[(i + 2)]);
                                return addressParts[(i + 2)];
                            } catch (Exception e) {
                                return state;
                            }
                        }
                        return "";
                    }
                }
                return "";
            }
        }
        return "";
    }

    /**
     * Joins state and location id as "state | id" when both are set, and otherwise uses whichever
     * one is present. With neither, it takes the first address word that contains a comma and has
     * a following word, strips its commas and appends " | " and that next word, so "Austin, TX
     * 78701" gives "Austin | TX". When nothing matches it returns "". The location must be
     * non-null, which addLocationProps checks before calling.
     */
    private String getLocationName(BrabelioLocation location) {
        String filter1 = "";
        String state = location.getState();
        String locId = location.getLocationId();
        String address = location.getAddress();

        if (!GeneralUtils.isBlank(state)) {
            filter1 = filter1 + state;
            if (!GeneralUtils.isBlank(locId)) {
                filter1 = filter1 + " | " + locId;
            }
        } else if (!GeneralUtils.isBlank(locId)) {
            filter1 = locId;
        } else if (!GeneralUtils.isBlank(address)) {
            String[] parts = address.split(" ");
            for (int i = 0; i < parts.length; i++) {
                // A comma in the last word fails the bounds test and the loop moves on, unlike
                // getZipCode, which stops at the first comma word.
                if (parts[i].contains(",") && i + 1 < parts.length) {
                    String city = parts[i].replace(",", "");
                    return city + " | " + parts[(i + 1)];
                }
            }
        }
        return filter1;
    }

    @Override
    public void attachContext(Context ctx) {
        client.init(ctx);
    }

    @Override
    public void reset() {
        client.close(null);
    }

    @Override
    public void showLoading() {
        this.props.clear();

        this.props.put("prop1", PageValues.ABOUT);
        this.props.put("prop2", PageNameValues.ABOUT_US);
        this.props.put("prop3", PageNameValues.ABOUT_US);

        client.trackEventWithData(PageNameValues.ABOUT_US, this.props);
    }

    @Override
    public void hideLoading() {
        // With null data only the page name is sent; props is neither cleared nor passed, so it
        // keeps the previous call's keys. refresh, scrollTop, onResume and onStop work the same
        // way.
        client.trackEventWithData("my cinema | confirmation", null);
    }

    @Override
    public void selectMovieSort(Movie2 m, BrabelioLocation location) {
        // A null id or title would reach Hashtable.put, which throws NullPointerException on null
        // values, so the method logs a warning instead. When isNullOrZeroPoint(location) is true
        // the overview page is sent; otherwise the showtimes page is sent, with the location label
        // in prop4 and prop31.
        if ((m == null) || (m.getMovieId() == null) || (m.getTitle() == null)) {
            Log2.warn("OmnitureAnalytics", "failed to call due to null objects");
        } else if (GeneralUtils.isNullOrZeroPoint(location)) {
            String label = getLocationLabel(location);

            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | overview");
            this.props.put("prop3", String.format("movie | overview | %s", new Object[]{m.getTitle()}));
            this.props.put("prop4", String.format("movie | overview | %s", new Object[]{m.getTitle(), label}));
            this.props.put("prop11", m.getMovieId());
            this.props.put("prop12", m.getTitle());
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(m));

            client.trackEventWithData("movie | overview", this.props);
        } else {
            String label = getLocationLabel(location);

            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | showtimes");
            this.props.put("prop3", String.format("movie | showtimes | %s", new Object[]{m.getTitle()}));
            // For title "Up" and no address on the location, this gives "movie | showtimes | Up |
            // Current Location".
            this.props.put("prop4", String.format("movie | showtimes | %s | %s", new Object[]{m.getTitle(), label}));
            this.props.put("prop11", m.getMovieId());
            this.props.put("prop12", m.getTitle());
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(m));
            // Only the showtimes branch adds these location and listing keys.
            this.props.put("prop31", label);
            this.props.put("prop32", m.getTitle());
            this.props.put("prop35", MovieTimesValues.MOVIE_TIMES);

            client.trackEventWithData("movie | showtimes", this.props);
        }
    }

    @Override
    public void selectMovie(Movie2 m) {
        // Uses the same guard as selectMovieSort. prop11 to prop14 carry id, title, the
        // landing-page tag and genres, a shape that openMovie, shareMovie and saveMovie repeat
        // with other page names.
        if ((m == null) || (m.getMovieId() == null) || (m.getTitle() == null)) {
            Log2.warn("OmnitureAnalytics", "failed to call due to null objects");
        } else {
            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | synopsis");
            this.props.put("prop3", String.format("movie | synopsis | %s", new Object[]{m.getTitle()}));
            this.props.put("prop4", String.format("movie | synopsis | %s", new Object[]{m.getTitle()}));
            this.props.put("prop11", m.getMovieId());
            this.props.put("prop12", m.getTitle());
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(m));

            client.trackEventWithData("movie | synopsis", this.props);
        }
    }

    @Override
    public void openMovie(Movie2 m) {
        // Same shape as selectMovie, sent as the fan reviews page.
        if ((m == null) || (m.getMovieId() == null) || (m.getTitle() == null)) {
            Log2.warn("OmnitureAnalytics", "failed to call due to null objects");
        } else {
            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | fan reviews");
            this.props.put("prop3", String.format("movie | fan reviews | %s", new Object[]{m.getTitle()}));
            this.props.put("prop4", String.format("movie | fan reviews | %s", new Object[]{m.getTitle()}));
            this.props.put("prop11", m.getMovieId());
            this.props.put("prop12", m.getTitle());
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(m));

            client.trackEventWithData("movie | fan reviews", this.props);
        }
    }

    @Override
    public void shareMovie(Movie2 m) {
        // Same shape as selectMovie, sent as the critic reviews page.
        if ((m == null) || (m.getMovieId() == null) || (m.getTitle() == null)) {
            Log2.warn("OmnitureAnalytics", "failed to call due to null objects");
        } else {
            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | critic reviews");
            this.props.put("prop3", String.format("movie | critic reviews | %s", new Object[]{m.getTitle()}));
            this.props.put("prop4", String.format("movie | critic reviews | %s", new Object[]{m.getTitle()}));
            this.props.put("prop11", m.getMovieId());
            this.props.put("prop12", m.getTitle());
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(m));

            client.trackEventWithData("movie | critic reviews", this.props);
        }
    }

    @Override
    public void selectMoviePoster(Movie2 movie, Photo photo) {
        // Only the title is required. A null photo, url or caption becomes "unknown", and prop11
        // and prop12 hold the image url and caption where movie pages put the id and title.
        if ((movie == null) || (movie.getTitle() == null)) {
            Log2.warn("OmnitureAnalytics", "failed to call due to null objects");
        } else {
            String name = "";
            if (photo == null || photo.getImageUrl() == null) {
                name = "unknown";
            } else {
                name = photo.getImageUrl();
            }

            String caption = "";
            if (photo == null || photo.getCaption() == null) {
                caption = "unknown";
            } else {
                caption = photo.getCaption();
            }

            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | photos");
            this.props.put("prop3", String.format("movie | photos | %s", new Object[]{movie.getTitle()}));
            this.props.put("prop4", String.format("movie | photos | %s", new Object[]{movie.getTitle()}));
            this.props.put("prop11", name);
            this.props.put("prop12", caption);
            this.props.put("prop13", "photo");
            this.props.put("prop14", formatGenres(movie));
            this.props.put("prop17", movie.getTitle() + " | photo");
            // Both events go in one comma-separated value under the events key.
            this.props.put("events", "event46,event48");

            client.trackEventWithData("movie | photos", this.props);
        }
    }

    @Override
    public void refresh() {
        client.trackEventWithData("movie | cast and crew", null);
    }

    @Override
    public void selectMovieVideo(Movie2 movie, VideoContent videoContent) {
        // All three values start as unknown and keep that value when videoContent is null.
        String caption = "unknown";
        String id = "unknown";
        String stringLabel = "video:unknown";

        if (videoContent != null) {
            if (GeneralUtils.isEmpty(videoContent.getCaption())) {
                caption = "unknown";
            } else {
                caption = videoContent.getCaption();
            }

            if ((videoContent.getSourceId() == null) || (videoContent.getProviderId() == null)) {
                id = "unknown";
            } else {
                // Source id "abc" and provider id "7" give "abc_7"; if either is null, "unknown"
                // is used.
                id = videoContent.getSourceId() + "_" + videoContent.getProviderId();
            }

            // Trailer and Interview get their own labels and any other content type gives
            // video:unknown. A null content type makes the enum switch throw NullPointerException.
            switch (videoContent.getContentType()) {
                case Trailer:
                    stringLabel = "video:trailer";
                    break;

                case Interview:
                    stringLabel = "video:interview";
                    break;

                default:
                    stringLabel = "video:unknown";
            }
        }

        // Nothing is sent without a movie, even when video data is present.
        if (movie != null) {
            this.props.clear();

            this.props.put("prop1", "video");
            this.props.put("prop2", "video | detail");
            this.props.put("prop3", String.format("video | detail | %s", new Object[]{movie.getTitle()}));
            this.props.put("prop4", String.format("video | detail | %s | %s", new Object[]{movie.getTitle(), caption}));
            this.props.put("prop11", id);
            this.props.put("prop12", caption);
            this.props.put("prop13", stringLabel);
            this.props.put("prop14", formatGenres(movie));
            this.props.put("prop17", movie.getTitle() + " trailers");
            // The value lists event13 through event24 plus event53 as one comma-separated string.
            this.props.put("events", "event13,event14,event15,event16,event17,event18,event19,event20,event21,event22,event23,event24,event53");

            client.trackEventWithData("video | detail | " + movie.getTitle(), this.props);
        }
    }

    @Override
    public void applySortWithLabel(BrabelioLocation loc, String label) {
        String filter1;

        // A null or zero-point location gives "Unknown Location". Because getLocationLabel is
        // reached only for other locations, the result is an address or "Current Location".
        if (GeneralUtils.isNullOrZeroPoint(loc)) {
            filter1 = "Unknown Location";
        } else {
            filter1 = getLocationLabel(loc);
        }

        this.props.clear();

        this.props.put("prop1", "browse movies");
        this.props.put("prop2", "browse movies | in theaters");
        this.props.put("prop3", String.format("browse movies | in theaters | p1", new Object[0]));
        this.props.put("prop4", String.format("browse movies | in theaters | p1 | %s", new Object[]{filter1}));

        if (!GeneralUtils.isBlank(label)) {
            // A label such as "2D,IMAX" becomes "2D | IMAX". A blank label leaves prop31 out,
            // since props was just cleared.
            this.props.put("prop31", label.replace(",", " | "));
        }

        this.props.put("prop35", MovieTimesValues.BROWSE_FILTER);
        client.trackEventWithData("browse movies | in theaters | p1 | " + filter1, this.props);
    }

    @Override
    public void search(String query) {
        this.props.clear();

        this.props.put("prop1", "browse movies");
        this.props.put("prop2", "browse movies | coming soon");
        this.props.put("prop3", "browse movies | coming soon | p1");
        this.props.put("prop4", "browse movies | coming soon | p1");
        // Commas in the query become " | ", as in applySortWithLabel.
        if (!GeneralUtils.isBlank(query)) {
            this.props.put("prop31", query.replace(",", " | "));
        }
        this.props.put("prop35", MovieTimesValues.BROWSE_FILTER);

        client.trackEventWithData("browse movies | coming soon | p1", this.props);
    }

    @Override
    public void showError() {
    }

    @Override
    public void applyFilter(Customer customer) {
        // The YES/NO flag looks only at the Brabelio account. A null customer, a missing account
        // or an inactive account all give "NO".
        Booking booking = null;
        if (customer != null) {
            booking = customer.getAccount(SharingService.Brabelio);
        }

        String code = null;
        if (booking != null) {
            code = booking.getCode();
        }

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | login");
        this.props.put("prop4", "myfdo | priv | login");
        this.props.put("eVar19", booking == null ? "NO" : booking.isActive() ? "YES" : "NO");
        this.props.put("eVar20", "no cc");

        // eVar65 is present only for a non-blank account code; otherwise the key is absent because
        // props was cleared.
        if (!GeneralUtils.isBlank(code)) {
            this.props.put("eVar65", code);
        }

        client.trackEventWithData("myfdo | priv | login", this.props);
    }

    @Override
    public void removeFilter(Customer customer) {
        Booking booking = null;
        if (customer != null) {
            booking = customer.getAccount(SharingService.Brabelio);
        }

        // Follows the applyFilter rule: only an active account gives YES. addFilter, toggleFilter,
        // editFilter and enableFilter compute eVar19 the same way.
        String authenicated = booking == null ? "NO" : booking.isActive() ? "YES" : "NO";

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | my account");
        this.props.put("prop4", "myfdo | priv | my account");
        this.props.put("eVar19", authenicated);

        client.trackEventWithData("myfdo | priv | my account", this.props);
    }

    @Override
    public void addFilter(Customer customer) {
        Booking booking = null;
        if (customer != null) {
            booking = customer.getAccount(SharingService.Brabelio);
        }

        String authenicated = booking == null ? "NO" : booking.isActive() ? "YES" : "NO";

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | purch history");
        this.props.put("prop4", "myfdo | priv | purch history | movie tickets");
        this.props.put("eVar19", authenicated);

        client.trackEventWithData("myfdo | priv | purch history | movie tickets", this.props);
    }

    @Override
    public void clearSelection() {
        this.props.clear();

        this.props.put("prop1", "popup");
        this.props.put("prop2", "popup | maps");
        this.props.put("prop3", "popup | maps | default");
        this.props.put("prop4", "popup | maps | default");

        client.trackEventWithData("popup | maps | default", this.props);
    }

    @Override
    public void openUrl(String url) {
        // A blank url sends nothing and leaves props as it was. Otherwise the url fills prop3,
        // prop4 and the end of the page name.
        if (!GeneralUtils.isBlank(url)) {
            this.props.clear();

            this.props.put("prop1", "popup");
            this.props.put("prop2", "popup | amenity info");
            this.props.put("prop3", String.format("popup | amenity info | %s", new Object[]{url}));
            this.props.put("prop4", String.format("popup | amenity info | %s", new Object[]{url}));

            client.trackEventWithData("popup | amenity info | " + url, this.props);
        }
    }

    @Override
    public void scrollTop() {
        client.trackEventWithData("popup | age policy", null);
    }

    @Override
    public void onResume() {
        client.trackEventWithData("myfdo | priv | login", null);
    }

    @Override
    public void saveMovie(Movie2 movie) {
        // Unlike the other movie pages, only a null movie is skipped, and without a warning. A
        // blank title or id is replaced by "unknown".
        if (movie != null) {
            String name = "";
            if (GeneralUtils.isBlank(movie.getTitle())) {
                name = "unknown";
            } else {
                name = movie.getTitle();
            }

            String id = "";
            if (GeneralUtils.isBlank(movie.getMovieId())) {
                id = "unknown";
            } else {
                id = movie.getMovieId();
            }

            this.props.clear();

            this.props.put("prop1", "movie");
            this.props.put("prop2", "movie | tweets");
            this.props.put("prop3", String.format("movie | tweets | %s", new Object[]{name}));
            this.props.put("prop4", String.format("movie | tweets | %s", new Object[]{name}));
            this.props.put("prop11", id);
            this.props.put("prop12", name);
            this.props.put("prop13", "movie landing page");
            this.props.put("prop14", formatGenres(movie));

            client.trackEventWithData("movie | tweets", this.props);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void applySort(BrabelioLocation loc) {
        // The three set-location pages, this one plus removeSort and addSort, differ only in their
        // third level and page name. Location keys come from addLocationProps after the clear.
        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | set location");
        this.props.put("prop3", "myfdo | set location");
        this.props.put("prop4", "myfdo | set location");
        addLocationProps(loc);

        client.trackEventWithData("myfdo | set location", this.props);
    }

    @Override
    public void removeSort(BrabelioLocation loc) {
        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | set location");
        this.props.put("prop3", "myfdo | set location | did you mean");
        this.props.put("prop4", "myfdo | set location | did you mean");
        addLocationProps(loc);

        client.trackEventWithData("myfdo | set location | did you mean", this.props);
    }

    @Override
    public void addSort(BrabelioLocation loc) {
        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | set location");
        this.props.put("prop3", "myfdo | set location | we cant find you");
        this.props.put("prop4", "myfdo | set location | we cant find you");
        addLocationProps(loc);

        client.trackEventWithData("myfdo | set location | we cant find you", this.props);
    }

    private void addLocationProps(BrabelioLocation loc) {
        // For a non-null, non-zero location, prop31 gets the city or address number and prop32 the
        // location name. Each key is added only when its value is non-empty or non-blank, and each
        // helper runs twice, once for the test and once for the value.
        if (!GeneralUtils.isNullOrZeroPoint(loc)) {
            if (!GeneralUtils.isEmpty(getZipCode(loc))) {
                this.props.put("prop31", getZipCode(loc));
            }
            if (!GeneralUtils.isBlank(getLocationName(loc))) {
                this.props.put("prop32", getLocationName(loc));
            }
        }
    }

    @Override
    public void onStart() {
        this.props.clear();

        this.props.put("prop1", "browse movies");
        this.props.put("prop2", "browse movies | pulse");
        this.props.put("prop3", "browse movies | pulse");
        this.props.put("prop4", "browse movies | pulse");

        client.trackEventWithData("browse movies | pulse", this.props);
    }

    @Override
    public void onStop() {
        client.trackEventWithData("browse movies | pulse | posters", null);
    }

    @Override
    public void toggleFilter(Customer account) {
        Booking booking = null;
        if (account != null) {
            booking = account.getAccount(SharingService.Brabelio);
        }

        String authenicated = booking == null ? "NO" : booking.isActive() ? "YES" : "NO";

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | purchase detail");
        this.props.put("prop4", "myfdo | priv | purchase detail | add to calendar");
        this.props.put("eVar19", authenicated);

        client.trackEventWithData("myfdo | priv | purchase detail | add to calendar", this.props);
    }

    @Override
    public void editFilter(Customer account) {
        Booking booking = null;
        if (account != null) {
            booking = account.getAccount(SharingService.Brabelio);
        }

        String authenicated = booking == null ? "NO" : booking.isActive() ? "YES" : "NO";

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | purchase detail");
        this.props.put("prop4", "myfdo | priv | purchase detail | invite friends");
        this.props.put("eVar19", authenicated);

        client.trackEventWithData("myfdo | priv | purchase detail | invite friends", this.props);
    }

    @Override
    public void enableFilter(Customer account) {
        Booking booking = null;
        if (account != null) {
            booking = account.getAccount(SharingService.Brabelio);
        }

        String authenicated = booking == null ? "NO" : booking.isActive() ? "YES" : "NO";

        this.props.clear();

        this.props.put("prop1", "myfdo");
        this.props.put("prop2", "myfdo | priv");
        this.props.put("prop3", "myfdo | priv | my saved cc");
        this.props.put("prop4", "myfdo | priv | my saved cc");
        this.props.put("eVar19", authenicated);

        client.trackEventWithData("myfdo | priv | my saved cc", this.props);
    }

    @Override
    public void disableFilter(Customer account) {
        Booking booking = null;
        if (account != null) {
            booking = account.getAccount(SharingService.Brabelio);
        }

        String code = null;
        if (booking != null) {
            code = booking.getCode();
        }

        // With no code, props is not cleared and nothing is sent. This is a link call with a null
        // page.
        if (!(GeneralUtils.isBlank(code))) {
            this.props.clear();

            this.props.put("eVar65", code);
            this.props.put("events", "event8");

            // Sent as a link event named "User Autentication" with a null page, carrying the code
            // and event8.
            client.trackEventWithParams(null, "User Autentication", this.props);
        }
    }

    @Override
    public void setParams(Hashtable params) {
        // The clear empties the old table, and then props becomes the caller's params object
        // itself. The page therefore gets exactly the caller's keys, and later tracking calls
        // clear and refill that caller-owned table.
        this.props.clear();

        this.props = params;
        client.trackEventWithData("purchase | tqp", this.props);
    }

    @Override
    public void rateMovie(Movie2 m) {
        this.props.clear();

        // linkTrackVars names events as the variable the link event carries. A null movie still
        // sends the event, only without eVar46.
        this.props.put("linkTrackVars", "events");
        this.props.put("events", "event40");
        this.props.put("events", "event40");
        if (m != null) {
            this.props.put("eVar46", String.format("fan alert | email | %s", new Object[]{m.getTitle()}));
        }
        client.trackEventWithParams(null, "Fan Alert Signup", this.props);
    }
}
