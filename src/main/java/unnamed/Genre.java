/*
 * Turns a comma-separated genre string from movie data into a set of Genre constants. A fixed
 * table, built once when the enum loads, maps each recognised source string to one or two
 * constants. genresFor splits the input, looks up each trimmed piece and unions the hits. Pieces
 * not in the table add nothing.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public enum Genre implements Labeled2
{
    ACTION("Action"),
    ARTHOUSE("Art House"),
    COMEDY("Comedy"),
    CONCERT("Concert/Special Events"),
    DRAMA("Drama"),
    FAMILY("Family"),
    HORROR("Horror"),
    SUSPENSE("Suspense"),
    SCIFI("Scifi");
    
    /**
     * Keys are source strings, not the constants' own labels, so lookups succeed only for the
     * exact strings put here. The map is read-only after the static block.
     */
    private static final Map genresByLabel;
    static {
        Map genreMap = CollectionUtils.newHashMap();
        genreMap.put("Action/Adventure", EnumSet.of(ACTION));
        genreMap.put("Concert/Special Events", EnumSet.of(CONCERT));
        genreMap.put("Epic", EnumSet.of(ACTION));
        genreMap.put("Spy Film", EnumSet.of(ACTION));
        genreMap.put("Drama Action/Adventure", EnumSet.of(ACTION, DRAMA));

        genreMap.put("Avant-garde/Experimental", EnumSet.of(ARTHOUSE));
        genreMap.put("Art House/Foreign", EnumSet.of(ARTHOUSE));

        genreMap.put("Comedy", EnumSet.of(COMEDY));
        genreMap.put("Romance comedy", EnumSet.of(COMEDY));

        genreMap.put("Drama", EnumSet.of(DRAMA));

        genreMap.put("Family", EnumSet.of(FAMILY));
        genreMap.put("Kids/Family", EnumSet.of(FAMILY));

        genreMap.put("Suspense/Horror", EnumSet.of(HORROR, SUSPENSE));
        genreMap.put("Horror", EnumSet.of(HORROR));

        genreMap.put("Suspense", EnumSet.of(SUSPENSE));
        genreMap.put("Thriller", EnumSet.of(SUSPENSE));
        genreMap.put("Suspense/Thriller", EnumSet.of(SUSPENSE));
        genreMap.put("Suspense/Thriller Drama", EnumSet.of(SUSPENSE, DRAMA));

        genreMap.put("Sci-Fi/Fantasy", EnumSet.of(SCIFI));
        genresByLabel = Collections.unmodifiableMap(genreMap);
    }

    private String label;

    Genre(String label)
    {
        this.label = label;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    /**
     * genreString must not be null, as split is called on it directly. Example: "Suspense/Horror,
     * Comedy" splits into two pieces, trimmed to "Suspense/Horror" and "Comedy", giving HORROR,
     * SUSPENSE and COMEDY.
     */
    public static Set genresFor(String genreString)
    {
    	Log2.log("MovieFilter", "genreString = "  + genreString );
        Set genres = CollectionUtils.newHashSet();
        String[] labels = genreString.split(",");
        for (int i = 0; i < labels.length; i++)
        {
            String genreItem = GeneralUtils.trimToEmpty(labels[i]);
            Log2.log("MovieFilter", "genreItem = "  + genreItem );
            Set genreSet = (Set) genresByLabel.get(genreItem);
            if (!GeneralUtils.isEmpty(genreSet))
            {
                genres.addAll((Collection) genresByLabel.get(genreItem));
            }
        }
        // The empty check keeps EnumSet.copyOf from getting an empty collection, which it rejects
        // unless that collection is itself an EnumSet. Callers get a read-only set either way.
        return GeneralUtils.isEmpty(genres) ?
            Collections.emptySet() :
            Collections.unmodifiableSet(EnumSet.copyOf(genres));
    }
}
