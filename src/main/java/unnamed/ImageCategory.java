/*
 * Gives each image category a maximum age in milliseconds, two size limits, and the cache
 * subfolder that getCacheFile joins to the cache root.
 */
package unnamed;

public enum ImageCategory
{
  /**
   * The final 1000L makes the thirty-day product of 2,592,000,000 a long, since that value exceeds
   * the int maximum.
   */
  POSTER(30 * 24 * 60 * 60 * 1000L, 2 * 1024 * 1024,
      1024 * 1024, "posters/"),
  PHOTO(15 * 60 * 1000L, 4 * 1024 * 1024,
      2 * 1024 * 1024, "photos/");

  private long maxAgeMs;
  private int memoryLimit;
  private int diskLimit;
  private String directory;

  private ImageCategory(long maxAgeMs, int memoryLimit, int diskLimit,
      String directory)
  {
    this.maxAgeMs = maxAgeMs;
    this.memoryLimit = memoryLimit;
    this.diskLimit = diskLimit;
    this.directory = directory;
  }

  public long getMaxAgeMs()
  {
    return maxAgeMs;
  }

  public int getMemoryLimit()
  {
    return memoryLimit;
  }

  public int getDiskLimit()
  {
    return diskLimit;
  }

  public String getDirectory()
  {
    return directory;
  }
}
