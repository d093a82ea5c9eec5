/*
 * Copies the current text into the customer's card expiry month, if a customer exists.
 */
package unnamed;

final class CcExpMonthHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setCreditCardExpMonth(state.getText());
    }
}
