/*
 * String keys for review fields; each value spells a ReviewField constant exactly, so
 * ReviewField.valueOf resolves them.
 */
package unnamed;

public class ExtraKeys {

  public static final String FAN_RATING_KEY = "FanRating";
  public static final String NONE_KEY = "None";
  public static final String USERNAME_KEY = "Username";
  public static final String SOURCE_KEY = "Source";
}
