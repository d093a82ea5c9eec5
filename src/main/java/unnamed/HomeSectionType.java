/*
 * Names three section kinds. Enum constants serialize by name, so renaming one breaks stored
 * values but reordering does not.
 */
package unnamed;

import java.io.Serializable;

public enum HomeSectionType implements Serializable {
	MOVIE_REVIEW, UPCOMING_SHOWTIME, MY_MOVIE_IN_THEATERS;
}
