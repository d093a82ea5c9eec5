/*
 * Response holding a raw List of entries, null until set, plus factories for responses that carry
 * only an error.
 */
package unnamed;

import java.util.List;

public class EntryListResponse extends BaseResponse {

	/**
	 * Stored by reference, so the getter returns the very list that was set, and changes made
	 * through either reference are shared.
	 */
	List entries;

	public void setEntries(List entries) {
		this.entries = entries;
	}

	public List getEntries() {
		return entries;
	}

	public static EntryListResponse generalNetworkError() {
		EntryListResponse response = new EntryListResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	public static EntryListResponse error(String soapFaultCode, String string) {
		EntryListResponse response = new EntryListResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
