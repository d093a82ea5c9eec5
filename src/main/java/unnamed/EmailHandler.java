/*
 * Copies the current text into the customer's email, if a customer exists.
 */
package unnamed;

final class EmailHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setEmail(state.getText());
    }
}
