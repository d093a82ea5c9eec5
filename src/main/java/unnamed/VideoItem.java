/*
 * A serializable video item with title, description, thumbnail, URL, publish date, display kind,
 * rank, an index within its parent node and a Movie2 category. VideoNode stores these as children
 * and finds them by index.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

public class VideoItem implements Serializable {

  /**
   * A fixed serial version keeps serialized items readable as long as this value stays the same.
   */
  private static final long serialVersionUID = 7380398937037117628L;
  private VideoContent credits;
  private String title;
  private DisplayType kind;
  private String description;
  private String thumbnail;
  private String url;
  private Date publishedDate;
  private int rank;
  /**
   * The value VideoNode matches on: findChildByIndex compares it to the requested index, and the
   * playback helpers pick the child whose index is 1.
   */
  private int index;
  private Movie2 category;

  public DisplayType getKind() {
    return kind;
  }

  public void setKind(DisplayType kind) {
    this.kind = kind;
  }

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public VideoContent getCredits() {
    return credits;
  }

  public void setCredits(VideoContent credits) {
    this.credits = credits;
  }

  public Date getPublishedDate() {
    return publishedDate;
  }

  public void setPublishedDate(Date publishedDate) {
    this.publishedDate = publishedDate;
  }

  /**
   * Starts at 1 and folds in three parts in order: h = hashOf(title, 0) + 24*1, then h =
   * hashOf(credits hash, 1) + 84*h, then h = hashOf(category hash, 1) + 67*h. Because
   * credits.hashCode() and category.hashCode() are called directly, both must be set or a
   * NullPointerException follows.
   */
  public int hashCode() {
    int hashCode = 1;
    hashCode = GeneralUtils.hashOf(title, 0) + 24 * hashCode;
    hashCode = GeneralUtils.hashOf(Integer.valueOf(credits.hashCode()), 1) + 84 * hashCode;
    hashCode = GeneralUtils.hashOf(Integer.valueOf(category.hashCode()), 1) + 67 * hashCode;

    return hashCode;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public Movie2 getCategory() {
    return category;
  }

  public void setCategory(Movie2 category) {
    this.category = category;
  }
}
