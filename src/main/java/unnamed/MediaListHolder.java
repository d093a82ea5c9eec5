/*
 * Keeps an items list and a featured list as given, with no copying; either is null until set.
 */
package unnamed;

import java.util.List;

public class MediaListHolder extends BaseItem
{
  protected List items;
  protected List featured;

  public List getItems()
  {
    return this.items;
  }

  public void setItems(List items)
  {
    this.items = items;
  }

  public void setFeatured(List featured)
  {
    this.featured = featured;
  }

  public List getFeatured()
  {
    return this.featured;
  }
}
