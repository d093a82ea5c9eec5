/*
 * Holds three int constants (0, 1 and 2) and an array of the framework's name, id and tag
 * attribute ids.
 */
package unnamed;

public class AttrIds2 {


    public static final int ATTR_VALUE_ONE = 1;
    public static final int ATTR_VALUE_ZERO = 0;
    public static final int ATTR_VALUE_TWO = 2;

    public static final int[] attrs = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };

    AttrIds2() {
    }
}
