/*
 * Single-method contract that builds an Android Notification from a ScheduledAlarm.
 */
package unnamed;

import android.app.Notification;

interface NotificationFactory {
    Notification create(ScheduledAlarm args);
}
