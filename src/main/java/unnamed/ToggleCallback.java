/*
 * Callback contract with one method for each truncation outcome of a layout.
 */
package unnamed;

/**
 * Told after a layout whether the text had to be cut to fit its line limit.
 */
public interface ToggleCallback {
    void onTruncated();

    void onNotTruncated();
}
