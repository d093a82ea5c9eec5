/*
 * Response with two independent lists, both null until set, plus factories for responses that
 * carry only an error.
 */
package unnamed;

import java.util.List;

public class ListResponse extends BaseResponse {
	protected List primaryList;
	protected List secondaryList;

	public List getPrimaryList() {
		return primaryList;
	}

	public void setPrimaryList(List primaryList) {
		this.primaryList = primaryList;
	}

	public void setSecondaryList(List secondaryList) {
		this.secondaryList = secondaryList;
	}

	public List getSecondaryList() {
		return secondaryList;
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR and an empty message, and the success flag stays
	 * true.
	 */
	public static ListResponse generalNetworkError() {
		ListResponse list = new ListResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		list.setError(exception);
		return list;
	}

	public static ListResponse error(String soapFaultCode, String string) {
		ListResponse list = new ListResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		list.setError(exception);
		return list;
	}

}
