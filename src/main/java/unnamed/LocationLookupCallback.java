package unnamed;

import java.util.List;

class LocationLookupCallback implements ResultCallback3
{
    final FanAlertDialog dialog;
    final AppStorageManager query;
    LocationLookupCallback(FanAlertDialog dialog,AppStorageManager query)
    {
        this.dialog = dialog;
        this.query = query;
    }
    @Override public void onResult(BaseResponse result)
    {
        // Any result that is not an EntryListResponse throws ClassCastException here.
        this.handleLocations((EntryListResponse)result);
    }
    public void handleLocations(EntryListResponse data)
    {
        if (data != null)
        {
            // if the lookup returned an error, log it
            if (data.hasError())
            {
                // A failed lookup is only logged. The location field keeps whatever it already
                // holds.
                Log2.error("ActionController",
                        "resolveCurrentLocationName Exception");

                // else get the first location in the list, so long as the
                // entries have been loaded
            }
            else
            {

                // get the list and reflect on it's size
                List<BrabelioLocation> entries = data.getEntries();
                if (entries.size() > 0)
                { // we have some location, so we use it.
                    // Only the first entry is used. An empty list leaves the field unchanged.
                    BrabelioLocation first = entries.get(0);

                    if (!GeneralUtils.isBlank(first.getCity()))
                    {
                        dialog.locationInput.setText(first.getCity());
                    }
                    else
                    {
                        // otherwise we fall back to the saved fan alert
                        // zip code
                        String zip = query.getFanAlertZipCode();

                        // if it exists, and it isn't blank we set it
                        if ((zip != null && zip.length() > 0))
                        {
                            dialog.locationInput.setText(zip);
                        }
                    }
                }
            }
        }
        
    }
}
