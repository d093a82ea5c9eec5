/*
 * Host callbacks: the selection flag after each button switch, and a request to show sign-up.
 */
package unnamed;

public interface MyMoviesStateListener {

    public void onSelectionChanged(boolean selected);

    public void showSignUp();
}
