/*
 * Read-only view of a movie's display text, poster URL and its integer rating, year and id.
 */
package unnamed;

public interface MovieItem {
	CharSequence getTitle();
	CharSequence getSubtitle();
	String getPosterUrl();
	int getRating();
	int getYear();
	int getId();
}
