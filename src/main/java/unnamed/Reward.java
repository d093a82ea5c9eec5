package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Reward implements Serializable {

	/** This class's generated serial Version UID. */
	private static final long serialVersionUID = -3778808720511433470L;
	private String program;
	private String number;
	private String name;
	private String description;
	private String rewardCode;
	private boolean redeemed;
	private boolean expired = false;
	/**
	 * Defaults to the time of construction, which the constructor logs. It can be replaced through
	 * the setter.
	 */
	private Date createdDate = new Date();

	/**
	 * Constructs an instance of Reward.
	 */
	public Reward() {
		Log2.b("Reward added at time: " + createdDate);
	}
	
	

	/**
	 * Getter for created date.
	 * 
	 * @return Date
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	/**
	 * Setter for created date.
	 * 
	 * @param createdDate
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Parse rewardType.
	 * 
	 * @param rewardName
	 * @return the matching program, AMC if none matches
	 */
	public static LoyaltyProgram parseRewardType(String rewardName) {
		Log2.b("rewardName=" + rewardName);
		if (rewardName != null) {

			// Programs are tested in the order AMC, COBB, REGL, WEHR, matching on either label or
			// toString(). The first match wins, so a name containing two programs maps to the
			// earlier one. A null or unmatched name gives AMC.
			if (rewardName.contains(LoyaltyProgram.AMC.displayName) || 
					rewardName.contains(LoyaltyProgram.AMC.toString())) {
				return LoyaltyProgram.AMC;
			} else if (rewardName.contains(LoyaltyProgram.COBB.displayName) || 
					rewardName.contains(LoyaltyProgram.COBB.toString())) {
				return LoyaltyProgram.COBB;
			} else if (rewardName.contains(LoyaltyProgram.REGL.displayName) || 
					rewardName.contains(LoyaltyProgram.REGL.toString())) {
				return LoyaltyProgram.REGL;
			} else if (rewardName.contains(LoyaltyProgram.WEHR.displayName) || 
					rewardName.contains(LoyaltyProgram.WEHR.toString())) {
				return LoyaltyProgram.WEHR;
			}

		} else {
			Log2.c("rewardName null!");
		}

		return LoyaltyProgram.AMC;
	}

	/**
	 * Convert raw value to label.
	 * 
	 * @param rewardName
	 * @return rewardName
	 */
	public static String toDisplayName(String rewardName) {
		// Matches enum names only, ignoring case, and returns any other value unchanged. For
		// example, "cobb" becomes COBB's display name. A null argument throws
		// NullPointerException.
		if (rewardName.equalsIgnoreCase(LoyaltyProgram.AMC.name())) {
			rewardName = LoyaltyProgram.AMC.getDisplayName();
		} else if (rewardName.equalsIgnoreCase(LoyaltyProgram.COBB.name())) {
			rewardName = LoyaltyProgram.COBB.getDisplayName();
		} else if (rewardName.equalsIgnoreCase(LoyaltyProgram.REGL.name())) {
			rewardName = LoyaltyProgram.REGL.getDisplayName();
		} else if (rewardName.equalsIgnoreCase(LoyaltyProgram.WEHR.name())) {
			rewardName = LoyaltyProgram.WEHR.getDisplayName();
		}

		return rewardName;
	}

	/**
	 * @return the rewardCode
	 */
	public String getRewardCode() {
		return rewardCode;
	}

	/**
	 * @param rewardCode
	 *            the rewardCode to set
	 */
	public void setRewardCode(String rewardCode) {
		this.rewardCode = rewardCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param rewardDescription
	 *            the description to set
	 */
	public void setDescription(String rewardDescription) {
		this.description = rewardDescription;
	}

	/**
	 * @return the program
	 */
	public String getProgram() {
		return program;
	}

	/**
	 * @param program
	 *            the program to set
	 */
	public void setProgram(String program) {
		this.program = program;
	}

	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param isRedeemed
	 *            the isRedeemed to set
	 */
	public void setRedeemed(boolean isRedeemed) {
		this.redeemed = isRedeemed;
	}

	/**
	 * @return the isRedeemed
	 */
	public boolean isRedeemed() {
		return redeemed;
	}

	/**
	 * Validates a number for the specified program.
	 * 
	 * @param program
	 *            the program
	 * @param number
	 *            the number
	 * @return <code>true</code> if valid otherwise <code>false</code>
	 */
	public static boolean isValidNumber(String program, String number) {
		Log2.b("program=" + program + ", number=" + number);
		// The number is trimmed through GeneralUtils.trimToEmpty before it is checked.
		String cleanedNumber = GeneralUtils.trimToEmpty(number);
		boolean valid = true;
		
		// program is compared with display names, ignoring case. An unrecognised program counts as
		// valid. A null program throws NullPointerException.
		if (program.equalsIgnoreCase(LoyaltyProgram.AMC.getDisplayName())) {
			valid = Validator.isCard16(cleanedNumber);
		} else if (program.equalsIgnoreCase(LoyaltyProgram.COBB.getDisplayName())) {
			valid = Validator.isProgramNumber(cleanedNumber);
		} else if (program.equalsIgnoreCase(LoyaltyProgram.REGL.getDisplayName())) {
			valid = Validator.isEan13(cleanedNumber);
		} else if (program.equalsIgnoreCase(LoyaltyProgram.WEHR.getDisplayName())) {
			valid = Validator.isSpecialNumber(cleanedNumber);
		}
		return valid;
	}

	/**
	 * Returns the points for the named reward.
	 * 
	 * @param rewardName
	 * @return points
	 */
	public static int getRewardId(String rewardName) {
		Log2.b("rewardName=" + rewardName);
		// Returns points, not an id. An empty name, or one that matches no program, gives AMC's
		// points.
		int points = LoyaltyProgram.AMC.getPoints();
		if (GeneralUtils.isEmpty(rewardName)) {
			Log2.b("rewardName null");
			return points;
		} else if (rewardName.contains(LoyaltyProgram.AMC.toString())) {
			points = LoyaltyProgram.AMC.getPoints();
		} else if (rewardName.contains(LoyaltyProgram.COBB.toString())) {
			points = LoyaltyProgram.COBB.getPoints();
		} else if (rewardName.contains(LoyaltyProgram.REGL.toString())) {
			points = LoyaltyProgram.REGL.getPoints();
		} else if (rewardName.contains(LoyaltyProgram.WEHR.toString())) {
			points = LoyaltyProgram.WEHR.getPoints();
		} 
		return points;
	}

	/**
	 * Returns a list of reward names.
	 * 
	 * @return the list
	 */
	public static List getAllRewardNames() {
		List<String> list = new ArrayList<String>();
		LoyaltyProgram[] names = LoyaltyProgram.values();

		for (LoyaltyProgram program : names) {
			// Display names come in enum declaration order.
			list.add(program.getDisplayName());
		}

		return list;
	}

	/**
	 * Getter
	 * 
	 * @return boolean
	 */
	public boolean isExpired() {
		return expired;
	}

	/**
	 * 
	 * Setter
	 * 
	 * @param expired
	 */
	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	// satisfy Object
	@Override
	public boolean equals(Object other) {
		// Rewards are equal when their names are equal. other must be a Reward, and this reward's
		// name must not be null.
		return this.getName().equals(((Reward) other).getName());
	}
}
