package com.webtrends.mobile.android;

import android.app.Activity;

/**
 * Stand-in for the Webtrends analytics SDK's base activity (the SDK is not served). The SDK's
 * version reports activity lifecycle events to Webtrends; this one is a plain Activity.
 */
public class WebtrendsActivity extends Activity {
}
