/*
 * The five fan-rating display labels and the "0" text for no rating. Review matches them to
 * compact names such as "SoSo" and to the scores 1 to 5.
 */
package unnamed;

public final class FanRatingLabels {

  public static final String NO_RATING = "0";
  public static final String OH_NO = "Oh No!";
  public static final String NO = "No";
  public static final String SO_SO = "So-So";
  public static final String GO = "Go";
  public static final String MUST_GO = "Must Go!";
}
