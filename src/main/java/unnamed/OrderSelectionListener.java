/*
 * Callback contract notified with the Movie2 that was chosen.
 */
package unnamed;

public interface OrderSelectionListener
{
    void onOrderSelected(Movie2 order );
}
