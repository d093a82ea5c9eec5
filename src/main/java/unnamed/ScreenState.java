/*
 * Mutable holder of one screen's state: title, paging, a loading flag, counts, selected objects
 * and locale settings, each with a plain getter and setter. Nothing checks values or ties fields
 * together, so callers must keep them consistent, for example pageIndex against pageSize and
 * count. Numbers start at 0, the boolean at false and objects at null.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public class ScreenState {
	private String title;
	/**
	 * Has no range check, so whether pages count from 0 or 1 is decided by the callers.
	 */
	private int pageIndex;
	private int pageSize;
	private float rating;
	/**
	 * Stored by reference, and the getter returns the same list the setter received. genres is
	 * held the same way.
	 */
	private List items;
	private boolean loading;
	/**
	 * Independent of items, and nothing here keeps it equal to items.size().
	 */
	private int count;
	private UserProfile section;
	private Reward category;
	private Movie2 filter;
	private Theater sortOrder;
	private Review preference;
	private List genres;
	private BrabelioLocation profile;
	private float scale;
	private String token;
	private Customer settings;
	private VideoContent status;
	private String language;
	/**
	 * Date is mutable and stored by reference, so changing the Date object passed in also changes
	 * this state.
	 */
	private Date timestamp;
	private String region;

	public void setSortOrder(Theater sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setFilter(Movie2 filter) {
		this.filter = filter;
	}

	public Theater getSortOrder() {
		return sortOrder;
	}

	public Movie2 getFilter() {
		return filter;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public BrabelioLocation getProfile() {
		return profile;
	}

	public void setProfile(BrabelioLocation profile) {
		this.profile = profile;
	}

	public UserProfile getSection() {
		return section;
	}

	public void setSection(UserProfile section) {
		this.section = section;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setSettings(Customer settings) {
		this.settings = settings;
	}

	public Customer getSettings() {
		return settings;
	}

	public VideoContent getStatus() {
		return status;
	}

	public void setStatus(VideoContent status) {
		this.status = status;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public float getRating() {
		return rating;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public Reward getCategory() {
		return category;
	}

	public void setCategory(Reward category) {
		this.category = category;
	}

	public Review getPreference() {
		return preference;
	}

	public void setPreference(Review preference) {
		this.preference = preference;
	}

	public List getGenres() {
		return genres;
	}

	public void setGenres(List genres) {
		this.genres = genres;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
