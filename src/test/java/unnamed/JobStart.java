package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brabelio.activities.BaseActivity;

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
        forgetPendingRequests();
        standin.StandInServer.start();
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.0386656);
        fix.setLongitude(-118.4221519);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        await(() -> LocationFinder.isEnabled(activity.getServiceLocator().getLoyaltyManager(activity)));
        return activity;
    }

    private static android.app.Application lastApplication;

    /**
     * Forgets, once a test, the requests an earlier test left unanswered: BaseManager keeps its
     * waiting observers in a static table, and an answer posted to an earlier test's main looper
     * never arrives, so a request for the same key would wait for it for ever.
     */
    static void forgetPendingRequests() {
        if (lastApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field pending = BaseManager.class.getDeclaredField("pendingObservers");
            pending.setAccessible(true);
            ((java.util.Map<?, ?>) pending.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper while the AsyncTasks talk to the stand-in server, until done holds. */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        Assert.assertTrue("not shown; asked: " + standin.StandInServer.start().requests(), done.getAsBoolean());
    }
}
