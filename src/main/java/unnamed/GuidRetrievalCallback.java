/*
 * Second step of the Brabelio login. A reply carrying a name has that name stored as the GUID on
 * the owner's Customer, and a lookupCustomer request is then issued. The result of that request
 * goes straight to the original listener.
 */
package unnamed;

class GuidRetrievalCallback implements ResultCallback3 {
	final BrabelioAccount owner;
	final ResultCallback3 listener;
	final RequestFactory requester;

	GuidRetrievalCallback(BrabelioAccount owner, ResultCallback3 listener, RequestFactory request2) {
		this.owner = owner;
		this.listener = listener;
		requester = request2;
	}

	@Override
	public void onResult(BaseResponse result) {
		// The reply must be a ContentResponse, or the cast throws.
		handleResults((ContentResponse) result);
	}

	public void handleResults(ContentResponse response) {
		Logger.logMessage("Got Results");
		// A null reply, an error or an empty name all go straight to the listener, which may
		// therefore receive null.
		if (response == null || response.hasError() || GeneralUtils.isEmpty(response.getName())) {
			Logger.logMessage("Results empty");
			listener.onResult(response);
		} else {
			Logger.logMessage("Got Guid");
			// Must come before the lookup, because lookupCustomer is built from this same
			// Customer.
			owner.request.setGuid(response.getName());

			requester.lookupCustomer(owner.request).executeWithObserver(listener);
		}
	}
};
