/*
 * Extends CatalogItem with a loyalty program's reward state: an active flag, the last reward date
 * and points, and the next and subsequent rewards with their thresholds. The numeric fields start
 * at -1 to mark a value not yet received. The date starts at the earliest value a Date can hold.
 */
package unnamed;

import java.util.Date;

/**
 * Reward program.
 * 
 */
public class RewardProgram extends CatalogItem {
	boolean active;
	/**
	 * Because it starts at the earliest Date, any real reward date compares as later until one is
	 * set.
	 */
	Date lastRewardedDate = new Date(Long.MIN_VALUE);
	/**
	 * -1 means not yet received, and the two thresholds below use the same default.
	 */
	int lastRewardedPoints = -1;
	String nextReward;
	int rewardThreshold = -1;
	String subsequentReward;
	int subsequentThreshold = -1;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getLastRewardedDate() {
		return lastRewardedDate;
	}

	public void setLastRewardedDate(Date lastRewardedDate) {
		this.lastRewardedDate = lastRewardedDate;
	}

	public int getLastRewardedPoints() {
		return lastRewardedPoints;
	}

	public void setLastRewardedPoints(int lastRewardedPoints) {
		this.lastRewardedPoints = lastRewardedPoints;
	}

	public String getNextReward() {
		return nextReward;
	}

	public void setNextReward(String nextReward) {
		this.nextReward = nextReward;
	}

	public int getRewardThreshold() {
		return rewardThreshold;
	}

	public void setRewardThreshold(int rewardThreshold) {
		this.rewardThreshold = rewardThreshold;
	}

	public String getSubsequentReward() {
		return subsequentReward;
	}

	public void setSubsequentReward(String subsequentReward) {
		this.subsequentReward = subsequentReward;
	}

	public int getSubsequentThreshold() {
		return subsequentThreshold;
	}

	public void setSubsequentThreshold(int subsequentThreshold) {
		this.subsequentThreshold = subsequentThreshold;
	}

	@Override
	public String toString() {
		// Reuses inherited CatalogItem fields under other labels: position is printed as balance,
		// title as chain, code as email, summary as number, genre as description and rating as
		// program name.
		StringBuilder buf = new StringBuilder("{Active} ");
		buf.append(this.active).append(" {Balance} ").append(this.position);
		buf.append(" {Chain} ").append(this.title);
		buf.append(" {Email} ").append(this.code);
		buf.append(" {LastRewardedPoints} ").append(this.lastRewardedPoints);
		buf.append(" {NextReward} ").append(this.nextReward);
		buf.append(" {Number} ").append(this.summary);
		buf.append(" {Description} ").append(this.genre);
		buf.append(" {ProgramName} ").append(this.rating);
		buf.append(" {mSubsequentReward} ").append(this.subsequentReward);
		buf.append(" {mSubsequentThreshold} ").append(this.subsequentThreshold);
		buf.append(" {mLastRewardedDate} ").append(this.lastRewardedDate);
		return buf.toString();
	}
	
}
