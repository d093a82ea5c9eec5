/*
 * Pairs a text label with a list of entries. Both are null until set, and errors travel through
 * BaseItem's extras.
 */
package unnamed;

import java.util.List;

public class LabeledList extends BaseItem {
  protected String label;
  protected List entries;

  public List getEntries() {
    return entries;
  }

  public void setEntries(List entries) {
    this.entries = entries;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
