/*
 * Enumerates the four content kinds a VideoQuery can select.
 */
package unnamed;

public enum ContentType {
  VideoGallery,
  VideoSeries,
  Episode,
  VideoClip
}
