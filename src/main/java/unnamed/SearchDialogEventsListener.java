/*
 * Callbacks the host activity must implement; SearchDialogFragment casts its activity to this in
 * onAttach.
 */
package unnamed;

public interface SearchDialogEventsListener {
    void onSearchSubmitted(String query);
    void onSearchCancelled();
}
