/*
 * Receives the result of a facebook review publish started by ReviewPostCallback and passes the
 * shared ResponseBase to that callback's listener. It sets an error on the response first when the
 * event is null or carries extras.
 */
package unnamed;

class FacebookPostCallback implements MovieListener {

	final ReviewPostCallback parent;
	/**
	 * This response was created by ReviewPostCallback after the review posted without error, so no
	 * error is set on it before this callback runs.
	 */
	final ResponseBase result;
	
	FacebookPostCallback(ReviewPostCallback parent, ResponseBase result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void onEvent(BaseItem item) {
		/* Just check events and notify others */
		UserProfile2 profile = (UserProfile2) item;
		
		if (profile == null) {
			BaseException e = new BaseException("ERROR_GENERAL", "Facebook returned null event args", null);
			result.setError(e);
			Log2.debug(ReviewsManager.LOG_TAG, "Facebook null event args");
			parent.callback.onEvent(result);
		}
		else if (profile.hasExtras()) {
			result.setError(profile.getExtras());
			Log2.warning(ReviewsManager.LOG_TAG, "Facebook returned an exception="+ profile.getExtras());
			parent.callback.onEvent(result);
		}
		else {
			Log2.debug(ReviewsManager.LOG_TAG, "Posted review for "  + parent.movie.getTitle() + " to marquee and facebook");
			parent.callback.onEvent(result);
		}
	}
}
