/*
 * Hosts the ticket purchase flow in a WebView dialog and reacts to the page's Tracker callbacks.
 * onAttach takes services and the activity's PurchaseActionListener, and onActivityCreated reads
 * the current order, configures the web view and posts the setup runnable when the order has a
 * performance. Static flags shared by every instance, ready and dataReceived, decide whether
 * calendar, share and dismiss requests run now or are only marked pending in the instance flags.
 * trackTransaction and trackEvent store values that sendTrackingEvents later saves when trackFlags
 * runs.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.brabelio.activities.BaseActivity;

import java.util.Hashtable;
import java.util.Map;

public class WebPurchaseFragment extends DialogFragment implements
        Tracker {
    /**
     * Static, so the reservation stays visible to every instance and is replaced from the session
     * whenever the flow reloads it.
     */
    static Order purchaseData = null;
    static PurchaseActionListener actionListener;

    static String pendingTitle = null;
    static String pendingHtml = null;
    static String pendingUrl = null;
    int pendingOffset, pendingHeight, pendingWidth;

    /**
     * Together with ready, decides whether order data is available; the pending flags record
     * requests that arrived before it was.
     */
    static Boolean dataReceived = false;
    Boolean calendarPending = false;
    Boolean sharePending = false;
    Boolean dismissPending = false;
    /**
     * Reset to false in onActivityCreated; the ready paths of startSession, dispatch and
     * resetSession reload order data from the session.
     */
    static Boolean ready = false;
    Boolean calendarUnsupported = false;
    boolean backNavigable = false;

    private OmnitureTracker tracker;
    private ServiceLocator component;

    CustomerManager orderBuilder;
	AppStorageManager favorites;
    

    private String sourceId = null;
    private String targetId = null;
    private String orderId = null;
    private String orderCode = null;
    private String eventTitle = null;
    private String eventStart = null;
    private String eventEnd = null;
    private String eventLocation = null;
    /**
     * Built by startSession with title, showtime, location, date and time, and runtime;
     * addToCalendar reads only the first three.
     */
    static String[] eventDetails;

    WebView webView;
    View rootView;
    int requestedHeight, xdpi, ydpi;

    private static final String TAG = "WebPurchaseFragment";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.component = ((ServiceLocatorProvider)activity).getServiceLocator();
            this.favorites = this.component.getLoyaltyManager(activity);
            this.orderBuilder = this.component.getDataStore();
            // The image loader service is cast to the tracker, so a non-matching service also ends
            // in the ClassCastException below.
            this.tracker = (OmnitureTracker)this.component.getImageLoader();
            actionListener = (PurchaseActionListener)activity;
        } catch(ClassCastException cce) {
            throw new ClassCastException(activity.toString() + " must implement WebPurchaseEventsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_purchase_loading_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Saved ids are restored first, but a valid current order overwrites them below.
        if (savedInstanceState != null) {
            sourceId = savedInstanceState.getString("SourceId");
            targetId = savedInstanceState.getString("TargetId");
        }

        PurchaseOrder streamCurr = SessionState.getCurrentOrder();
        purchaseData = streamCurr.getReservation();
        
        this.webView = (WebView)getView().findViewById(R.id.web_loading_frame);
        this.webView.setWebViewClient(new PurchaseWebViewClient(this, this));
        // Each new view starts not ready, and the static flag is shared with any other instance.
        ready = false;
        
        
        Logger.debug(TAG, "On Create : source" + sourceId + " targetId " + targetId);
        
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen densities are truncated to whole numbers and later sent with the transaction
        // request in trackFlags.
        xdpi = (int)metrics.xdpi;
        ydpi = (int)metrics.ydpi;
        
        Logger.debug(TAG, "xdpi " + xdpi + " ydpi " + ydpi);

        rootView = getView().findViewById(R.id.web_loading_background);
        this.webView.setWebChromeClient(new WebPurchaseChromeClient(this));
        
        
        // The layout listener watches every layout pass of the web view's tree.
        this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this));
        // Handle properly setup valid orders
        if ((streamCurr != null && streamCurr.getReservation() != null && streamCurr.getReservation()
                .getPerformance() != null)) {
            sourceId = streamCurr.getOrderId();
            targetId = streamCurr.getOrderToken();
            Logger.debug(TAG, "Got Valid Purchases");

            // Perform safe view initialization
			final Performance performance = streamCurr.getReservation().getPerformance();
            final String perfId = performance.getPerformanceId();
			final String theaterId = performance.getTheater().getTmsId();
            final String movieId = performance.getMovie().getMovieId();
			
            // Posting to the web view runs the setup on the UI thread after pending work such as
            // the first layout.
            this.webView.post(new PurchaseSetupRunnable(this, streamCurr, theaterId, movieId, perfId));
            this.webView.requestFocus(View.FOCUS_DOWN);
        } else {
            Logger.debug(TAG, "Got Invalid Purchase settings! Source:"
                    + (String) savedInstanceState.get("SourceId") + " target:"
                    + (String) savedInstanceState.get("TargetId"));
        }
    }

    final String getTitle() {
        return "";
    }
    
  

    private int getOrientation() {
        return (getActivity() != null) ? getResources().getConfiguration().orientation : 0;
    }
    
    private void sendTrackingEvents(boolean creditcard, boolean account, boolean website) {

        // The account record is built from the order id as email and the order code as password,
        // both stored by trackEvent.
        if (account) {
            Customer customer = new Customer();
            customer.setEmail(orderId);
            customer.setPassword(orderCode);
            
            this.favorites.saveAccountRecords(customer, getActivity());
        }

        if (creditcard) {
            // The card is saved only when every event field from trackTransaction is non-blank;
            // otherwise the credit card flag has no effect.
            if ((!GeneralUtils.isBlank(eventTitle))
                    && (!GeneralUtils.isBlank(eventStart))
                    && (!GeneralUtils.isBlank(eventEnd))
                    && (!GeneralUtils.isBlank(eventLocation))) {
                CreditCard card = new CreditCard(eventTitle, eventStart + "/" + eventEnd);
                card.setBillingPostalCode(eventLocation);
                this.favorites.saveCreditCard(card, getActivity());
            }
        }
    }

    private void showMessageDialog(String message) {
        MessageDialogFragment messageDialog = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DIALOG_MESSAGE", message);
        messageDialog.setArguments(arguments);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        messageDialog.show(ft, null);
    }

    final void showInfoDialog() {
        InfoDialogFragment infoDialog = new InfoDialogFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        infoDialog.show(ft, null);
    }

    final void showPurchaseSummary() {
        // In the ready state a missing reservation is first reloaded from the session.
        if (ready && purchaseData == null) {
            PurchaseOrder order = SessionState.getCurrentOrder();
            if (order != null) {
                purchaseData = order.getReservation();
            }
        }
        // Three outcomes: too early logs only, missing order parts log only, and otherwise the
        // share dialog opens with the reservation.
        if (!dataReceived && !ready) {
            Logger.debug(TAG, "onPrepare before data received");
        } else if (purchaseData == null || purchaseData.getPerformance() == null
                || purchaseData.getPerformance().getMovie() == null) {
            Logger.debug(TAG, "order data was not present");
        } else {
            if (ready) {
                tracker.editFilter(orderBuilder.loadAccount(getActivity(), favorites));
            }

            ShareDetailsDialogFragment shareDialog = new ShareDetailsDialogFragment();
            shareDialog.setOrder(purchaseData);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            shareDialog.show(ft, null);
        }
    }

    protected void addToCalendar() {
        

        tracker.toggleFilter(orderBuilder.loadAccount(getActivity(), favorites));
        
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");

        // Reads eventDetails as left by the last startSession that built it.
        intent.putExtra(Events.TITLE, eventDetails[0]);
        intent.putExtra(Events.DESCRIPTION, eventDetails[1]);
        intent.putExtra(Events.EVENT_LOCATION, eventDetails[2]);
        // Stays -1 if the performance time cannot be read, because any exception there is ignored.
        long startTime = -1;
        // The default of 7,200,000 ms is two hours; a positive runtime in minutes replaces it, so
        // 95 minutes gives 95 × 60 × 1000 = 5,700,000 ms.
        int runTime = 7200000;

        try {
            startTime = purchaseData.getPerformance().getTime().getTime();
        } catch (Exception e) {
        }

        Logger.debug(TAG, "Default runtime : " + runTime);
        try {
            if (purchaseData.getPerformance().getMovie().getRuntime() > 0) {
                runTime = purchaseData.getPerformance().getMovie().getRuntime() * 60 * 1000;
            }
            Logger.debug(TAG, "Theater runtime : " + runTime);
        } catch (NumberFormatException nfe) {
        }

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                startTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                startTime + runTime);

        startActivity(intent);
    }

    /**
     * Splits on & and then on =, giving a blank value when a part has no =; for example a=1&b
     * gives a mapped to 1 and b to blank. Only the text before any second = is kept, and a later
     * duplicate key replaces the earlier one.
     */
    public static Map parseQueryString(String qs) {
        Map parameters = new Hashtable();
        if (!GeneralUtils.isBlank(qs)) {
            for (String parm : qs.split("&")) {
                String key = "";
                String value = "";
                try {
                    key = parm.split("=")[0];
                } catch (IndexOutOfBoundsException e) {
                }
                try {
                    value = parm.split("=")[1];
                } catch (IndexOutOfBoundsException e) {
                    // If no value, use blank
                }
                parameters.put(key, value);
            }
        }

        return parameters;
    }

    /**
     * Returns true when the press is handled here and false to let the caller go back natively.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        Logger.trace("ENTER");
        if (webView == null) {
            webView = (WebView)getView().findViewById(R.id.web_loading_frame);
        }
        boolean back = false;
        // The page's own back handler takes priority once, because backNavigable is cleared before
        // the script call; after that the web history is used.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && backNavigable) {
            Logger.debug(TAG, "Is back button navigable :" + backNavigable);
            backNavigable = false;
            Logger.debug(TAG, "Is back button navigable set to:" + backNavigable);
            webView.loadUrl("javascript:clickBackButton()");
            back = true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            Logger.trace("Going back through WebView");
            webView.goBack();
            back = true;
        } else {
            Logger.trace("Going back natively");
        }
        return back;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug(TAG, "Saving Settings: " + sourceId + " " + targetId);
        // Keeps the ids so onActivityCreated can restore them when the fragment is recreated.
        outState.putString("SourceId", sourceId);
        outState.putString("TargetId", targetId);
      
        super.onSaveInstanceState(outState);
    }

    /**
     * Static entry point that forwards to the private method of the given fragment.
     */
    static void configureWebView(WebPurchaseFragment fragment, WebView webView, String startupHtml) {
        fragment.configureWebView(webView, startupHtml);
    }

    private void configureWebView(WebView webView, String startupHtml) {
        Logger.trace("ENTER");

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(false);
        // JavaScript is turned on because the flow calls page functions such as clickBackButton;
        // zoom is turned off and form data and passwords are not stored.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFixedFontSize(10);
        webView.getSettings().setDefaultFontSize(10);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        
        Logger.trace("startupHtml=" + startupHtml);
        
        // The startup HTML is loaded as data, not from a URL, so it has no base address.
        webView.loadData(startupHtml, "text/html", "utf-8");

    }

    @Override
    public void trackPage(String page_name, String page_params) {
    }

    @Override
    public void trackTransaction(String event_title, String event_startdtm, String event_enddtm,
            String event_location) {
        // These values are only stored here; sendTrackingEvents reads them when trackFlags runs.
        this.eventStart = event_startdtm;
        this.eventTitle = event_title;
        this.eventEnd = event_enddtm;
        this.eventLocation = event_location;
    }

    @Override
    public void trackEvent(String orderId, String OrderCode) {
        this.orderId = orderId;
        this.orderCode = OrderCode;
    }

    @Override
    public void startSession() {
        // When ready, event details are rebuilt from the session's order if it has a movie and
        // theater, and the calendar opens at once.
        if (ready) {

            if (SessionState.getCurrentOrder() != null) {
                purchaseData = SessionState.getCurrentOrder().getReservation();
            }

            if (purchaseData != null) {
                Performance perf = purchaseData.getPerformance();
                if (perf != null) {
                    Movie2 movie = perf.getMovie();
                    Theater place = perf.getTheater();
                    if (movie != null && place != null) {
                        eventDetails = new String[] {
                                movie.getTitle(),
                                "Showtime: "
                                        + DateUtil.format(purchaseData.getPerformance()
                                                .getTime(), "hh:mm aa"),
                                place.getName() + ", " + place.getAddress().getAddress1()
                                        + ", "
                                        + MovieIcons.formatDateTime(place.getAddress()),
                                perf.getDate() + " " + perf.getTime(),
                                movie.getRuntime() + ""
                        };
                    }
                }
            }

            addToCalendar();
        } else {

            if (calendarUnsupported) {
                Toast.makeText(
                        getActivity(), "Sorry, we are unable to add your purchase to the calendar at this time.",
                        Toast.LENGTH_SHORT).show();
            } else if (dataReceived) {
                // With data received, the pending mark is cleared and the calendar opens now;
                // without data only the pending mark is set.
                calendarPending = false;
                addToCalendar();
            } else {
                calendarPending = true;
            }
        }

    }

    @Override
    public void trackFlags(String title, boolean creditcard, boolean account, boolean website) {
        // Only before ready are the stored records saved and the transaction requested, with
        // OrderLoadCallback receiving the result.
        if (!ready) {
        	sendTrackingEvents(creditcard, account, website);
            ((BaseActivity)getActivity()).getAgentManager().requestTransaction(
                    title, xdpi, ydpi, AppConfig.getBarcodeSize(),
                    new OrderLoadCallback(WebPurchaseFragment.this));

        }

    }

    @Override
    public void trackVar(String name, String value) {

    }

    @Override
    public void clearData() {
        // Dismisses and notifies the share action only once data has arrived; earlier, the dismiss
        // is only marked pending.
        if (dataReceived) {
            dismissPending = false;
            this.dismiss();

            actionListener.onShareAction();
        } else {
            dismissPending = true;
        }
    }

    @Override
    public void endSession() {

		actionListener.onEmailAction();
    }

    @Override
    public void dispatch() {
        // In the ready state the email action runs; otherwise the activity's back handling runs.
        if (ready) {
            //We dispatch the user to their email
			actionListener.onEmailAction();
        } else {
			getActivity().onBackPressed();
        }
    }

    @Override
    public void resetSession() {
        // The ready path shows the summary only when the session still has an order.
        if (ready) {
            if (SessionState.getCurrentOrder() != null) {
                purchaseData = SessionState.getCurrentOrder().getReservation();
                showPurchaseSummary();
            }
        } else {
            if (calendarUnsupported) {
                Toast.makeText(
                        getActivity(), "Sorry, we are unable to share your purchase at this time.",
                        Toast.LENGTH_SHORT).show();
            } else if (dataReceived) {
                sharePending = false;
                showPurchaseSummary();

            } else {
                sharePending = true;
            }
        }

    }

    @Override
    public void trackParams(Hashtable params) {
        tracker.setParams(params);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean awaitSignIn(FragmentManager fm) {
        // Before data arrives an exit confirmation is shown; after it the back stack is popped at
        // once, and true is always returned.
        if (!dataReceived) {
            ExitConfirmDialogFragment exitDialog = new ExitConfirmDialogFragment();

            try {

                exitDialog.show(fm, null);
                exitDialog.wait();
            } catch (Exception e) {
            }
        } else {
            fm.popBackStackImmediate();
        }

        return true;
    }
    
    @Override
    public void onDestroy() {
        // Sets the activity window to pan for the soft keyboard before the fragment is destroyed.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The prompt check runs every time the view is torn down.
        maybePromptCalendar();

    }
    
    private void maybePromptCalendar() {
        if(!this.getActivity().isFinishing()) {
            // Prompts only when order data has arrived and the stored flag says the rating prompt
            // has not been shown; nothing is shown while the activity finishes.
            boolean prompt = (dataReceived && !favorites.isShownRateMyApp());
            if(prompt) {
                new AccountPromptDialog(getActivity(), favorites).show();
            }
        }
    }

}
