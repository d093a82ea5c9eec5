/*
 * Maps each FilterType ordinal to case number 1, 2 or 3.
 */
package unnamed;

/**
 * Maps each FilterType to its switch case number.
 */
public class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FilterType = new int[FilterType.values().length];

    static {
        // Each entry has its own try, so a constant missing from the FilterType loaded at run time
        // leaves only its slot at 0.
        try {
            $SwitchMap$unnamed$FilterType[FilterType.FILTER_TYPE_FORMAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FilterType[FilterType.FILTER_TYPE_GENRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FilterType[FilterType.FILTER_TYPE_RATING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
