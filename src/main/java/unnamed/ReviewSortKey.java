package unnamed;

/**
 * Four sort keys whose names equal the strings in ReviewSortKeys, so valueOf accepts those values.
 */
public enum ReviewSortKey {

  Help, Date, Src, None;

  private ReviewSortKey() {
  }
}
