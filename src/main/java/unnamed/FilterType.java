package unnamed;

/**
 * Type of filter to display.
 */
public enum FilterType {
    /**
     * Filters by Format.
     */
    FILTER_TYPE_FORMAT,

    /**
     * Filters by Movie Genre.
     */
    FILTER_TYPE_GENRE,

    /**
     * Filters by the Movie ratings.
     */
    FILTER_TYPE_RATING
}
