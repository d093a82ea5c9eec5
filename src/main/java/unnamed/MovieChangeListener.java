/*
 * Callback that receives a changed movie as a Movie2.
 */
package unnamed;

public interface MovieChangeListener {
    public void onMovieChanged(Movie2 theater);
}
