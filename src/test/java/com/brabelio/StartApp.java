/*
 * Runs the app once in Robolectric and reports what its main screen shows. launchWithLocationFix
 * primes the location shadow, drives the launcher through its lifecycle and settles the looper
 * twice, once before and once after the fix is pushed. start then prints the tabs and shown texts,
 * draws the window into a PNG and lists the requests the server received. AppStartTest uses the
 * same launch helpers.
 */
package com.brabelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.activities.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import standin.StandInServer;

/**
 * The program's start (README "Run": mvn -B test -Dtest=StartApp; left out of the test run). It
 * starts the stand-in server, lets Robolectric build the manifest's Application and the launcher
 * BaseActivity on a tablet screen with a location fix on the device, waits until the first lists
 * have loaded, prints the texts the main screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartApp {

    /** Los Angeles, the data set's first place. */
    static final double LATITUDE = 34.0386656;
    static final double LONGITUDE = -118.4221519;

    @Test
    public void start() throws Exception {
        // Each run starts its own server and passes it to the launch, so settle can watch that
        // server's request count.
        StandInServer server = StandInServer.start();

        Context context = RuntimeEnvironment.getApplication();
        BaseActivity activity = startWithLocationFix(server);

        System.out.println("== The main screen (" + context.getClass().getSimpleName() + ", "
                + activity.getClass().getSimpleName() + ") ==");
        ActionBar actionBar = activity.getActionBar();
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            ActionBar.Tab tab = actionBar.getTabAt(i);
            // The selected tab is wrapped in brackets: with the second of three tabs selected, the
            // line reads Tabs:  A  [B]  C.
            tabs.append(i == actionBar.getSelectedNavigationIndex() ? "  [" : "  ").append(tab.getText())
                    .append(i == actionBar.getSelectedNavigationIndex() ? "]" : "");
        }
        System.out.println(tabs);
        View decor = activity.getWindow().getDecorView();
        for (String text : shownTexts(decor, new ArrayList<String>())) {
            System.out.println("  " + text);
        }

        // A decor view that has not been laid out reports 0, so the size falls back to the
        // configured w1280dp-h800dp at mdpi, where one dp is one pixel.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1280;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // mkdirs creates target when it is absent. Its boolean result is ignored, so
        // FileOutputStream throws if the folder still cannot be made.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
        System.out.println("Requests to the stand-in server:");
        for (String request : server.requests()) {
            System.out.println("  " + request);
        }
    }

    /**
     * The launcher created, started, resumed and shown on a device whose location providers know a
     * fix before the app asks, and report it once asked; the main looper runs until the first lists
     * are in.
     */
    static BaseActivity startWithLocationFix(StandInServer server) throws InterruptedException {
        return launchWithLocationFix(server).get();
    }

    /** The same start, handing back the controller that can take the activity down again. */
    public static ActivityController<BaseActivity> launchWithLocationFix(StandInServer server) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Both GPS and network report the same last known fix, so the app finds it whichever
        // provider it asks.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // visible() attaches the window, so views are laid out and isShown can be true, which
        // shownTexts relies on.
        controller.create().start().resume().visible();
        settle(server);
        // The fix is pushed only after the first settle, so the listeners the app registered
        // during startup receive it. The second settle then waits for the requests the fix
        // triggers.
        locationManager.simulateLocation(fix);
        settle(server);
        return controller;
    }

    /** Runs the main looper until the app's requests are answered and nothing more is posted. */
    static void settle(StandInServer server) throws InterruptedException {
        // The loop returns once the request count has stayed the same and the looper has been idle
        // for over two seconds; any new request or pending task restarts that clock. For example,
        // with requests at 0.5 s and 1.2 s and none after, it returns at about 3.2 s. After 30 s
        // it gives up without an error.
        long quietSince = System.currentTimeMillis();
        // Starts at -1 so the first pass always counts as a change and starts the quiet clock.
        int seen = -1;
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = server.requests().size();
            if (count != seen || !shadowOf(Looper.getMainLooper()).isIdle()) {
                seen = count;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 2000) {
                return;
            }
            // The 50 ms pause lets wall-clock time pass between looper passes, so network answers
            // can arrive.
            Thread.sleep(50);
        }
    }

    /** Each shown text, in the order of the view tree. */
    static List<String> shownTexts(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden view is skipped together with its whole
        // subtree.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trims the text and replaces each newline with a space, so "A\nB " is stored as
                // "A B".
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Walks depth-first, parents before children, adding everything to the one list
                // that is passed down.
                shownTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }
}
