/*
 * A VideoNode whose constructor fixes its type to VideoGallery.
 */
package unnamed;

public class GalleryNode extends VideoNode {
  public GalleryNode() {
    type = VideoType.VideoGallery;
  }
}
