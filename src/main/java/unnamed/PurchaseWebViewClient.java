/*
 * Intercepts navigation in the purchase web view. URLs on the custom scheme carry an op query
 * parameter that selects a Tracker call. The other query parameters are read up front, logged with
 * the password and card number masked, and passed to the chosen call. geo: links are swallowed,
 * and every other URL is loaded into the same view, which clears the backNavigable flag that
 * analytic ops set. Load errors either show the fragment's info dialog, reroute custom-scheme URLs
 * through the same handler, or replace the page with a fixed error page.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Hashtable;
import java.util.Map;

class PurchaseWebViewClient extends WebViewClient {

    final WebPurchaseFragment fragment;

    /**
     * Log tag used for every message from this client.
     */
    private final String tag = "WebPurchaseActivity";
    /**
     * Op names are compared with equalsIgnoreCase, so for example PurchaseRecord matches too.
     */
    private final String recordOp = "purchaserecord";
    private final String recordCardOp = "purchaserecordcard";
    private final String closeOp = "purchaseclose";
    private final String confirmationOp = "purchaseconfirmation";
    private final String doneOp = "purchasedone";
    private final String shareOp = "purchaseshare";
    private final String addToCalendarOp = "purchaseaddtocalendar";
    private final String trackAnalyticOp = "trackanalytic";
    private final String historyOp = "purchasehistory";

    /**
     * Either this op or trackanalytic selects the analytic branch.
     */
    private final String trackAnalyticOmnitureOp = "trackanalyticomniture";

    /**
     * Static page loaded for any error code other than the two handled cases.
     */
    private final String errorHtml = "<html><body><center><br /><br /><br /><h1>Either there is no network connection or a communication error has occurred.<br />Please check your settings or try again later.</h1></center></body></html>";

    /**
     * Stays null unless a non-null Tracker is given; while it is null, custom-scheme URLs are not
     * intercepted and fall through to the default load at the end.
     */
    private Tracker callback = null;

    public PurchaseWebViewClient( WebPurchaseFragment fragment , Tracker callback )
    {
        this.fragment = fragment;

        if( callback != null )
        {
            this.callback = callback;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        /**
         * -6 is used to detect if user is not connected to internet or not => ERROR_CONNECT
         * Internet disable or not check for loading issue, if user don't have internet connection.
         */
        Log2.logWithTag(tag, "Webview Error:" + errorCode + " desc: " + description + " url: " + failingUrl);
        // This code hides the view after showing the info dialog, so the error page is not loaded
        // in this case.
        if (errorCode == -6) {
            // for no internet state , it will return ERROR_CONNECT
            fragment.showInfoDialog();
            view.setVisibility(View.INVISIBLE);
        } else if (errorCode == -10) {
            // For -10, a custom-scheme URL is handed to shouldOverrideUrlLoading so its op still
            // runs; other URLs with this code are left alone.
            if (failingUrl.startsWith("brabelio://") && callback != null) {
                shouldOverrideUrlLoading(view, failingUrl);
            }
        } else {
            // Every other code replaces the current page with errorHtml.
            fragment.webView.loadData(errorHtml, "text/html", "utf-8");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log2.log("ENTER");
        // Custom-scheme URLs are handled only when a Tracker exists, and they always return true,
        // so the web view never navigates to them.
        if (url.startsWith("brabelio://") && callback != null) {
            Log2.logWithTag(tag, "found brabelio url");

            String op = null;
            String email = null;
            String password = null;
            String ccNumber = null;
            String ccMonth = null;
            String ccYear = null;
            String ccZip = null;
            String transId = null;
            String saveCC = null;
            String saveLogin = null;
            String dcsUri = null;
            String WTti = null;
            String WTsys = null;
            String WTcgN = null;
            String loyaltycard = null;
            String loyaltycardchain1 = null;
            String saveloyalty = null;
            Uri uri = null;

            // getQueryParameter returns null for a missing key, so every local below may be null.
            uri = Uri.parse(url);

            op = uri.getQueryParameter("op");
            email = uri.getQueryParameter("email");
            password = uri.getQueryParameter("password");
            ccNumber = uri.getQueryParameter("ccnum");
            ccMonth = uri.getQueryParameter("ccmonth");
            ccYear = uri.getQueryParameter("ccyear");
            ccZip = uri.getQueryParameter("billingaddresszipcode");
            transId = uri.getQueryParameter("transactionid");
            saveCC = uri.getQueryParameter("savecc");
            saveLogin = uri.getQueryParameter("savelogin");
            dcsUri = uri.getQueryParameter("dcsuri");
            WTti = uri.getQueryParameter("WT.ti");
            WTsys = uri.getQueryParameter("WT.sys");
            WTcgN = uri.getQueryParameter("WT.cg_n");
            loyaltycard = uri.getQueryParameter("loyaltycard");
            loyaltycardchain1 = uri.getQueryParameter("loyaltycardchain1");
            saveloyalty = uri.getQueryParameter("saveloyalty");
            Log2.logWithTag(tag, "op---->" + op);
            Log2.logWithTag(tag, "email---->" + email);
            // secrets are masked in the log
            Log2.logWithTag(tag, "password---->" + (password != null ? "****" : null));
            Log2.logWithTag(tag, "ccNumber---->" + (ccNumber != null ? "****" : null));
            Log2.logWithTag(tag, "ccMonth---->" + ccMonth);
            Log2.logWithTag(tag, "ccYear---->" + ccYear);
            Log2.logWithTag(tag, "ccZip---->" + ccZip);
            Log2.logWithTag(tag, "transId---->" + transId);
            Log2.logWithTag(tag, "saveCC---->" + saveCC);
            Log2.logWithTag(tag, "saveLogin---->" + saveLogin);
            Log2.logWithTag(tag, "dcsuri---->" + dcsUri);
            Log2.logWithTag(tag, "WTti---->" + WTti);
            Log2.logWithTag(tag, "WTsys---->" + WTsys);
            Log2.logWithTag(tag, "WTcg_n---->" + WTcgN);
            // Logs the URL with its query removed, so parameter values appear only in the lines
            // above.
            Log2.logWithTag(tag, "url----->" + uri.buildUpon().clearQuery().build());
            Log2.logWithTag(tag, "loyaltycard----->" + loyaltycard);
            Log2.logWithTag(tag, "loyaltycardchain1----->" + loyaltycardchain1);
            Log2.logWithTag(tag, "saveloyalty----->" + saveloyalty);

            // A missing or unknown op still reaches the final return true, consuming the URL
            // without any Tracker call.
            if (op != null) {

                // Each of the three Tracker calls fires on its own, and only when all of its
                // fields are non-blank; e.g. email and password present with no card fires just
                // the first.
                if (op.equalsIgnoreCase(recordOp)) {
                    Log2.log("OPERATION_PURCHASE_RECORD");
                    if (!GeneralUtils.isBlank(email) && !GeneralUtils.isBlank(password)) {
                        callback.trackEvent(email, password);
                    }
                    if (!GeneralUtils.isBlank(ccNumber) && !GeneralUtils.isBlank(ccMonth) && !GeneralUtils.isBlank(ccYear) && !GeneralUtils.isBlank(ccZip)) {
                        callback.trackTransaction(ccNumber, ccMonth, ccYear, ccZip);
                    }
                    if (!GeneralUtils.isBlank(loyaltycard) && !GeneralUtils.isBlank(loyaltycardchain1)) {
                        callback.trackPage(loyaltycard, loyaltycardchain1);
                    }
                    return true;
                } else if (op.equalsIgnoreCase(confirmationOp)) {
                    Log2.log("OPERATION_PURCHASE_CONFIRMATION");
                    // Each flag is true only for the text true in any case, and a missing value
                    // becomes false; transId may be null.
                    callback.trackFlags(transId, "true".equalsIgnoreCase(saveCC), "true".equalsIgnoreCase(saveLogin), "true".equalsIgnoreCase(saveloyalty));
                    return true;
                } else if (op.equalsIgnoreCase(closeOp)) {
                    Log2.log("OPERATION_PURCHASE_CLOSE");
                    callback.endSession();
                    return true;
                } else if (op.equalsIgnoreCase(doneOp)) {
                    Log2.log("OPERATION_PURCHASE_DONE");
                    callback.dispatch();
                    return true;
                } else if (op.equalsIgnoreCase(shareOp)) {
                    Log2.log("OPERATION_PURCHASE_SHARE");
                    callback.resetSession();
                    return true;
                } else if (op.equalsIgnoreCase(addToCalendarOp)) {
                    Log2.log("OPERATION_PURCHASE_CALENDAR");
                    callback.startSession();
                    return true;
                } else if (op.equalsIgnoreCase(historyOp)) {
                    Log2.log("OPERATION_PURCHASE_HISTORY");
                    callback.clearData();
                    return true;
                } else if (op.equalsIgnoreCase(trackAnalyticOmnitureOp) || op.equalsIgnoreCase(trackAnalyticOp)) {
                    Log2.log("OPERATION_TRACK_ANALYTIC");
                    fragment.backNavigable = true;
                    // The whole query is parsed into a map, separately from the single values read
                    // above.
                    Map<String, String> map = WebPurchaseFragment.parseQueryString(uri.getQuery());
                    Hashtable<String, String> custom_parameters = new Hashtable<>();
                    // Parameters are forwarded only when all four web tracking fields are present,
                    // and keys starting with op, URL or server are dropped; e.g. op, dcsuri,
                    // WT.ti, WT.sys, WT.cg_n and server forwards the four tracking keys only.
                    if (!GeneralUtils.isBlank(dcsUri) && !GeneralUtils.isBlank(WTti) && !GeneralUtils.isBlank(WTsys) && !GeneralUtils.isBlank(WTcgN)) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            if (!entry.getKey().startsWith("op") && !entry.getKey().startsWith("URL") && !entry.getKey().startsWith("server")) {
                                custom_parameters.put(entry.getKey(), entry.getValue());
                                Log2.logWithTag(tag, "custom_parameter----->"+ entry);
                            }
                        }
                        callback.trackParams(custom_parameters);
                    }
                    return true;
                }
            }
            return true;
        } else if (url.startsWith("geo:")) {
            // geo: links are consumed without loading or launching anything.
            return true;
        }
        Log2.logWithTag(tag, "1.0 should override: " + url);
        // Any other URL is loaded in this same view, and returning true stops the default
        // handling, so the URL is not loaded twice.
        view.loadUrl(url);
        fragment.backNavigable = false;
        return true;
    }
}
