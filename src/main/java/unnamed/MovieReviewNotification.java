package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

/**
 * Notify the user as to when he may write a review.
 * 
 */
public class MovieReviewNotification extends NotificationReceiver {
	private static final long MILLIS_PER_MINUTE = 60 * 1000;

	/**
	 * 1500000 ms is 25 minutes.
	 */
	private long reminderDelayMs = 1500000L;
	private int idSuffix = 10;
	private Performance ticket;
	private Context context;

	/**
	 * Constructs an instance of MovieReviewNotification.
	 * 
	 * @param ticket
	 *            the ticket
	 */
	public MovieReviewNotification(Context context, Performance ticket, BroadcastReceiver receiver) {
		super(receiver);
		this.ticket = ticket;
		this.context = context;
		
		loadState();
	}

	@Override
	public long getTimeMillis() {
		// 25 minutes after the movie ends
		long timeMillis = reminderDelayMs + ticket.getTime().getTime() + (ticket.getMovie().getRuntime() * MILLIS_PER_MINUTE);
		Date date = new Date(timeMillis);
		return date.getTime();
	}

	@Override
	public HomeSectionType getTrigger() {
		return HomeSectionType.MOVIE_REVIEW;
	}

	@Override
	public Intent getIntent() {
		Intent intent = new Intent(context, receiver.getClass());
		intent.putExtra("MOVIE", ticket.getMovie());
		intent.putExtra("NOTIFICATION_TYPE", HomeSectionType.MOVIE_REVIEW);
		return intent;
	}
	
	@Override
	public int getRequestCode() {
		// Ids that fail the digit check get -1.
		if (Validator.isDigitsOnly(ticket.getMovie().getMovieId())) {
			// This is string concatenation, not addition: movie id "123" becomes "12310". Joined
			// values beyond int range also give -1.
			try {
				return Integer.parseInt(ticket.getMovie().getMovieId() + idSuffix);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

}
