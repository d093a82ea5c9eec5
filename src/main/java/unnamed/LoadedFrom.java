/*
 * Tells listeners where a bitmap came from; NONE marks a null URL.
 */
package unnamed;

public enum LoadedFrom
{
  MEMORY,
  DISK,
  DOWNLOAD,
  NONE
}
