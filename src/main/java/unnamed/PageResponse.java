/*
 * Response for a page made of several item lists, an extras table, a lookup map, a title and a
 * more-pages flag. Fields are null, or false for hasMore, until set. The factories give a response
 * that carries only an error.
 */
package unnamed;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PageResponse extends BaseResponse {

	protected List headerItems;
	protected List sliderItems;
	protected List bannerItems;
	protected List trailerItems;
	/**
	 * Hashtable rejects null keys and values, unlike the HashMap held in lookup.
	 */
	protected Hashtable extras;
	protected HashMap lookup;
	protected String title;
	/**
	 * Stays false unless setHasMore is called.
	 */
	protected boolean hasMore = false;

	public List getHeaderItems() {
		return headerItems;
	}

	public void setHeaderItems(List headerItems) {
		this.headerItems = headerItems;
	}

	public List getSliderItems() {
		return sliderItems;
	}

	public void setSliderItems(List sliderItems) {
		this.sliderItems = sliderItems;
	}

	public List getBannerItems() {
		return bannerItems;
	}

	public void setBannerItems(List bannerItems) {
		this.bannerItems = bannerItems;
	}

	public List getTrailerItems() {
		return trailerItems;
	}

	public void setTrailerItems(List trailerItems) {
		this.trailerItems = trailerItems;
	}

	public void setLookup(HashMap lookup) {
		this.lookup = lookup;
	}

	public HashMap getLookup() {
		return lookup;
	}

	public void setExtras(Hashtable extras) {
		this.extras = extras;
	}

	public Hashtable getExtras() {
		return extras;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR and an empty message, and the success flag stays
	 * true.
	 */
	public static PageResponse generalNetworkError() {
		PageResponse response = new PageResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	public static PageResponse error(String soapFaultCode, String string) {
		PageResponse response = new PageResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
