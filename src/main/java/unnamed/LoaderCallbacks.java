/*
 * Callbacks for creating a Loader by id, receiving its finished data, and its reset.
 */
package unnamed;

import android.os.Bundle;

public interface LoaderCallbacks {
    public Loader onCreateLoader(int id, Bundle args);

    public void onLoadFinished(Loader loader, Object data);

    public void onLoaderReset(Loader loader);
}
