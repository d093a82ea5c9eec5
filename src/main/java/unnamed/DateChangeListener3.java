package unnamed;

import java.util.Calendar;

/**
 * Interface to get a callback when the selected date is changed
 */
public interface DateChangeListener3 {
    /**
     * Receives the chosen date after the business date has already been set.
     */
    void onDateChanged(Calendar calendar);
}
