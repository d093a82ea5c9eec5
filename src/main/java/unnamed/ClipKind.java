/*
 * Enumerates eight clip categories, with Unknown as the first constant.
 */
package unnamed;

public enum ClipKind {
  Unknown,
  Trailer,
  Interview,
  EPK_Footage,
  Soundbite,
  Scene,
  News,
  Video
}
