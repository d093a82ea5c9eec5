/*
 * Copies the current text into the customer's billing postal code, if a customer exists.
 */
package unnamed;

final class BillingPostalCodeHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setBillingPostalCode(state.getText());
    }
}
