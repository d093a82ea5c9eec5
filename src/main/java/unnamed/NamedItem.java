/*
 * A BaseItem with a name given at construction and an optional description that stays null until
 * set.
 */
package unnamed;

public class NamedItem extends BaseItem {
  private String name;
  private String description;

  public NamedItem(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
