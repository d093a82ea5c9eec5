/*
 * Callback implemented by the hosting activity; ShowtimesListener calls it with each non-null
 * movie taken from a loaded performance list.
 */
package unnamed;

public interface MovieSelectionListener {
	void onMovieLoaded(Movie2 movie);
	
}
