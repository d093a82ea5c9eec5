/*
 * Builds WebRequests for theaters or movies near a location and for a movie's performances. Each
 * one fills an AppConfig URL template with String.format and encodes the result. Each request gets
 * an empty UrlParameters list, so every value travels in the formatted URL, and the
 * ResponseFactory supplies the request's third argument.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Builds location based request URLs.
 */
public class TheaterApiUrlBuilder extends PurchaseHistoryRequest {
    private static final String TAG = "RegalUrlBuilder";

    @Override
    public WebRequest buildLocationUrl(final BrabelioLocation nullLocation,
                                       final ResponseFactory responseFactory) {
        UrlParameters params = new UrlParameters();
        // The template receives the page size, latitude, longitude, "25" and an empty string in
        // that order, so its placeholders must follow that sequence.
        String canonicalUrl = String.format(AppConfig.getTheatersByLatLonUrl(),
                AppConfig.getTheaterListPageSize(),
                nullLocation.getLatitude(),
                nullLocation.getLongitude(),
                "25", "");
        return new WebRequest(encodeUrl(canonicalUrl),
                params,
                responseFactory.getItemT());
    }

    @Override
    public WebRequest buildLocationListUrl(final BrabelioLocation nullLocation,
                                           boolean mapView,
                                           ResponseFactory responseFactory) {
        UrlParameters params = new UrlParameters();
        String canonicalUrl = String.format(AppConfig.getMoviesByLatLonUrl(),
                "releasedatedescending", "",
                nullLocation.getLatitude(),
                nullLocation.getLongitude(),
                "", "25", "", "");
        return new WebRequest(encodeUrl(canonicalUrl),
                params,
                responseFactory.getItemO());
    }

    @Override
    public WebRequest buildShowtimeSummaryUrl(
            final PerformanceList viewModel,
            final ResponseFactory responseFactory) {
        WebRequest result;
        // A null list gives a null request rather than an exception, so callers must check the
        // result.
        if (viewModel == null) {
            result = null;
        } else {
            // The pattern gives a four-digit year, a two-digit month and a two-digit day,
            // separated by hyphens.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            boolean unsetLocation = GeneralUtils.isUnsetLocation(viewModel.getDetails());
            UrlParameters params = new UrlParameters();

            // Coordinates are printed with Locale.US to four decimals, so 51.50735 becomes
            // "51.5074", with a dot in any device locale. When the location is unset, the fixed
            // pair below is used instead.
            String canonicalUrl = String.format(AppConfig.getPerformancesByMovieLatLonUrl(),
                    "0", String.format("%d", AppConfig.getPerformanceListPageSize()),
                    String.format(Locale.US, "%1.4f", unsetLocation ?
                            -75.2509 :
                            viewModel.getDetails().getLatitude()),
                    String.format(Locale.US, "%1.4f", unsetLocation ?
                            -0.071389 :
                            viewModel.getDetails().getLongitude()),
                    "25",
                    viewModel.getMovie().getMovieId(),
                    sdf.format(viewModel.getStartDate()));

            result = new WebRequest(encodeUrl(canonicalUrl),
                    params, responseFactory.getItemP());
        }
        return result;
    }
}
