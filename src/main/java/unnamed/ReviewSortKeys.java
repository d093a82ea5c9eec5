package unnamed;

/**
 * Sort keys as text, spelled exactly like the ReviewSortKey constants.
 */
public class ReviewSortKeys {

  public static final String HELP = "Help";
  public static final String DATE = "Date";
  public static final String SRC = "Src";
  public static final String NONE = "None";
}
