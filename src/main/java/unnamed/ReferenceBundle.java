/*
 * Bundles a Movie2 category, a PagedResults promo and Customer metadata into one BaseItem, so a
 * single result can carry all three plus an error.
 */
package unnamed;

public class ReferenceBundle extends BaseItem
{
  protected Movie2 category;
  protected PagedResults promo;
  protected Customer metadata;

  public Movie2 getCategory()
  {
    return this.category;
  }

  public void setCategory(Movie2 category)
  {
    this.category = category;
  }

  public PagedResults getPromo()
  {
    return this.promo;
  }

  public void setPromo(PagedResults promo)
  {
    this.promo = promo;
  }

  public Customer getMetadata()
  {
    return this.metadata;
  }

  public void setMetadata(Customer metadata)
  {
    this.metadata = metadata;
  }
}
