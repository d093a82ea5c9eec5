/*
 * Callback contract delivering a PagedResults once results are available.
 */
package unnamed;

/**
 * Results callback.
 *
 */
public interface ResultListener
{
    void onResult(PagedResults result);
}
