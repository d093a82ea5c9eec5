package unnamed;

/**
 * Four review fields; the constant names equal the strings in ExtraKeys, so valueOf accepts those
 * values.
 */
public enum ReviewField {

  FanRating, Username, Source, None;

  private ReviewField() {
  }
}
