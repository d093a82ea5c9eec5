/*
 * Builds one performer profile, stored as a UserProfile, from SAX events, together with its
 * photos, videos, occupations and filmography credits. Generic fields are reused: bio goes to
 * postal code, birthplace to phone, birth and death dates to start and end date, credits to
 * ratings, photos to reviews, videos to comments and occupations to favorites. The flags inPhotos,
 * inVideos, inFilmography and inFilmographyEntry decide which section a shared tag such as cap or
 * mv belongs to. Credits carry movie stubs holding only an id. The full movie records from the
 * rltnsapdx appendix are indexed by id and swapped in when the appendix closes. The profile enters
 * results when pfmr closes.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

public class PersonParser extends XmlResponseParser {
	public static final String TAG_IMG = "img";
	public static final String TAG_OCCS = "occs";
	public static final String TAG_OCC = "occ";
	public static final String TAG_PFMR = "pfmr";
	public static final String TAG_NM = "nm";
	public static final String TAG_BDT = "bdt";
	public static final String TAG_BPL = "bpl";
	public static final String TAG_DDT = "ddt";
	public static final String TAG_BIO = "bio";
	public static final String TAG_PHT = "pht";
	public static final String TAG_PHTS = "phts";
	public static final String TAG_CAP = "cap";
	public static final String TAG_RLTNSAPDX = "rltnsapdx";
	public static final String TAG_MV = "mv";
	public static final String TAG_TTL = "ttl";
	public static final String TAG_RLDT = "rldt";
	public static final String TAG_RLYR = "rlyr";
	public static final String TAG_FGPHY = "fgphy";
	public static final String TAG_FGPHYENT = "fgphyent";
	public static final String TAG_CHNM = "chnm";
	public static final String TAG_RLS = "rls";
	public static final String TAG_RL = "rl";
	public static final String TAG_VDO = "vdo";
	public static final String TAG_VDOS = "vdos";


	private UserProfile currentPerson;
	private Movie2 currentMovie;
	private MovieReviewSummary currentCredit;
	private VideoContent currentVideo;

	/**
	 * Section flags, each set when its container opens and cleared when it closes (only
	 * inFilmography and inFilmographyEntry need both; see the end handlers).
	 */
	private boolean inPhotos = false, inVideos = false, inFilmography = false, inFilmographyEntry = false;

	/**
	 * These lists collect items over the whole parse and are handed to the person when each
	 * section closes.
	 */
	private ArrayList photos = new ArrayList();
	private ArrayList videos=new ArrayList();
	private ArrayList credits = new ArrayList();
	private ArrayList occupations = new ArrayList();

	/**
	 * Maps an appendix movie id to its full Movie2. A repeated id keeps the later record.
	 */
	private Hashtable moviesById = new Hashtable(); // used to check if movie already exists

	@Override
	public void startElement (String uri, String localName,
			String qName, Attributes attributes) {
		// Matches on localName only, with no qName fallback, so the parser must supply local
		// names.
		if(localName.equals(TAG_PFMR)) {
			currentPerson = new UserProfile();
			currentPerson.setId(attributes.getValue("id"));
			// The profile image comes from the img attribute of pfmr, not from an img element.
			currentPerson.setProfileImageUrl(attributes.getValue(TAG_IMG));
		} else if(localName.equals(TAG_PHTS)) {
			inPhotos = true;
		} else if(localName.equals(TAG_PHT)) {
			Photo photo = new Photo();
			photo.setImageUrl(attributes.getValue(TAG_IMG));
			photo.setCopyright(attributes.getValue("cpyrt"));
			// Photos are appended in document order, so a later cap caption goes to the most
			// recent one.
			photos.add(photo);
		} else if(localName.equals(TAG_RLTNSAPDX)) {
			inFilmography = true;
		} else if(localName.equals(TAG_MV)) {
			// The meaning of mv depends on the section. In the appendix it is a full record whose
			// poster is stored through setTheater. Inside a filmography entry it is an id-only
			// stub on the current credit. Anywhere else it is ignored.
			if(inFilmography) {
				currentMovie = new Movie2();
				currentMovie.setMovieId(attributes.getValue("id"));
				
				Photo photo = new Photo();
				photo.setImageUrl(attributes.getValue("pstr"));
				currentMovie.setTheater(photo);
				
				moviesById.put(currentMovie.getMovieId(), currentMovie);
			} else if(inFilmographyEntry) { // this is actually a partial movie - maybe should make another field for this
				Movie2 movie = new Movie2();
				movie.setMovieId(attributes.getValue("id"));
				currentCredit.setMovie(movie);
			}
		} else if(localName.equals(TAG_FGPHY)) {
			inFilmographyEntry = true;
		} else if(localName.equals(TAG_FGPHYENT)) {
			// A fresh credit for each entry; chnm, rl and mv fill it until the entry closes and it
			// joins credits.
			currentCredit = new MovieReviewSummary();
		} else if(localName.equals(TAG_VDOS)) {
			inVideos = true;
		} else if(localName.equals(TAG_VDO)) {
			currentVideo = new VideoContent();
			currentVideo.setSourceId(attributes.getValue("srcid"));
			currentVideo.setProviderId(attributes.getValue("prvid"));
			try {
				// Runtime is read in seconds. A missing attribute also throws
				// NumberFormatException from parseInt, so the runtime simply stays unset.
				currentVideo.setRuntimeSeconds(Integer.parseInt(attributes.getValue("rntm")));
			} catch(NumberFormatException e) {
				// nothing to do here
			}
			currentVideo.setContentType(GeneralUtils.parseVideoType(attributes.getValue("typ")));
			videos.add(currentVideo);
		} else if(localName.equals(TAG_IMG) && currentPerson != null && inVideos) {
			Photo photo = new Photo();
			photo.setImageUrl(attributes.getValue("href"));
			currentVideo.setExtra(photo);
		}
	}

	@Override
	public void endElement (String uri, String localName, String qName)
	{
		if(localName.equals(TAG_NM)) {
			if(currentPerson != null) {
				currentPerson.setName(text);
			}
		} else if(localName.equals(TAG_BIO)) { // use PostalCode for bio for this one 
			if(currentPerson != null) {
				currentPerson.setPostalCode(text);
			}
		} else if(localName.equals(TAG_BDT)) {
			if(currentPerson != null) {
				try {
					// Month/day/year parsing; text that cannot be parsed leaves the date unset.
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					currentPerson.setStartDate(sdf.parse(text));
				} catch (ParseException e) {
					// nothing to do here
				}
			}
		} else if(localName.equals(TAG_DDT)) {
			if(currentPerson != null) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					currentPerson.setEndDate(sdf.parse(text));
				} catch (ParseException e) {
					// nothing to do here
				}
			}
		} else if(localName.equals(TAG_BPL)) { // use phone for location
			if(currentPerson != null) {
				currentPerson.setPhone(text);
			}
		} else if(localName.equals(TAG_CAP)) {
			if(currentPerson != null) {
				// A caption goes to the last photo while in photos, otherwise to the current video
				// while in videos, and is dropped elsewhere.
				if(inPhotos) {
					((Photo)photos.get(photos.size()-1)).setCaption(text); // set caption for the latest photo seen
				} else if(inVideos) {
					currentVideo.setCaption(text);
				}
			}
		} else if(localName.equals(TAG_TTL)) {
			// currentMovie is the last appendix mv and is never cleared, so ttl and rldt always
			// land on that record.
			if(currentMovie != null) {
				currentMovie.setTitle(text);
			}
		}  else if(localName.equals(TAG_RLDT)) { 
			if(currentMovie != null) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					currentMovie.setReleaseDate(sdf.parse(text));
				} catch (ParseException e) {
					// nothing to do here
				}
			}
		} else if(localName.equals(TAG_CHNM)) { // use title for character name
			// The credit's title holds the character name.
			currentCredit.setTitle(this.text);
		} else if(localName.equals(TAG_RL)) { // character roles are put in reviews 
			// The roles list is created on the first rl, and each later rl appends, so several
			// roles keep their order.
			if(currentCredit.getReviews() == null) {
				currentCredit.setReviews(new ArrayList());
			}
			currentCredit.getReviews().add(text);
		} else if(localName.equals(TAG_FGPHYENT)) {
			credits.add(currentCredit);
		} else if(localName.equals(TAG_OCC)) {
			// Occupation text is gathered here and attached when occs closes.
			occupations.add(text);
		} else if(localName.equals(TAG_FGPHY)) { // end of filmography
			inFilmographyEntry = false;
			// Credits must be on the person before the appendix closes, otherwise
			// linkMoviesToCredits finds no ratings and links nothing.
			currentPerson.setRatings(credits);
		} else if(localName.equals(TAG_PHTS)) { // end of photos
			inPhotos = false;
			currentPerson.setReviews(photos);
		} else if(localName.equals(TAG_VDOS)) { // end of videos
			inVideos = false;
			currentPerson.setComments(videos);
		} else if(localName.equals(TAG_OCCS)) { 
			currentPerson.setFavorites(occupations);
		} else if(localName.equals(TAG_PFMR)) {
			// The profile is published here, but sections that close later still change the same
			// object.
			results.put(TAG_PFMR, currentPerson);
		} else if(localName.equals(TAG_RLTNSAPDX)) { // end of appendix
			// Full records replace the stubs, and only then does the appendix flag clear.
			linkMoviesToCredits();
			inFilmography = false;
		}
		text = "";
	}

	// replaces the partial movies of the credits with the full records from the appendix, where present
	private void linkMoviesToCredits() {
		if(currentPerson != null && currentPerson.getRatings() != null) {
			// The cast relies on ratings holding only the credits list built above.
			for(MovieReviewSummary credit : (ArrayList<MovieReviewSummary>)currentPerson.getRatings()) {
				if(credit.getMovie() != null) {
					// A stub with no appendix record of the same id keeps its id-only movie.
					Movie2 movie = (Movie2) moviesById.get(credit.getMovie().getMovieId());
					if(movie != null) {
						credit.setMovie(movie);
					}
				}
			}
		}
	}

}
