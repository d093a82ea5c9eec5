/*
 * Turns performances, orders and movies into alarms that fire as broadcasts. Each of the three
 * item types has a pair of methods that build the same ScheduledAlarm subclass: one hands it to
 * AlarmManager, the other cancels it. Scheduling reads the receiver, intent, request code and
 * trigger time from the alarm and wraps the intent in a one-shot broadcast PendingIntent.
 * Cancelling rebuilds a PendingIntent from the same request code and intent, so it only matches a
 * scheduled alarm when both alarm objects yield equal values.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Date;

public class AlarmScheduler {
	
	/**
	 * Used for the system service lookup and as the owner of every PendingIntent created here.
	 */
	private Context context;
	private BroadcastReceiver receiver;
	
	public AlarmScheduler(Context context, BroadcastReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}
	
	
	public void scheduleRateMovie(Performance performance) {
		Log2.trace("setRateMovieAlarm");
		ScheduledAlarm alarm = new MovieReviewNotification(context, performance, receiver);
		scheduleAlarm(alarm);
	}
	
	public void scheduleUpcomingShowtime(Order order) {
		Log2.trace("setUpcomingShowtimeAlarm");
		ScheduledAlarm alarm = new UpcomingShowtimeNotification(context, order, receiver);
		scheduleAlarm(alarm);
	}
	
	public void scheduleMyMovieInTheaters(Movie2 movie) {
		Log2.trace("setMyMovieInTheatersAlarm");
		ScheduledAlarm alarm = new TheatersReminder(context, movie, receiver);
		scheduleAlarm(alarm);
	}
	
	/**
	 * Builds the same alarm as scheduleRateMovie and cancels its pending broadcast rather than
	 * setting one.
	 */
	public void setRateMovieAlarm(Performance performance) {
		ScheduledAlarm alarm = new MovieReviewNotification(context, performance, receiver);
		cancelAlarm(alarm.getReceiver(), alarm.getIntent(), alarm.getRequestCode());
	}
	
	public void setUpcomingShowtimeAlarm(Order order) {
		ScheduledAlarm alarm = new UpcomingShowtimeNotification(context, order, receiver);
		cancelAlarm(alarm.getReceiver(), alarm.getIntent(), alarm.getRequestCode());
	}
	
	public void setMyMovieInTheatersAlarm(Movie2 movie) {
		ScheduledAlarm alarm = new TheatersReminder(context, movie, receiver);
		cancelAlarm(alarm.getReceiver(), alarm.getIntent(), alarm.getRequestCode());
	}
	
	private void scheduleAlarm(ScheduledAlarm alarm) {
		BroadcastReceiver receiver = alarm.getReceiver();
		Intent intent = alarm.getIntent();
		int requestCode = alarm.getRequestCode();
		long time = alarm.getTimeMillis();
		// A request code of zero or below silently skips scheduling.
		if(requestCode > 0) {
			setAlarm(receiver, intent, requestCode, time);
		}
		
	}
	
	private void setAlarm(BroadcastReceiver receiver, Intent i, int requestCode, long time) {
		Log2.trace("setAlarmNotification for " + new Date(time).toString());
		AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		this.context.registerReceiver(receiver, new IntentFilter());
		// FLAG_ONE_SHOT lets the PendingIntent be sent only once.
		PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(this.context, requestCode, i, PendingIntent.FLAG_ONE_SHOT);
		// RTC takes wall-clock milliseconds and does not wake a sleeping device.
		mgrAlarm.set(AlarmManager.RTC, time, pendingUpdateIntent);
		this.context.unregisterReceiver(receiver);
	}
	
	private void cancelAlarm(BroadcastReceiver receiver, Intent i, int requestCode) {
		AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_ONE_SHOT);
		mgrAlarm.cancel(pendingUpdateIntent);
	}
	
}
