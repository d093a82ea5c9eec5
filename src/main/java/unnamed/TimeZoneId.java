/*
 * Zone keys that TheaterTimeZone.ofZone maps to fixed hour and minute offsets.
 */
package unnamed;

public enum TimeZoneId
{
	AtlanticOcean,
	Eastern,
	Central,
	Mountain,
	Pacific,
	Alaska, 
	Hawaii,
	Newfoundland,
	U,
	I,	
	PacificOcean,
	PacificOcean4,
	PacificOcean5,
	PacificOcean7,
	Eastern1,
	GMT1,
}
