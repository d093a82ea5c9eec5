/*
 * Describes a note, title and summary that are valid between a start date and an end date.
 */
package unnamed;

import java.util.Date;

public class TimedEntry
{
  private String title;
  private String summary;
  private String note;
  private Date startDate;
  private Date endDate;

  public TimedEntry(String note, Date startDate, Date endDate, String title, String summary) {
    setNote(note);
    this.startDate = startDate;
    this.endDate = endDate;
    setTitle(title);
    setSummary(summary);
  }

  /**
   * Both bounds are exclusive, so an entry whose start equals the current instant is not current.
   * Both dates must be non-null, because before and after are called on them.
   */
  public boolean isCurrent() {
    Date now = new Date();
    return (startDate.before(now)) && (endDate.after(now));
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }
}
