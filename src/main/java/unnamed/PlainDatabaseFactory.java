package unnamed;

import android.content.Context;

/**
 * Creates RegalDatabaseAdapter stores from the context, salt and key.
 */
public class PlainDatabaseFactory implements DataStoreFactory {
    @Override
    public DataStore createStore(final Context context, final byte[] saltValue, final byte[] keyValue, final String idSuffix) {
        return new RegalDatabaseAdapter(context, saltValue, keyValue);
    }
}
