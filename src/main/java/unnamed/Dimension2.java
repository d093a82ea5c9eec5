/*
 * Chooses which size table ImageManager.closestDimension searches: widths or heights.
 */
package unnamed;

public enum Dimension2
{
	Width, Height
}
