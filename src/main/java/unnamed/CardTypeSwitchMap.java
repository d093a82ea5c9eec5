/*
 * Maps CardType ordinals to case numbers so code can switch on a card type: 1 for Visa, 2 for
 * MasterCard, 3 for Amex and 4 for Discover; any other type stays 0.
 */
package unnamed;

/**
 * Helper class to perform a switch on the Enum type
 *
 */
public class CardTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CardType = new int[CardType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // and leaves only that slot at 0.
        try {
            $SwitchMap$unnamed$CardType[CardType.Visa.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CardType[CardType.MasterCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CardType[CardType.Amex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CardType[CardType.Discover.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
