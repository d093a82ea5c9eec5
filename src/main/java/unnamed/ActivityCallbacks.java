/*
 * None of the six callbacks takes an argument or returns a value, so an implementer acts only on
 * its own state.
 */
package unnamed;

/**
 * Implemented by the activities that host the account fragments: the account panel's items open
 * their screens through it, and the sign-in fragments report the sign-in state.
 */
public interface ActivityCallbacks
{
    void showPurchases();

    void showSavedCard();

    void showSignIn();

    void showAbout();

    void onSignedIn();

    void onSignedOut();
}
