/*
 * Copies the current text into the customer's card number, if a customer exists.
 */
package unnamed;

final class CcNumberHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setCreditCardNumber(state.getText());
    }
}
