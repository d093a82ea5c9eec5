/*
 * Copies the current text into the customer's user name, if a customer exists.
 */
package unnamed;

final class UsernameHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setUserName(state.getText());
    }
}
