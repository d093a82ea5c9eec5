package unnamed;

/**
 * Defines what kind of listing this is.
 */
public enum ListingType {
	/**
	 * Unknown comes first, so its ordinal() is 0. Reordering changes every ordinal.
	 */
	Unknown,
	OpeningThisWeek,
	TopBoxOffice,
	ComingSoonFeatured,
	NearLocation,
	NearLocationInTheaters,
	NearLocationComingSoon,
	MovieSearchResults,
	PerformanceResults,
	BrabelioFive,
	NowPlayingByPopularity,
	ComingSoonAll;
}
