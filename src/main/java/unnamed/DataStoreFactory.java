/*
 * Creates a DataStore for a context from the given salt, IV and password.
 */
package unnamed;

import android.content.Context;

public interface DataStoreFactory {
    DataStore createStore(Context context, byte[] salt, byte[] iv, String password);
}
