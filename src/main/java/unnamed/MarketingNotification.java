/*
 * Describes a marketing notification: its id, title, subtitle, campaign and NotificationType, plus
 * lazily created lists of DateRange2 windows and MarketingCondition filters. addDateRange and
 * addCondition build those lists, and each new entry keeps a back-reference to this notification.
 * isInDateRange and matchesConditions say whether any entry accepts a date or a movie/theater
 * pair, and MarketingNotificationList combines both checks to pick a notification.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MarketingNotification {
	
	/**
	 * These are raw lists holding DateRange2 and MarketingCondition objects respectively, and each
	 * stays null until the first matching add call.
	 */
	protected List dateRanges;
	protected List conditions;
	protected NotificationType type;
	protected String id;
	protected String title;
	protected String subtitle;
	protected String campaign;
	private static final String TAG = "MarketingNotification";

	public List getConditions() {
		return conditions;
	}
	
	public List getDateRanges() {
		return dateRanges;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public String getCampaign() {
		return this.campaign;
	}
	
	public NotificationType getType() {
		return type;
	}

	public void setType(NotificationType type) {
		this.type = type;
	}
	
	/**
	 * An unrecognised or null name falls back to NotificationType.unknown instead of throwing,
	 * because both exceptions from valueOf are caught.
	 */
	public void setTypeByName(String name) {
		try {
			this.type = NotificationType.valueOf(name);
		} catch (Exception ex) {
			this.type = NotificationType.unknown;
		}
	}
	
	/**
	 * Both strings are parsed with the pattern yyyy-MM-dd HH:mm. A range that fails to parse is
	 * still appended, with null bounds.
	 */
	public void addDateRange(String start, String end) {
		DateRange2 dr = new DateRange2(this, start, end, "yyyy-MM-dd HH:mm");
		if (this.dateRanges == null) {
			this.dateRanges = new ArrayList();
		}
		this.dateRanges.add(dr);
	}
	
	/**
	 * Returns true at the first range that contains the date. A notification with no ranges never
	 * qualifies.
	 */
	public boolean isInDateRange(Date check) {
		if (this.dateRanges != null) {
			Iterator it = this.dateRanges.iterator();
			
			while (it.hasNext()) {
				DateRange2 i = (DateRange2)it.next();
				if (i.contains(check)) {
					return true;
				}
			}
			
			return false;
		}
		
		return false;
	}
	
	public void addCondition(String movie, String theater) {
		if (this.conditions == null) {
			this.conditions = new ArrayList();
		}
		this.conditions.add(new MarketingCondition(this, movie, theater));
	}
	
	/**
	 * Unlike dates, having no conditions means everything matches. When conditions exist, one
	 * matching condition is enough, and each condition is logged as it is checked.
	 */
	public boolean matchesConditions(String movie, String theater) {		
		if (this.conditions != null) {
			Iterator it = this.conditions.iterator();
			while (it.hasNext()) {
				MarketingCondition i = (MarketingCondition)it.next();	
				Log2.c(MarketingNotification.TAG, "Checking Condition: m:" + i.movie + " t:" + i.theater);
				if (i.matches(movie, theater) == true) {					
					return true;
				}
			}
			return false;
		}
		return true;
	}
}
