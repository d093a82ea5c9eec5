/*
 * Wraps a MovieListener so that a resolved location list is saved before it is passed on. When the
 * incoming LabeledList has no extras and at least one entry, its first entry is marked as having a
 * fix, stored through LocationResolver.pushLocation and forwarded. In every other case, the
 * fallback list given at construction is forwarded instead.
 */
package unnamed;

import java.util.List;

public class ResolvedNameCallback implements MovieListener
{

    final LocationResolver resolver;
    private final LabeledList    fallbackResult;
    private final MovieListener  callback;
    private final AppStorageManager    config;

    public ResolvedNameCallback(LocationResolver resolver, MovieListener wrapped, LabeledList fallBackResult, AppStorageManager config)
    {
        this.resolver = resolver;
        this.callback = wrapped;
        this.fallbackResult = fallBackResult;
        this.config = config;
    }

    @Override
    public void onEvent(BaseItem data)
    {
        LabeledList result;
        Log2.c("LocationManager", "Location name resolved");
        result = fallbackResult;
        // Null data, a list with extras, or a null or empty entry list each forward
        // fallbackResult, and nothing is saved.
        if (data != null)
        {
            LabeledList labeledData = (LabeledList) data;
            List<BaseItem> lastLocationFlap = labeledData.getEntries();
            if (!labeledData.hasExtras() && lastLocationFlap != null && lastLocationFlap.size() > 0)
            {
                // Only the first entry is saved, and it must be a BrabelioLocation.
                BrabelioLocation newLocation = (BrabelioLocation) lastLocationFlap.get(0);
                newLocation.setHasFix(true);

                resolver.pushLocation(config, newLocation);

                Log2.c("LocationManager", (new StringBuilder("Initial Location data resolved to name: ")).append(
                        newLocation.toString()).toString());
                result = labeledData;

            } else
            {
                result = fallbackResult;
            }
        }

        // A null wrapped listener still lets the location be saved above.
        if (callback != null)
        {
            callback.onEvent(result);
        }
    }
}
