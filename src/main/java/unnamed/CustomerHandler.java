/*
 * Puts the current customer into the results under "customer", and does nothing when no customer
 * was started.
 */
package unnamed;

final class CustomerHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) {
            state.getValues().put("customer", state.customer);
        }
    }
}
