/*
 * Decides whether GPS is required from the URI's query parameter, falling back to AppConfig's
 * global flag when the parameter is missing or empty. The result is written into AppConfig at
 * construction.
 */
package unnamed;

import android.net.Uri;

public class GpsRequiredDetector implements GpsRequirementSource {
    private Uri uri;

    public GpsRequiredDetector(Uri uri) {
        this.uri = uri;
        storeGpsRequired();
    }

    @Override
    public boolean isGpsRequired() {
        String queryParameterValue = uri.getQueryParameter("txprs_gps_required");
        boolean defaultGlobalValue = AppConfig.isTxPrsgpsRequired();

        // Any non-empty value other than "true", ignoring case, gives false; "yes" gives false
        // even when the global flag is true.
        return !GeneralUtils.isEmpty(queryParameterValue)?
                Boolean.parseBoolean(queryParameterValue): defaultGlobalValue;
    }

    private void storeGpsRequired() {
        AppConfig.TxPrsgpsRequiredFlag = isGpsRequired();
    }
}
