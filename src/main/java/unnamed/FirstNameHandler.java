/*
 * Copies the current text into the customer's first name, if a customer exists.
 */
package unnamed;

final class FirstNameHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setFirstName(state.getText());
    }
}
