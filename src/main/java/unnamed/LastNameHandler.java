/*
 * Copies the current text into the customer's last name, if a customer exists.
 */
package unnamed;

final class LastNameHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setLastName(state.getText());
    }
}
