/*
 * Handles the reply to the remember-me account lookup started by the join fragment; a reply that
 * carries extras has them logged, and the fragment is otherwise left as it is.
 */
package unnamed;

public class AuthResponseListener implements MovieListener {
    final SignInJoinFragment owner;

    public AuthResponseListener(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(BaseItem initResponse) {
        // The cast runs only on a non-null reply; a reply of any other type than NamedItem would
        // throw ClassCastException here.
        if (initResponse != null) {
            NamedItem result = (NamedItem) initResponse;
            if (result != null) {
                if (result.hasExtras()) {
                    Logger.info("MyAccountSignInJoinFragment", result.getExtras().toString());
                }
            }
        }
    }
}
