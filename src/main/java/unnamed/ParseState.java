package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

/**
 * Mutable state shared by all tag handlers while one document is parsed; handlers read and set the
 * public fields directly.
 */
public class ParseState {
    public static final String PREFIX = "frhp";

    /**
     * Results stored under ResponseKeys names, for example SENTIMENT_SCORE and VIDEO.
     */
    private Hashtable values = new Hashtable();

    /**
     * Starts empty, so a handler reading text before any setText gets "" rather than null.
     */
    private String text = "";
    /**
     * Null until setAttributes is called.
     */
    private Attributes attributes;

    public UserProfile profile;
    /**
     * The appcngxml key that the following string, int and bool values are stored under.
     */
    public String sink;
    /**
     * The tweet that the tweet text, id and date actions fill.
     */
    public Post post;
    public Helpfulness helpfulness;
    public Review review;
    public ReviewEntry reviewEntry;
    public Customer customer;
    public PagedReviewList pagedReviewList;
    public Movie2 movie;
    /**
     * The result key of the open section (cs, css, ff, npgbp, mssr, spnsrshp); "" when none is open.
     */
    public String currentKey = "";
    /**
     * The movies of the open list, published under currentKey when the section or list ends.
     */
    public ArrayList listItems;
    /**
     * True between the appcngxml start and end, while its values go to AppConfig.
     */
    public boolean active = false;
    public ArrayList sponsorships;
    /**
     * The open sponsorship, which takes the next movie that ends.
     */
    public Movie sponsorshipMovie;
    /**
     * True inside fnrtg.
     */
    public boolean capturing = false;
    /**
     * The last lbl text, given to now-playing movies as their top-ten label.
     */
    public String topTenLabel;
    /**
     * The last spnsrlbl text, given to sponsored movies.
     */
    public String textValue;
    public UserProfile currentItem;
    public VideoContent currentVideo;
    public Movie2 firstMovie;
    public Movie2 secondMovie;
    public Movie2 thirdMovie;
    public Photo photo;

    public ArrayList listOne;
    public ArrayList listTwo;
    public ArrayList listThree;
    public ArrayList listFour;
    public ArrayList listFive;
    public ArrayList listSix;
    public ArrayList listSeven;
    public ArrayList listEight;
    /**
     * Null until a list-create action runs; the video add action skips the list while null.
     */
    public ArrayList items;

    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;
    public boolean flagFour = false;

    public String stringOne;
    public String stringTwo;
    public String stringThree;
    public String stringFour;
    public String stringFive = "";

    public Hashtable getValues() {
        return this.values;
    }

    public void setValues(Hashtable vals) {
        this.values = vals;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttributes(Attributes atts) {
        this.attributes = atts;
    }

    public String getText() {
        return text;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
