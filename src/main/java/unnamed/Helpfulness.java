/*
 * Counts of yes and no helpfulness votes for a review; the setters accept any int without checks.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Helpfulness implements Serializable {

  private static final long serialVersionUID = 5399342146940171377L;
  private int yesVotes;
  private int noVotes;

  public void setYesVotes(int yesVotes) {
    this.yesVotes = yesVotes;
  }

  public int getYesVotes() {
    return this.yesVotes;
  }

  public void setNoVotes(int noVotes) {
    this.noVotes = noVotes;
  }

  public int getNoVotes() {
    return this.noVotes;
  }
}
