/*
 * Copies the current text into the customer's card expiry year, if a customer exists.
 */
package unnamed;

final class CcExpYearHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setCreditCardExpYear(state.getText());
    }
}
