/*
 * Sixteen zone aliases that match TimeZoneId constant for constant, in the same order.
 */
package unnamed;

/**
 * Time zone aliases.
 */
public enum TimeZoneAlias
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
