/*
 * Response holding a list of items, a Movie2 and a total count, plus factories for responses that
 * carry only an error.
 */
package unnamed;

import java.util.List;

public class ItemsResponse extends BaseResponse {
	protected List items;
	protected Movie2 filter;
	/**
	 * Kept separately from items and defaulting to 0. Nothing here ties it to items.size().
	 */
	private int total;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public Movie2 getFilter() {
		return filter;
	}

	public void setFilter(Movie2 filter) {
		this.filter = filter;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR and an empty message, and the success flag stays
	 * true.
	 */
	public static ItemsResponse generalNetworkError() {
		ItemsResponse response = new ItemsResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	public static ItemsResponse error(String soapFaultCode, String string) {
		ItemsResponse response = new ItemsResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
