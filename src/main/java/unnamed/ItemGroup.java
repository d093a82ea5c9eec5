/*
 * Groups a list of items under a Movie2 category, alongside a separately stored count.
 */
package unnamed;

import java.util.List;

public class ItemGroup extends BaseItem {
  protected List items;
  protected Movie2 category;
  /**
   * Set on its own and never derived from items, so it need not equal the list's size.
   */
  private int count;

  public List getItems() {
    return items;
  }

  public void setItems(List item) {
    items = item;
  }

  public Movie2 getCategory() {
    return category;
  }

  public void setCategory(Movie2 category) {
    this.category = category;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return this.count;
  }

  /**
   * True when there are no items, including when none were set.
   */
  public boolean isEmpty() {
    return GeneralUtils.isEmpty(this.items);
  }
}
