/*
 * Enumerates how a video node or item is shown: Hero, List or None.
 */
package unnamed;

public enum DisplayType {
  Hero,
  List,
  None
}
