/*
 * A single-method callback that carries the chosen date as a TimedDateCache.
 */
package unnamed;

/**
 * Implemented by the activity hosting DateSelectionDialog; receives the date picked there.
 */
public interface DateChangedListener
{
    void onDateChanged(TimedDateCache date);
}
