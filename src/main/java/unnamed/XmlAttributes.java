/*
 * Reads a no-namespace attribute of the parser's current element, returning the default when the
 * attribute is absent or, for integers, unparsable.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public final class XmlAttributes {

  public static String getString(XmlPullParser xpp, String name, String defVal) {
    String value = xpp.getAttributeValue(null, name);
    if (value != null) return value;

    return defVal;
  }

  public static boolean getBoolean(XmlPullParser xpp, String name, boolean defVal) {
    String value = xpp.getAttributeValue(null, name);
    // parseBoolean is true only for a case-insensitive "true"; any other value that is present
    // gives false, not the default.
    if (value != null) return Boolean.parseBoolean(value);

    return defVal;
  }

  public static int getInt(XmlPullParser xpp, String name, int defVal) {
    String s = xpp.getAttributeValue(null, name);
    if (s != null) {
      try {
        return Integer.parseInt(s);
      }
      catch (NumberFormatException e) {
      }
    }

    return defVal;
  }

}
