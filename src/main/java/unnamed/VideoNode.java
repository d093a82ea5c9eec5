/*
 * Represents a gallery or series of video items: descriptive fields plus an ordered list of
 * VideoItem children. Subclasses set type in their constructors, and a plain VideoNode leaves it
 * null. The playback helpers scan the children for the one whose index is 1, falling back to the
 * node's URL for the thumbnail and to an empty string for the description.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class VideoNode {
  private String title;
  private DisplayType kind;
  private String description;
  private String thumbnail;
  private String url;
  private String code;
  private String label;
  private int rank;
  private Date createdDate;
  /**
   * Created with the object and never replaced, since there is no setter; getChildren returns this
   * list itself, so adding to it has the same effect as addChild.
   */
  private List children = new ArrayList();
  protected VideoType type;

  public java.util.List getChildren() {
    return children;
  }

  public int getChildCount() {
    return children.size();
  }

  /**
   * Returns null regardless of the children; reach a child through getChild or findChildByIndex.
   */
  public VideoItem getPrimaryChild() {
    return null;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public VideoType getType() {
    return type;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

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

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Date getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  public void addChild(VideoItem item) {
    children.add(item);
  }

  /**
   * Takes a position in the list, not the item's index field; a position outside the list throws
   * IndexOutOfBoundsException.
   */
  public VideoItem getChild(int child) {
    return (VideoItem)children.get(child);
  }

  /**
   * Scans every child without stopping, so with duplicate indexes the last match wins, and it
   * returns null when nothing matches. For example, with children whose indexes are 1, 2 and 2,
   * asking for 2 returns the third child.
   */
  public VideoItem findChildByIndex(int index) {
    VideoItem item = null;
    for (Iterator iterator = children.iterator(); iterator.hasNext();) {
      VideoItem vi = (VideoItem) iterator.next();
      if (index == vi.getIndex())
      {
        item = vi;
      }
    }

    return item;
  }

  public String getPlaybackThumbnail() {
    // The node's URL, not its own thumbnail, is the fallback when no child has index 1.
    String thumbnailToUse = getUrl();

    if (children != null)
    {
      for (Iterator iterator = children.iterator(); iterator.hasNext();) {
        VideoItem item = (VideoItem) iterator.next();
        if (item.getIndex() == 1)
        {
          thumbnailToUse = item.getThumbnail();
          // Stops at the first child with index 1, unlike findChildByIndex, which keeps the last
          // match.
          break;
        }
      }
    }
    return thumbnailToUse;
  }

  public String getPlaybackDescription() {
    if (children != null)
    {
      for (Iterator iterator = children.iterator(); iterator.hasNext();) {
        VideoItem item = (VideoItem) iterator.next();
        if (item.getIndex() == 1)
        {
          return item.getDescription();
        }
      }
    }
    // Returns an empty string rather than null when no child has index 1.
    return "";
  }
}
