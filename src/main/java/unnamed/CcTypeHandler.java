/*
 * Sets the card type with CreditCard.detectType on the stored card number and ignores this
 * element's text, so the number must already be set.
 */
package unnamed;

final class CcTypeHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.customer != null) state.customer.setCreditCardType(CreditCard.detectType(state.customer.getCreditCardNumber()));
    }
}
