package unnamed;

/**
 * Marketing notification type. 
 *
 */
public enum NotificationType {
	/**
	 * setTypeByName must receive these exact lower-case names.
	 */
	applaunch,
	ticketpurchase,
	unknown;
}
