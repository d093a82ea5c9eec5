/*
 * Lists six rating constants and turns source rating strings into them. fromLabel uses a fixed
 * table whose keys match the labels, except that UNRATED sits under "NR". So any string outside
 * those six keys, "Unrated" included, gives null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public enum Rating implements Labeled2
{
    G("G"),
    PG("PG"),
    PG13("PG-13"),
    R("R"),
    NC17("NC-17"),
    UNRATED("Unrated");
    private static final Map ratingsByLabel;
    static {
        Map ratingMap = CollectionUtils.newHashMap();
        ratingMap.put("G", G);
        ratingMap.put("PG", PG);
        ratingMap.put("PG-13", PG13);
        ratingMap.put("R", R);
        ratingMap.put("NC-17", NC17);
        ratingMap.put("NR", UNRATED);
        ratingsByLabel = Collections.unmodifiableMap(ratingMap);
    }

    private String label;

    Rating(String label)
    {
        this.label = label;
    }

    @Override
    public String getLabel()
    {
        return label;
    }
    
    public static Rating fromLabel(String label){
        return (Rating) ratingsByLabel.get(label);
    }
}
