package unnamed;

/**
 * Helper class to perform a switch on the Amex card type
 *
 */
public class AmexSwitchMap {
    /**
     * Amex maps to 1; every other card type stays 0.
     */
    public static final int[] $SwitchMap$unnamed$CardType = new int[CardType.values().length];

    static {
        try {
            $SwitchMap$unnamed$CardType[CardType.Amex.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
