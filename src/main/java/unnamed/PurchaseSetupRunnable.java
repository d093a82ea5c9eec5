/*
 * Configures and loads the purchase web view. It derives the title bar height from the visible
 * frame, records display sizes on the fragment, then loads one of two URLs. For cancelable orders
 * it builds a lookup URL from a format string and publishes the reservation as shared order data;
 * otherwise it reads stored account and card data to build the purchase URL. Both paths hand the
 * URL to WebPurchaseFragment.configureWebView and then enable zoom. The fragment must be attached,
 * since getActivity() is dereferenced immediately.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

class PurchaseSetupRunnable implements Runnable {

    final WebPurchaseFragment fragment;
    final PurchaseOrder orderData;
    final String movieTitle;
    final String theaterName;
    final String showtimeText;

    PurchaseSetupRunnable(WebPurchaseFragment fragment, PurchaseOrder orderData, String movieTitle, String theaterName, String showTimeText) {
        this.fragment = fragment;
        this.orderData = orderData;
        this.movieTitle = movieTitle;
        this.theaterName = theaterName;
        this.showtimeText = showTimeText;
    }

    @Override
    public void run() {
        Rect r = new Rect();
        Window window = fragment.getActivity().getWindow();
        fragment.webView.getWindowVisibleDisplayFrame(r);
        // The visible frame's top is taken as the status bar height; the content view's top minus
        // it gives the title bar height, e.g. 200 - 75 = 125.
        int statusBarHeight = r.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contentViewTop - statusBarHeight;
        Log2.logWithTag("WebPurchaseFragment", String.format("titleBarHeight: %s", titleBarHeight) );
        DisplayMetrics metrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Resize mode makes the window shrink when the keyboard opens, which is what
        // KeyboardScrollListener's height-difference check relies on.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // pendingWidth gets the width, pendingHeight the height plus the title bar, pendingOffset
        // the raw height and requestedHeight the width plus the title bar; e.g. 1080x1920 with 125
        // gives 1080, 2045, 1920 and 1205, which the log below labels portrait and landscape width
        // and height.
        fragment.pendingWidth = metrics.widthPixels;
        fragment.pendingHeight = metrics.heightPixels;
        fragment.pendingOffset = metrics.heightPixels;
        fragment.requestedHeight = metrics.widthPixels;
        fragment.pendingHeight += titleBarHeight;
        fragment.requestedHeight += titleBarHeight;
        String partnerDefine = fragment.getTitle();

        // Cancelable orders take the lookup path, which marks the fragment ready and replaces the
        // shared purchase data with this order's reservation before loading.
        if(orderData.isCancelable())
        {
            // testing only
            String testUrl = String.format(AppConfig.getPurchaseTransactionLookupUrl(),
                    Build.MODEL,
                    movieTitle,
                    theaterName,
                    showtimeText,
                    Build.MODEL,
                    fragment.xdpi,
                    fragment.ydpi,
                    fragment.pendingWidth,
                    fragment.pendingHeight,
                    fragment.pendingOffset,
                    fragment.requestedHeight,
                    DeviceHelper2.canAddCalendarEvent(fragment.getActivity())  ? "true" : "false",
                    (DeviceHelper2.canSendSms( fragment.getActivity()) || DeviceHelper2.hasEmailAccount(fragment.getActivity())) ? "true":"false",
                    orderData.getReservation().getTransactionId());

            Log2.log("purchaseTestUrl=" + testUrl);
            // Setting ready lets ShareDetailsDialogFragment build its dialog even before
            // OrderLoadCallback has set dataReceived.
            WebPurchaseFragment.ready = true;
            WebPurchaseFragment.purchaseData = orderData.getReservation();
            WebPurchaseFragment.configureWebView(fragment, fragment.webView, testUrl);

        } else {
            Log2.logWithTag("WebPurchaseFragment", String.format("In Runnable: portrait width: {%s}, portrait height: {%s}, landscape width: {%s}, landscape height: {%s} ", fragment.pendingWidth, fragment.pendingHeight, fragment.pendingOffset, fragment.requestedHeight));
           Boolean accountInfo = false;
            Boolean cardInfo = false;
            // An account counts as stored only when both email and password are non-blank; a card
            // needs only a non-blank number. Both objects are passed on even when their flag is
            // false.
            Customer myAccount = fragment.orderBuilder.loadAccount( fragment.getActivity(),  fragment.favorites);
            if(myAccount != null && !GeneralUtils.isBlank(myAccount.getEmail()) && !GeneralUtils.isBlank(myAccount.getPassword()))
            {
                accountInfo = true;
            }
            CreditCard creditCard =  fragment.favorites.getStoredCreditCard( fragment.getActivity());
            if(creditCard != null && !GeneralUtils.isBlank(creditCard.getNumber()))
            {
                cardInfo = true;
            }
            // This path uses whatever purchaseData already sits in the static field, not this
            // runnable's orderData.
            String purchaseUrl = AppConfig.buildPurchaseUrl(WebPurchaseFragment.purchaseData,
                    partnerDefine,
                    accountInfo,
                    cardInfo,
                    myAccount,
                    creditCard,
                    Build.MODEL,
                    fragment.xdpi,
                    fragment.ydpi,
                    fragment.pendingWidth,
                    fragment.pendingHeight,
                    fragment.pendingOffset,
                    fragment.requestedHeight,
                    DeviceHelper2.canAddCalendarEvent(fragment.getActivity()),
                    DeviceHelper2.canSendSms(fragment.getActivity()),
                    DeviceHelper2.hasEmailAccount(fragment.getActivity()),
                    false, "12249");

            Log2.logWithTag("WebPurchaseFragment", purchaseUrl );
            // A blank URL leaves the web view unloaded, though zoom is still enabled below.
            if (!GeneralUtils.isBlank(purchaseUrl)) {
                WebPurchaseFragment.configureWebView(fragment, fragment.webView, purchaseUrl);

            }
        }
        // Zoom is enabled on both paths, after loading has been started.
        fragment.webView.getSettings().setSupportZoom(true);
        fragment.webView.getSettings().setBuiltInZoomControls(true);

    }
}
