/*
 * Runnable that empties the owner's in-memory bitmap caches when run.
 */
package unnamed;

class CacheClearTask implements Runnable
{
  final ImageDownloader owner;
  
  CacheClearTask(ImageDownloader owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    owner.clearCache();
  }
}
