package unnamed;

/**
 * Holds one PagedReviewList, null until setContent stores the given reference.
 */
public class ContentHolder extends BaseItem
{
  protected PagedReviewList content;

  public PagedReviewList getContent()
  {
    return this.content;
  }

  public void setContent(PagedReviewList items)
  {
    this.content = items;
  }
}
