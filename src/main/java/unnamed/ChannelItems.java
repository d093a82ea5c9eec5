/*
 * Groups an Order channel with two lists, items and related, each stored and returned by
 * reference. Both stay null until set, and errors travel through BaseItem's extras.
 */
package unnamed;

import java.util.List;

public class ChannelItems extends BaseItem
{
  protected Order channel;
  protected List items;
  protected List related;

  public Order getChannel()
  {
    return this.channel;
  }

  public void setChannel(Order channel)
  {
    this.channel = channel;
  }

  public List getItems()
  {
    return this.items;
  }

  public void setItems(List items)
  {
    this.items = items;
  }

  public List getRelated()
  {
    return this.related;
  }

  public void setRelated(List related)
  {
    this.related = related;
  }
}
