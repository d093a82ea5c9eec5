package unnamed;

/**
 * Vote codes as text. Unset and unknown share "-1", so the value alone cannot tell them apart.
 */
public final class VoteValues {

  public static final String VOTE_NO = "0";
  public static final String VOTE_YES = "1";
  public static final String VOTE_UNSET = "-1";
  public static final String VOTE_UNKNOWN = "-1";
}
