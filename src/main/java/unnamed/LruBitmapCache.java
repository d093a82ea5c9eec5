/*
 * LinkedHashMap that caps its size at ten entries and moves each evicted bitmap into
 * ImageDownloader's shared soft-reference cache, where memory pressure rather than a count decides
 * when the bitmap finally goes.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapCache extends LinkedHashMap
{
  final ImageDownloader owner;
  
  LruBitmapCache(ImageDownloader owner, int initialCapacity, float loadFactor, boolean accessOrder)
  {
    super(initialCapacity, loadFactor, accessOrder);
    this.owner = owner;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry eldest)
  {
    boolean retval = false;
    // Keeps at most 10 entries; the eldest one moves to the soft cache
    if (size() > 10)
    {
      ImageDownloader.softCache.put(eldest.getKey(), new SoftReference(eldest
          .getValue()));
      retval = true;
    }
    return retval;
  }
}
