/*
 * A single-method callback that passes the chosen clip together with its list position.
 */
package unnamed;

/**
 * Told which clip was chosen in the video controller's list, and at which position.
 */
public interface ContentSelectionListener {
    void onSelected(VideoContent clip, int position);
}
