/*
 * Holds the Activity and ScanListener passed at construction, public API credential constants, and
 * per-instance state for a start flag, a Bitmap and a raw result list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class CardScanner {
    public static final String API_TOKEN = "YOUR_API_TOKEN";
    public static final String API_SECRET = "YOUR_API_SECRET";

    private static final String logTag = "JumioCardScan";

    private Activity activity;
    private ScanListener listener;
    private boolean started = false;
    private Bitmap bitmap;
    private ArrayList results;
    
    /**
     * The Context argument is not stored; only the activity and the listener are kept.
     */
    public CardScanner(Context context, Activity activity, ScanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
