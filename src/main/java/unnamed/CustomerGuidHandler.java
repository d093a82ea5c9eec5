/*
 * Copies the current text into the customer's guid, if a customer exists.
 */
package unnamed;

final class CustomerGuidHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setGuid(state.getText());
    }
}
