/*
 * Decides whether a Movie2 passes optional rating, genre and format filters. The constructor
 * stores each non-empty criterion as its own EnumSet copy and each empty one as null. matches runs
 * the three static checks, each of which treats an empty criterion as no filter, and ANDs them.
 * accept is the ItemFilter entry point and casts its argument to Movie2.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

/**
 * MovieFilter defines a predicate based on a movie's format, genre and
 * rating. The filter predicate returns true only if the movie matches all
 * of the criteria specified in the constructor; an empty criterion matches
 * every movie.
 */
public class MovieFilter implements ItemFilter
{
    private static final String TAG = "MovieFilter";

    private final Set ratings;
    private final Set genres;
    private final Set formats;

    public MovieFilter(Set ratings, Set genres, Set formats)
    {
        // EnumSet.copyOf on a Set needs at least one element unless the Set is already an EnumSet,
        // hence the empty check. The copy keeps later changes to the caller's sets out of the
        // filter.
        this.ratings = GeneralUtils.isEmpty(ratings) ? null : EnumSet.copyOf(ratings);
        this.genres = GeneralUtils.isEmpty(genres) ? null : EnumSet.copyOf(genres);
        this.formats = GeneralUtils.isEmpty(formats) ? null : EnumSet.copyOf(formats);
    }

    public boolean matches(Movie2 movie)
    {
        Log2.log( TAG, "Testing movie: " + movie.getTitle() );
        // All three checks run before combining, so each logs its value even when an earlier one
        // fails.
        boolean genreMatch =  matchesGenre(movie.getGenre(), genres);
        boolean ratingMatch =  matchesRating(movie.getMpaaRating(), ratings);
        boolean formatMatch =  matchesFormat(movie.getFormat(), formats);
        
        return genreMatch && ratingMatch && formatMatch;
    }

    public static boolean matchesGenre(String genre, Set allowed)
    {
        Log2.log( TAG, "Genre: " + genre );
        boolean isMatch;
        if (GeneralUtils.isEmpty(allowed))
        {
            //no filtering
            isMatch = true;
        }
        else if (GeneralUtils.isEmpty(genre))
        {
            isMatch = false;
        }
        else
        {
            // Example: genre "Suspense/Horror" with allowed {HORROR} yields {HORROR, SUSPENSE},
            // which contains HORROR, so it matches.
            Set genreSet = Genre.genresFor(genre);
            isMatch = false;
            for (Iterator i = allowed.iterator(); i.hasNext();)
            {
                Genre g = (Genre) i.next();
                if (genreSet.contains(g))
                {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }

    public static boolean matchesRating(String rating, Set allowed)
    {
        Log2.log( TAG, "Rating: " + rating );
        if (GeneralUtils.isEmpty(allowed))
        {
            return true;
        }
        if (GeneralUtils.isEmpty(rating))
        {
            return false;
        }
        
        
        
        // fromLabel returns null for strings outside its table, and an EnumSet answers false for
        // contains(null), so such ratings fail.
        return allowed.contains(Rating.fromLabel(rating));
    }

    public static boolean matchesFormat(String format, Set allowed)
    {
        Log2.log( TAG, "Format: " + format );
        boolean isMatch;
        if (GeneralUtils.isEmpty(allowed))
        {
            //no filtering
            isMatch = true;
        }
        else if (GeneralUtils.isEmpty(format))
        {
            isMatch = false;
        }
        else
        {
            // Example: "IMAX 3D" yields {IMAX, THREE_D} and matches an allowed set of {THREE_D}.
            // An unknown string yields an empty set and fails.
            Set formatSet = MovieFormat.formatsFor(format);
            isMatch = false;
            for (Iterator i = allowed.iterator(); i.hasNext();)
            {
                MovieFormat t = (MovieFormat) i.next();
                if (formatSet.contains(t))
                {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }

	@Override
	public boolean accept( Object object ) {
		Movie2 detail = (Movie2) object;
        return matches(detail);
	}


}
