/*
 * Bare container of public, unsynchronized fields with no logic; every field starts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class DataHolder
{
  public ArrayList items;
  public HashMap lookup;
  public Object primary;
  public Object secondary;
  public HashMap index;
}
