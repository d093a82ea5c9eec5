package unnamed;

/**
 * Results callback.
 *
 */
public interface ResultListener
{
    void onResult(Result result);
}
