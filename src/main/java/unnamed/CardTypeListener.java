package unnamed;

/**
 * Called after every text change with the type detected from the stripped number.
 */
public interface CardTypeListener {
    /**
     * Informs the subscriber of a change in the Credit Card Type
     * @param creditCardType new credit card type
     */
    void onCardTypeChanged(CardType creditCardType);
}
