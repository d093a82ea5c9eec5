/*
 * Picks which step table findClosestSize searches: widths or heights.
 */
package unnamed;

public enum Dimension
{
  WIDTH,
  HEIGHT
}
