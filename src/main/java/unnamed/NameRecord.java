/*
 * Holds three name parts and an optional alias. The constructor fills the three parts, while alias
 * starts null and can only be set afterwards.
 */
package unnamed;

public class NameRecord extends BaseItem {
  private String primaryName;
  private String secondaryName;
  private String tertiaryName;
  private String alias;

  public String getTertiaryName() {
    return this.tertiaryName;
  }

  public void setTertiaryName(String tertiaryName) {
    this.tertiaryName = tertiaryName;
  }

  /**
   * Arguments map in order to primary, secondary and tertiary; none is checked, so any of them may
   * be null.
   */
  public NameRecord(String primaryName, String secondaryName, String tertiaryName) {
    this.primaryName = primaryName;
    this.secondaryName = secondaryName;
    this.tertiaryName = tertiaryName;
  }

  public String getPrimaryName() {
    return primaryName;
  }

  public void setPrimaryName(String primaryName) {
    this.primaryName = primaryName;
  }

  public String getSecondaryName() {
    return secondaryName;
  }

  public void setSecondaryName(String secondaryName) {
    this.secondaryName = secondaryName;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }
}
