/*
 * Two image kinds; ImageRequest picks cache settings from these.
 */
package unnamed;

public enum ImageType {
	MOVIE_POSTER, PHOTO;
}
