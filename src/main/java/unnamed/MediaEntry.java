/*
 * Describes one media entry: a title, a caption, Customer metadata, a second extended Customer
 * value, and availability and locked flags. Everything is stored as given, and errors go into
 * BaseItem's extras.
 */
package unnamed;

public class MediaEntry extends BaseItem
{
  protected String title;
  protected Customer metadata;
  protected Customer extendedMetadata;
  /**
   * Both flags start false until their setters run.
   */
  protected boolean available;
  private boolean locked;
  private String caption;

  public Customer getMetadata()
  {
    return this.metadata;
  }

  public void setMetadata(Customer metadata)
  {
    this.metadata = metadata;
  }

  public boolean isAvailable()
  {
    return this.available;
  }

  public void setAvailable(boolean available)
  {
    this.available = available;
  }

  public void setExtendedMetadata(Customer extendedMetadata)
  {
    this.extendedMetadata = extendedMetadata;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setLocked(boolean locked)
  {
    this.locked = locked;
  }

  public boolean isLocked()
  {
    return this.locked;
  }

  public String getCaption()
  {
    return this.caption;
  }

  public void setCaption(String caption)
  {
    this.caption = caption;
  }

  /**
   * Has the same effect as BaseItem's setError: the error lands in extras, so hasError, hasExtras
   * and getExtras all see it.
   */
  public void setError(BaseException error)
  {
    setExtras(error);
  }
}
