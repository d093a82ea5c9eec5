/*
 * Raw ArrayList of MarketingNotification that searches in list order for the first notification of
 * a given type whose date ranges cover a date. Ticket-purchase lookups also require a
 * movie/theater condition match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class MarketingNotificationList extends ArrayList {
	
	private static final long version = 51332142l;
	private static final String logTag = "MarketingNotificationList";

	/**
	 * Every applaunch notification found is logged, even one outside the date. The method returns
	 * null when none is in range.
	 */
	public MarketingNotification findAppLaunchNotification(Date d) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			// Each element is cast, so any element that is not a MarketingNotification causes a
			// ClassCastException.
			MarketingNotification i = (MarketingNotification)it.next(); 
			if (i.getType() == NotificationType.applaunch) {
				Log2.c(MarketingNotificationList.logTag, "Found App Launch");
				if (i.isInDateRange(d) == true) {
					return i;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Conditions are checked only after the date test passes, because && short-circuits. The
	 * method returns null when nothing qualifies.
	 */
	public MarketingNotification findTicketPurchaseNotification(Date d, String movie, String theater) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			MarketingNotification i = (MarketingNotification)it.next(); 
			if (i.getType() == NotificationType.ticketpurchase) {
				if (i.isInDateRange(d) == true && i.matchesConditions(movie, theater) == true) {
					return i;	
				}			
			}
		}
		
		return null;
	}
}
