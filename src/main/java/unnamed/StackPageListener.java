/*
 * Callback that receives the new page number when a stack page changes.
 */
package unnamed;

public interface StackPageListener {
    public void onPageChanged(int newPage);
}
