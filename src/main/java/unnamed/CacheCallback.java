/*
 * Two callbacks bracket each background cache operation, and neither receives any data about the
 * work done.
 */
package unnamed;

/**
 * Hears, on the UI thread, when a background cache cleanup or trim starts and when it ends.
 */
public interface CacheCallback {
    void onStarted();
    void onFinished();
}
