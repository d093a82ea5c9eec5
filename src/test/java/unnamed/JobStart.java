/*
 * Shared start-up and input helpers for the job tests. startInLosAngeles clears requests left from
 * earlier tests, starts StandInServer, enables GPS in Robolectric's location manager, builds
 * BaseActivity and feeds it a fix, then waits until the app has taken up the location. await and
 * settle pump the main looper while AsyncTask threads run. tap and drag send real MotionEvents
 * through a view's root, so the app's own touch handling is exercised.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brabelio.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as the launcher starts it, against the stand-in server: BaseActivity comes up, the
 * platform LocationManager gives a fix in West Los Angeles, and the carousel's theaters load.
 */
final class JobStart {
    private JobStart() {
    }

    static BaseActivity startInLosAngeles() throws Exception {
        // Must run before the activity is built; otherwise the new activity's requests could join
        // observers that were waiting for an earlier test.
        forgetPendingRequests();
        standin.StandInServer.start();
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.LOCATION_SERVICE));
        // Location and the GPS provider are enabled before the activity is built, so the app finds
        // GPS available when it first asks.
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.0386656);
        fix.setLongitude(-118.4221519);
        // The fix is stamped with the current time rather than left at zero.
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        // LocationFinder turning enabled for the loyalty manager is the sign that the fix reached
        // the app; the method returns only after that.
        await(() -> LocationFinder.isEnabled(activity.getServiceLocator().getLoyaltyManager(activity)));
        return activity;
    }

    /**
     * The application the tables were last cleared for. Robolectric gives each test a new
     * application, so a different one means a new test.
     */
    private static android.app.Application lastApplication;

    /**
     * Forgets, once a test, the requests an earlier test left unanswered: BaseManager keeps its
     * waiting observers in a static table, and an answer posted to an earlier test's main looper
     * never arrives, so a request for the same key would wait for it for ever. An earlier request
     * still on its way is first let finish, and its answer finds no one waiting.
     */
    static void forgetPendingRequests() throws InterruptedException {
        // The same application means the same test is calling again; clearing a second time would
        // drop this test's own waiting requests.
        if (lastApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field field = BaseManager.class.getDeclaredField("pendingObservers");
            field.setAccessible(true);
            // Unchecked cast: the static field is read as a map from request key to a list of
            // observers.
            Map<Object, Object> pending = (Map<Object, Object>) field.get(null);
            // Each key's observer list is emptied first, so answers that arrive during settle find
            // no one to notify; clear then removes the keys themselves.
            pending.replaceAll((key, observers) -> new ArrayList<Object>());
            settle();
            pending.clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once rather than leaving stale
            // observers in place.
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until no AsyncTask has run for a while: every answer asked for is in. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Stops after four quiet checks in a row (about 100 ms with no active task) or after 400
        // checks (about 10 s). A busy check resets the quiet count to zero.
        for (int i = 0, quiet = 0; i < 400 && quiet < 4; i++) {
            ShadowLooper.idleMainLooper();
            quiet = tasks.getActiveCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(25);
        }
        // A last idle runs whatever the final task posted.
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the middle of a view, sent through its window (the activity's or a dialog's). */
    static void tap(View view) {
        // With a drag of zero the move loop is skipped, leaving only a down and an up at the
        // centre.
        drag(view, 0);
    }

    /** A finger put down on the middle of a view, moved dx px to the side in ten steps, and lifted. */
    static void drag(View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events are sent to the root view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        // Steps 1 to 9 put the finger at tenths of dx. With dx = -200, the moves land at -20, -40
        // … -180, and the up lands at -200.
        for (int step = 1; step < 10 && dx != 0; step++) {
            touch(view.getRootView(), down, MotionEvent.ACTION_MOVE, x + dx * step / 10f, y);
        }
        touch(view.getRootView(), down, MotionEvent.ACTION_UP, x + dx, y);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        // Every event carries the same down time, which ties them into one gesture.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean taken = window.dispatchTouchEvent(event);
        // A view that takes the finger's down gets the rest of the gesture, whatever it answers.
        Assert.assertTrue("touch not taken at " + x + "," + y, taken || action != MotionEvent.ACTION_DOWN);
        // Returns the event to its pool once it has been dispatched.
        event.recycle();
        // A list item's click comes once its pressed state has shown.
        ShadowLooper.idleMainLooper(action == MotionEvent.ACTION_UP ? 500 : 0, TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper while the AsyncTasks talk to the stand-in server, until done holds. */
    static void await(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 s in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A final idle and check, so a condition that became true during the last sleep still
        // passes.
        ShadowLooper.idleMainLooper();
        // On failure, the message lists the requests the server received.
        Assert.assertTrue("not shown; asked: " + standin.StandInServer.start().requests(), done.getAsBoolean());
    }
}
