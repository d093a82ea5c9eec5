/*
 * Starts a customer only when none exists yet, so a customer already in progress is kept. The new
 * customer's updated flag comes from the element's updated attribute.
 */
package unnamed;

final class CustomerInitHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer == null) {
            state.customer = new Customer();
            String val = state.getAttributes().getValue("authenticated");
            val = state.getAttributes().getValue("updated");
            if (val != null) {
                try {
                    // Any value other than "true", in any letter case, gives false; for example
                    // "yes" gives false.
                    state.customer.setUpdated(Boolean.parseBoolean(val.toLowerCase()));
                } catch (Exception e) {}
            }
        }
    }
}
