/*
 * Creates TicketDatabaseAdapter stores from the context, salt and key for DataStoreFactory
 * callers.
 */
package unnamed;

import android.content.Context;

public class TicketDatabaseFactory implements DataStoreFactory {
    @Override
    public DataStore createStore(final Context context, final byte[] saltValue, final byte[] keyValue, final String encoding) {
        return new TicketDatabaseAdapter(context, saltValue, keyValue);
    }
}
