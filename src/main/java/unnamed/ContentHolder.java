package unnamed;

/**
 * Holds one content item (a PagedReviewList for the review history), null until setContent stores the given reference.
 */
public class ContentHolder<T> extends BaseItem
{
  protected T content;

  public T getContent()
  {
    return this.content;
  }

  public void setContent(T items)
  {
    this.content = items;
  }
}
