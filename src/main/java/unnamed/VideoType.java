/*
 * The node types a VideoNode can carry; GalleryNode and SeriesNode set them.
 */
package unnamed;

public enum VideoType {
  VideoGallery,
  VideoSeries
}
