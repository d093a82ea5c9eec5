/*
 * Builds movies, theaters, amenities and profiles from a universal search XML response through SAX
 * start and end callbacks that share one set of fields. Start tags create the current object from
 * attributes and open fresh lists; end tags fill it from the gathered element text and attach it
 * to its list, and closing list elements put those lists into results. Scope flags for fan rating,
 * theaters and the relations appendix change how shared tags such as rtg, amn and rltn are read.
 * When the appendix closes, each movie takes its format from the entry its first related movie
 * holds for it.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/** UniversalSearchParser provides parsing capabilities for universal search responses. */
public class UniversalSearchParser extends XmlResponseParser {

    private static final String DATE_TAG = "dt";

    private static final String MOVIE_TAG = "mv";
    private static final String TITLE_TAG = "ttl";
    private static final String TITLE_ALIAS_TAG = "ttlals";
    private static final String RATING_TAG = "rtg";
    private static final String RELEASE_DATE_TAG = "rldt";
    private static final String RUNTIME_TAG = "rt";
    private static final String FN_RATING_TAG = "fnrtg";

    private static final String FRIEND_RATING_TAG = "frndrtg";
    private static final String FN_BUZZ_TAG = "fnbz";
    private static final String CAST_TAG = "ct";
    private static final String MEDIA_BOX_TAG = "mb";
    private static final String MLP_TAG = "mlp";
    private static final String GENRE_TAG = "gnr";
    private static final String RATING_COUNTS_TAG = "rtgcnts";
    private static final String BUZZ_COUNTS_TAG = "fnbzcnts";

    private static final String RELATIONS_TAG = "rltns";
    private static final String RELATION_TAG = "rltn";
    private static final String RELATIONS_APPENDIX_TAG = "rltnsapdx";

    private static final String THEATER_TAG = "thtr";
    private static final String ID_TAG = "id";
    private static final String IS_WIRED_TAG = "iswired";
    private static final String TMS_ID_TAG = "tmsid";
    private static final String CHAIN_ID_TAG = "chainid";
    private static final String PURCHASE_TAG = "pur";
    private static final String TIMEZONE_TAG = "tz";
    private static final String DST_TAG = "dst";
    private static final String NAME_TAG = "nm";
    private static final String LAT_TAG = "lat";
    private static final String LON_TAG = "lon";
    private static final String ADDRESS_TAG = "adr1";
    private static final String DISTANCE_TAG = "dstmls";
    private static final String CITY_TAG = "cty";
    private static final String STATE_TAG = "st";
    private static final String POSTAL_CODE_TAG = "pc";
    private static final String PHONE_TAG = "phn";
    private static final String AMENITIES_TAG = "amns";

    private static final String AMENITY_TAG = "amn";

    public static final String MASTER_RELEVANCE_KEY = "mstrlvnt";

    public static final String MOVIES_KEY = "mvs";
    public static final String THEATERS_KEY = "thtrs";

    public static final String PROFILES_KEY = "prfs";
    public static final String PROFILE_KEY = "prf";
    public static final String PROFILE_NAME_KEY = "prfnm";
    public static final String OCCUPATIONS_KEY = "occs";
    public static final String OCCUPATION_KEY = "occ";
    public static final String PSTR_KEY = "pstr";

    private static final String LOG_TAG = "UniversalSearchParser";

    /**
     * Id attribute of the rltn being read, taken for every rltn including those inside the
     * appendix.
     */
    private String currentId;
    /**
     * Stub for the open rltn outside the appendix; the rltn element text becomes its format, and
     * clearing it at the rltn end leaves appendix relations with nothing to update.
     */
    private Movie2 currentRelated;
    /**
     * Set at each thtr start and cleared only when thtrs closes, so it stays true between the
     * theaters of one block.
     */
    private boolean inTheater;
    private List theaters;
    private Theater theater;
    private TheaterTimeZone timeZone;
    private ArrayList profiles;
    private Address2 address;
    /**
     * Amenity being read, held as a ResponseStatus whose code is the amenity id, message its name
     * and detail its description.
     */
    private ResponseStatus amenity;
    private ArrayList amenities;
    /**
     * Amenity id to element text for amenities read outside theaters; created on first use and
     * published under amns when dt closes.
     */
    private Map amenityMap;
    private String amenityId;
    private UserProfile profile;
    private ArrayList occupations;
    private ArrayList movies;
    private Movie2 movie;
    /**
     * Built once per parser and reused; each mvs end replaces its items with the latest movies
     * list.
     */
    private MovieResultsPage movieSet;
    private Photo movieProperties;
    private ArrayList castList;
    private UserProfile mediaBox;
    private ArrayList relatedMovies;
    /**
     * Movie id to that movie's related stubs; filled together with movieList at each main rltns
     * end, so every movieList entry has a list here.
     */
    private Map relatedByMovieId = new HashMap();
    /**
     * Movies that had a main relations block, in document order; neither it nor the map above is
     * cleared at dt.
     */
    private List movieList = new ArrayList();
    private boolean inFnRating = false;
    /**
     * Amenity cache looked up by id; created on the first amn if none was injected.
     */
    private CacheManager amenityRegistry;
    /**
     * True from rltnsapdx start to end; inside it, rltns and rltn build no new list or stub.
     */
    private boolean inAppendix;


    @Inject
    public UniversalSearchParser(CacheManager amenityRegistry) {
        this.amenityRegistry = amenityRegistry;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The local name wins when non-blank, so the tag constants match whether or not the SAX
        // parser is namespace-aware.
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        // dt opens a new response, so the movie, profile and theater lists and results start
        // empty; dt matches nothing in the chain below.
        if (qName.equals(DATE_TAG)) {
            movies = new ArrayList();
            profiles = new ArrayList();
            theaters = new ArrayList();
            results.clear();
        }

        if (qName.equals(MOVIES_KEY)) {
            movies = new ArrayList();
            // The page object is made once, so later mvs blocks reuse it.
            if (movieSet == null)
                movieSet = new MovieResultsPage();
        } else if (qName.equals(MOVIE_TAG)) {
            movie = new Movie2();
            movie.setMovieId(attributes.getValue(ID_TAG));
            // pstr becomes the image URL of a Photo attached through setTheater; movieProperties
            // only holds it briefly and is cleared next.
            movieProperties = new Photo();
            movieProperties.setImageUrl(attributes.getValue(PSTR_KEY));
            movie.setTheater(movieProperties);
            movieProperties = null;

        } else if (qName.equals(FN_RATING_TAG)) {
            // Marks fan-rating scope so the rtg and fnbz ends read fan values rather than the MPAA
            // rating.
            inFnRating = true;
        } else if (qName.equals(RATING_COUNTS_TAG)) {
            // All five count attributes must hold whole numbers; Integer.parseInt throws
            // NumberFormatException for a missing or non-numeric one.
            if (movie != null) {
                movie.setMustGoVotes(Integer.parseInt(attributes.getValue("MustGo")));
                movie.setGoVotes(Integer.parseInt(attributes.getValue("Go")));
                movie.setSoSoVotes(Integer.parseInt(attributes.getValue("SoSo")));
                movie.setNoVotes(Integer.parseInt(attributes.getValue("No")));
                movie.setOhNoVotes(Integer.parseInt(attributes.getValue("OhNo")));
            }
        } else if (qName.equals(BUZZ_COUNTS_TAG)) {
            if (movie != null) {
                movie.setUpVotes(Integer.parseInt(attributes.getValue("CantWait")));
                movie.setDownVotes(Integer.parseInt(attributes.getValue("DontCare")));
            }
        } else if (qName.equals(CAST_TAG)) {
            castList = new ArrayList();
        } else if (qName.equals(MEDIA_BOX_TAG)) {
            mediaBox = new UserProfile();
            mediaBox.setProfileImageUrl(attributes.getValue("imgehref"));
            mediaBox.setId(attributes.getValue("id"));
        } else if (qName.equals(RELATIONS_APPENDIX_TAG)) {
            inAppendix = true;
        } else if (qName.equals(RELATIONS_TAG)) {
            if (!inAppendix) {
                relatedMovies = new ArrayList();
            }
        } else if (qName.equals(RELATION_TAG)) {
            currentId = attributes.getValue("id"); // the id of the related movie
            if (!inAppendix && currentId != null) {
                currentRelated = new Movie2();
                currentRelated.setMovieId(currentId);
                relatedMovies.add(currentRelated);
            }
        } else if (qName.equals(THEATERS_KEY)) {
            theaters = new ArrayList();
        } else if (qName.equals(THEATER_TAG)) {
            final String timeZoneId = attributes.getValue(TIMEZONE_TAG);
            // Boolean.parseBoolean gives false for a missing attribute, so absent dst and iswired
            // read as false.
            boolean observesDst = Boolean.parseBoolean(attributes.getValue(DST_TAG));
            boolean isWired = Boolean.parseBoolean(attributes.getValue(IS_WIRED_TAG));

            timeZone = TheaterTimeZone.ofId(timeZoneId, observesDst);
            theater = new Theater();
            theater.setId(attributes.getValue(ID_TAG));
            theater.setTmsId(attributes.getValue(TMS_ID_TAG));
            theater.setFeatured(isWired);
            theater.setTimeZone(timeZone);
            theater.setChainId(attributes.getValue(CHAIN_ID_TAG));
            theater.setRegion(attributes.getValue(PURCHASE_TAG));
            inTheater = true;
            // Each theater gets its own empty amenity list and address, filled by amn starts and
            // address element ends until thtr closes.
            amenities = new ArrayList(0);
            address = new Address2();
        } else if (qName.equals(AMENITY_TAG)) {
            if (amenityRegistry == null) {
                amenityRegistry = new CacheManager();
            }
            amenityId = attributes.getValue(ID_TAG);
            amenity = amenityRegistry.getCachedAmenity(amenityId);

            // An unseen id gets a new ResponseStatus coded with it and cached, so later amn
            // elements with the same id update that one object.
            if (amenity == null) {
                amenity = new ResponseStatus();
                amenity.setCode(amenityId);
                amenityRegistry.cacheAmenity(amenity);
            }
            // We only load the name if it's actually there
            if (!GeneralUtils.isEmpty(attributes.getValue(NAME_TAG))) {
                amenity.setMessage(attributes.getValue(NAME_TAG));
            }
            amenity.setCode(amenityId);
            // Only amenities inside a theaters block join the theater's list; the others get the
            // description handling at their end instead.
            if (inTheater)
                amenities.add(amenity);
        } else if (qName.equals(PROFILES_KEY)) {
            profiles = new ArrayList();
        } else if (qName.equals(PROFILE_KEY)) {
            profile = new UserProfile();
            profile.setId(attributes.getValue(ID_TAG));
            profile.setProfileImageUrl(attributes.getValue(PSTR_KEY));
        } else if (qName.equals(OCCUPATIONS_KEY)) {
            occupations = new ArrayList();
        }
    }

    /**
     * Moves the text gathered for the closing element into the open object, then clears it; most
     * fields are skipped while their parent object is null.
     */
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        if (qName.equals(TITLE_TAG)) {
            if (movie != null) {
                movie.setTitle(text);
            }
        } else if (qName.equals(TITLE_ALIAS_TAG)) {
            if (movie != null) {
                movie.setListSourceText(text);
            }
        } else if (qName.equals(RATING_TAG)) { // inside a fan rating element this is the fan rating, otherwise the MPAA rating
            if (movie != null) {
                if (inFnRating) {
                    // Blank fan rating text is skipped so Float.valueOf never sees it.
                    if (!GeneralUtils.isBlank(text))
                        movie.setFanRateNum(Float.valueOf(text));
                } else
                    movie.setMpaaRating(text);
            }
        } else if (qName.equals(RELEASE_DATE_TAG)) {
            if (movie != null) {
                // Date(String) parses with Date.parse rules and throws IllegalArgumentException
                // for text those rules cannot read.
                movie.setReleaseDate(new Date(text));
            }
        } else if (qName.equals(RUNTIME_TAG)) {
            if (movie != null && !GeneralUtils.isBlank(text)) {
                movie.setRuntime(Integer.valueOf(text));
            }
        } else if (qName.equals(FN_RATING_TAG)) {
            inFnRating = false;
        } else if (qName.equals(FN_BUZZ_TAG)) {
            if (movie != null && inFnRating) {
                movie.setFanBuzzText(text);
            }
        } else if (qName.equals(FRIEND_RATING_TAG)) {
            if (movie != null) {
                movie.setFanRate(text);
            }
        } else if (qName.equals(MOVIE_TAG)) {
            if ((movie != null) && (movies != null)) {
                movies.add(movie);
            }
        } else if (qName.equals(MOVIES_KEY)) {
            // Publishes the same movies list twice: inside movieSet under mlp and bare under mvs.
            if ((movies != null) && (movieSet != null)) {
                movieSet.setItems(movies);
                results.put(MLP_TAG, movieSet);
                results.put(MOVIES_KEY, movies);
            }
        } else if (qName.equals(CAST_TAG)) {
            movie.setCast(castList);
        } else if (qName.equals(MEDIA_BOX_TAG)) {
            // The mb text becomes the cast member's name; clearing mediaBox stops a second mb end
            // from adding it again.
            if (movie != null && mediaBox != null) {
                mediaBox.setName(text);
                castList.add(mediaBox);
                mediaBox = null;
            }
        } else if (qName.equals(GENRE_TAG)) {
            if (movie != null) {
                movie.setGenre(text);
            }
        } else if (qName.equals(RELATIONS_APPENDIX_TAG)) {
            // Formats are filled only here, so the main relations blocks must close before the
            // appendix does.
            inAppendix = false;
            fillRelatedMovieFormats();
        } else if (qName.equals(RELATIONS_TAG)) {
            // A main rltns end gives the movie its related stubs and registers it in both
            // structures that fillRelatedMovieFormats reads.
            if (movie != null && !inAppendix) {
                movie.setRelatedMovies((List) relatedMovies);
                relatedByMovieId.put(movie.getMovieId(), relatedMovies);
                movieList.add(movie);
            }
        } else if (qName.equals(RELATION_TAG)) {
            if (currentRelated != null) {
                currentRelated.setFormat(text);
                currentRelated = null;
            }
        } else if (qName.equals(NAME_TAG)) {
            // theater is not reset after a thtr ends, so these guards only skip elements met
            // before the first theater.
            if (theater != null) {
                theater.setName(text);
            }
        } else if (qName.equals(LAT_TAG)) {
            if (theater != null) {
                // lat, lon and dstmls text must be numeric, or Double.parseDouble throws.
                Double value = Double.parseDouble(text);
                address.setLatitude(value);
            }
        } else if (qName.equals(LON_TAG)) {
            if (theater != null) {
                Double value = Double.parseDouble(text);
                address.setLongitude(value);
            }
        } else if (qName.equals(ADDRESS_TAG)) {
            if (theater != null) {
                address.setAddress1(text);
            }
        } else if (qName.equals(CITY_TAG)) {
            if (theater != null) {
                address.setCity(text);
            }
        } else if (qName.equals(POSTAL_CODE_TAG)) {
            if (theater != null) {
                address.setPostalCode(text);
            }
        } else if (qName.equals(PHONE_TAG)) {
            if (theater != null) {
                theater.setPhone(text);
            }
        } else if (qName.equals(STATE_TAG)) {
            if (theater != null) {
                address.setState(text);
            }
        } else if (qName.equals(DISTANCE_TAG)) {
            if (theater != null) {
                Double value = Double.parseDouble(text);
                theater.setDistance(value);
            }
        } else if (qName.equals(THEATER_TAG)) {
            // Attaches the address and amenity list built since this thtr started and adds the
            // theater to the current list.
            if (theater != null) {
                theater.setAddress(address);
                theater.setAmenities(amenities);
                theaters.add(theater);
            }
        } else if (qName.equals(THEATERS_KEY)) {
            inTheater = false;
            results.put(THEATERS_KEY, theaters);
        } else if (qName.equals(AMENITY_TAG)) {
            // Reached only for amenities outside a theaters block; the id is mapped to the element
            // text even when that text is empty.
            if (amenity != null && !inTheater) {
                // Don't overwrite the cached description with an empty string.
                if (!GeneralUtils.isEmpty(text)) {
                    amenity.setDetail(text);
                }
                if (amenityMap == null) {
                    amenityMap = new HashMap();
                }
                amenityMap.put(amenityId, text);
            }
        } else if (qName.equals(DATE_TAG)) {
            // The amenity map is published only when dt closes, and only if some amenity outside
            // theaters was read.
            if (amenityMap != null) {
                results.put(AMENITIES_TAG, amenityMap);
            }
        } else if (qName.equals(PROFILE_KEY)) {
            if (profile != null && profiles != null) {
                profiles.add(profile);
            }
        } else if (qName.equals(PROFILES_KEY)) {
            if (profiles != null) {
                results.put(PROFILES_KEY, profiles);
            }
        } else if (qName.equals(PROFILE_NAME_KEY)) {
            if (profile != null) {
                profile.setName(text);
            }
        } else if (qName.equals(OCCUPATION_KEY)) {
            if (profile != null && occupations != null) {
                occupations.add(text);
            }
        } else if (qName.equals(OCCUPATIONS_KEY)) {
            if (profile != null && occupations != null) {
                profile.setFavorites(occupations);
            }
        } else if (qName.equals(MASTER_RELEVANCE_KEY)) {
            results.put(MASTER_RELEVANCE_KEY, text);
        }
        // Clearing text after every end tag keeps one element's content out of the next element's
        // value.
        text = "";
    }

    /**
     * For each movie with relations, looks up its first related movie and copies the format
     * from the entry in that movie's related list which points back to it.
     */
    private void fillRelatedMovieFormats() {
        // Example: movie A (id 1) lists B (id 2) first, and B's block holds a rltn with id 1 and
        // text 2D; A's first related id is 2, findMovieById returns B, B's list has the entry for
        // id 1, so A's format becomes 2D.
        Log2.log(LOG_TAG, "fillMovieFormatTypes running....");
        for (Movie2 movie : (List<Movie2>) movieList) {
            Log2.log(LOG_TAG, "Movie is: " + movie.getTitle());
            // Never null here, as each movieList entry was put into the map at the same rltns end.
            List relatedList = (List) relatedByMovieId.get(movie.getMovieId());
            Log2.log(LOG_TAG, "Found " + relatedList.size() + " related movies");
            if (relatedList.isEmpty())
                continue;
            Movie2 firstRelated = (Movie2) relatedList.get(0);
            Log2.log(LOG_TAG, "temp id is: " + firstRelated.getMovieId());
            Movie2 fullMovie = findMovieById(firstRelated.getMovieId());
            Log2.log(LOG_TAG, "Full movie object for temp id is : " + fullMovie);
            // A first related movie with no main relations block of its own is not in movieList,
            // so this movie's format is left untouched.
            if (fullMovie == null) {
                Log2.log(LOG_TAG, "The related movie isn't actually in the list, skipping...");
                continue;
            }
            List fullRelatedList = (List) relatedByMovieId.get(fullMovie.getMovieId());
            // Only the first related movie is consulted; if several of its entries point back, the
            // last one's format wins.
            for (Movie2 relatedEntry : (List<Movie2>) fullRelatedList) {
                if ((relatedEntry.getMovieId()).equals(movie.getMovieId())) {
                    // if we have a match
                    movie.setFormat(relatedEntry.getFormat());
                }
            }
        }
    }

    /**
     * Linear scan of movieList returning the first movie with the given id, or null when none
     * matches.
     */
    private Movie2 findMovieById(String movieId) {
        for (Movie2 movie : (List<Movie2>) movieList) {
            if ((movie.getMovieId()).equals(movieId)) {
                return movie;
            }
        }
        return null;
    }
}
