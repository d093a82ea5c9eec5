package unnamed;

/**
 * Represents the type of theater selection for user theater selection
 */
public enum TheaterScope {
    /**
     * TheaterFilter stores one of these as its type, beside a Theater.
     */
    ALL_NEARBY_THEATERS,
    NO_FAVORITE_THEATERS,
    INDIVIDUAL_THEATER,
    INDIVIDUAL_THEATER_NO_HISTORY
}
