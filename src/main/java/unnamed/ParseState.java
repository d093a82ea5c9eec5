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
    public Post sink;
    public Helpfulness helpfulness;
    public Review review;
    public ReviewEntry reviewEntry;
    public Customer customer;
    public PagedReviewList pagedReviewList;
    public Movie movie;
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
