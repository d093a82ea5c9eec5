/*
 * Response carrying a Movie2, a PagedResults and a Customer, each set on its own and null until
 * set. Two static factories build responses that carry only an error.
 */
package unnamed;

public class DetailResponse extends BaseResponse {
	protected Movie2 filter;
	protected PagedResults pageInfo;
	protected Customer settings;

	public Movie2 getFilter() {
		return filter;
	}

	public void setFilter(Movie2 filter) {
		this.filter = filter;
	}

	public PagedResults getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PagedResults pageInfo) {
		this.pageInfo = pageInfo;
	}

	public Customer getSettings() {
		return settings;
	}

	public void setSettings(Customer settings) {
		this.settings = settings;
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR and an empty message. The success flag stays true,
	 * so callers must test hasError.
	 */
	public static DetailResponse generalNetworkError() {
		DetailResponse response = new DetailResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	/**
	 * soapFaultCode becomes the error code and string becomes its message.
	 */
	public static DetailResponse error(String soapFaultCode, String string) {
		DetailResponse response = new DetailResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
