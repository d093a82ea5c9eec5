/*
 * Receives the movie whose poster frame was tapped in the poster grid.
 */
package unnamed;

public interface PosterSelectListener
{

	public abstract void onPosterClicked(Movie2 movie);
}
