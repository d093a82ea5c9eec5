package unnamed;

/**
 * Use represent a price line entry type. 
 *
 * 
 */
public enum PriceLineType {

	/**
	 * Ordinals follow declaration order, so new types go at the end wherever ordinals are stored.
	 */
	Unknown,
	LineItem,
	Total,
	GrandTotal;
}
