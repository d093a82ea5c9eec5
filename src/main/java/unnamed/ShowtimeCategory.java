/*
 * Search categories, each with a lowercase label that toString returns and fromLabel matches.
 */
package unnamed;

import java.util.EnumSet;

public  enum ShowtimeCategory {
    ALL("all"), MOVIES("movies"), THEATERS("theaters"), PEOPLE("people"), EVENTS("events"),
    ARTICLES("articles"), VIDEO("video");

    private String label;

    ShowtimeCategory(String label) { this.label = label; }

    @Override
    public String toString() { return label; }

    /**
     * Matches the label exactly and with case; unknown or null text returns null. Example:
     * "movies" gives MOVIES, "Movies" gives null.
     */
    public static ShowtimeCategory fromLabel(String text) {
        ShowtimeCategory result = null;

        for (ShowtimeCategory c: EnumSet.allOf(ShowtimeCategory.class)) {
            if (c.toString().equals(text))
                result = c;
        }

        return result;
    }
}
