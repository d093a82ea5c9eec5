/*
 * Pairs any BaseItem with a public selected flag, which starts false.
 */
package unnamed;

public class FlaggedItem
{
  public boolean selected;
  public BaseItem item;
}
