/*
 * Callback contract receiving a Movie2 together with the MovieManager2 to use.
 */
package unnamed;

public interface OrderDetailsListener
{
    void loadMovie(Movie2 order, MovieManager2 dataAccess );
}
