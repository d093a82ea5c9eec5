/*
 * Holds a title plus an Order channel and Ticket album for one entry, with BaseItem's shared
 * extras and error slot and its lazily created properties map.
 */
package unnamed;

public class ChannelEntry extends BaseItem
{
  protected String title;
  protected Order channel;
  protected Ticket album;

  public Order getChannel()
  {
    return this.channel;
  }

  public void setChannel(Order channel)
  {
    this.channel = channel;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public Ticket getAlbum()
  {
    return this.album;
  }

  public void setAlbum(Ticket album)
  {
    this.album = album;
  }
}
