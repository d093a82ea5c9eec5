/*
 * Enumerates the kinds of cached content; CacheEntry.getTtlMillis switches on these constants to
 * pick how long an entry stays fresh, and constants with no case there get the 15-minute default.
 */
package unnamed;

public enum CacheType
{
	Unknown,
	NoCache,
	MaxCache,
	Amenity,
	BusinessDate,
	KeyedBusinessDate,
	BrabelioFive,
	FlickTweets,
	Image,
	InstallReferrer,
	Location,
	MovieContentLists,
	MovieDetails,
	MovieFanReviews,
	MovieFanReviewHistory,
	MovieFanReviewUpdate,
	MovieSearch,
	MoviesNearLocation,
	OrderHistory,
	PeformancesByMovie,
	TicketingPeformancesByMovie,
	PerformancesByTheater,
	PeformancesNearLocation,
	PeformancesByTheaterList,
	TheaterDetails,
	TheaterFavorites,
	TheatersNearLocation,
	UniversalSearch,
	Video,
	BrabelioFivePoster,
	TicketingTheatersNearLocation,
	MyMoviesList,
	RewardsLookup,
	Performer,
	VideoCollection,
	PeformancesNearLocationForClosestTheaters,
	RegalAccountLookup,
	BulkDataStream;
}
