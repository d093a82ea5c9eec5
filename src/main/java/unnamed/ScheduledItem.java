/*
 * Ties a date and Customer metadata to a PagedList schedule. The fields start null and are
 * returned as stored, with errors carried through BaseItem's extras.
 */
package unnamed;

import java.util.Date;

public class ScheduledItem extends BaseItem {
  protected Date date;
  protected Customer metadata;
  protected PagedList schedule;

  public PagedList getSchedule() {
    return schedule;
  }

  public void setSchedule(PagedList schedule) {
    this.schedule = schedule;
  }

  public Customer getMetadata() {
    return metadata;
  }

  public void setMetadata(Customer metadata) {
    this.metadata = metadata;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }
}
