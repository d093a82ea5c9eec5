package unnamed;

import android.content.Context;

/**
 * Creates PlainDatabaseAdapter stores from the context, salt and key.
 */
public class PlainDatabaseFactory implements DataStoreFactory {
    @Override
    public DataStore createStore(final Context context, final byte[] saltValue, final byte[] keyValue, final String idSuffix) {
        return new PlainDatabaseAdapter(context, saltValue, keyValue);
    }
}
