/*
 * Two entry modes, CARD_ENTRY and SAVED_CARD, with no fields or behavior of their own.
 */
package unnamed;

public enum CardEntryMode {
    CARD_ENTRY,
    SAVED_CARD
}
