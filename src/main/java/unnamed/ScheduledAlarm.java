/*
 * Describes an alarm to schedule: its trigger type, time in milliseconds, Intent, request code and
 * receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

public interface ScheduledAlarm {
    HomeSectionType getTrigger();
    long getTimeMillis();
    Intent getIntent();
    int getRequestCode();
    BroadcastReceiver getReceiver();
}
