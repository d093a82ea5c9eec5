package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

public class TheatersReminder extends NotificationReceiver {
    /**
     * Twelve hours in milliseconds. REMINDER_DELAY is public and static, so a change applies to
     * every reminder.
     */
    private static long DEFAULT_DELAY = DateUtil.hoursMinutesToMillis(12, 0);
    public static long REMINDER_DELAY = DEFAULT_DELAY;
    private Context context;
    private Movie2 movie;
    private int hoursBefore = 12;

    public TheatersReminder(Context context, Movie2 movie, BroadcastReceiver receiverClass) {
        super(receiverClass);
        this.context = context;
        this.movie = movie;
        loadState();
    }

    @Override
    public HomeSectionType getTrigger() {
        return HomeSectionType.MY_MOVIE_IN_THEATERS;
    }

    @Override
    public long getTimeMillis() {
        // Fires REMINDER_DELAY after the release timestamp, e.g. noon for a midnight release. A
        // null release date throws.
        return new Date(movie.getReleaseDate().getTime() + REMINDER_DELAY).getTime();
    }

    // Appends hoursBefore to the numeric movie id as text to form the request code.
    @Override
    public int getRequestCode() {
        // For example, id "123" gives 12312. Ids with non-digit characters give -1. Joined values
        // beyond int range also give -1.
        try {
            return Validator.isDigitsOnly(movie.getMovieId()) ? Integer.parseInt(movie.getMovieId() + hoursBefore) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent(context, receiver.getClass());
        intent.putExtra("MOVIE", movie);
        intent.putExtra("NOTIFICATION_TYPE", HomeSectionType.MY_MOVIE_IN_THEATERS);
        return intent;
    }
}
