/*
 * Abstract base for scheduled alarms. It keeps the BroadcastReceiver given to the constructor and
 * caches the alarm's time, trigger, intent and request code in protected fields for subclasses.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

public abstract class NotificationReceiver implements ScheduledAlarm {

    public static final String EXTRA_NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final String EXTRA_MOVIE = "MOVIE";
    public static final String EXTRA_ORDER = "ORDER";

    protected HomeSectionType state;
    protected long timestamp;
    protected int mode;
    protected Intent intent;

    protected BroadcastReceiver receiver;

    public NotificationReceiver( BroadcastReceiver receiver ) {
        this.receiver = receiver;
    }

    @Override
    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Until this runs, the fields hold their defaults (null or 0). Each value is read from the
     * getters below at call time, so later changes are not seen until it is called again.
     */
    public void loadState() {
        this.timestamp = getTimeMillis();
        this.state = getTrigger();
        this.intent = getIntent();
        this.mode = getRequestCode();
    }

}
