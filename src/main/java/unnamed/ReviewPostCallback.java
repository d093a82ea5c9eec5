package unnamed;

import android.content.Context;

import java.util.EnumSet;

/**
 * Receives the result of the site post and ends with exactly one event to callback. That event is
 * sent directly on failure or when Facebook is skipped, and otherwise through
 * FacebookPostCallback.
 */
class ReviewPostCallback implements MovieListener {

	/* Backing data */
	final ReviewsManager reviewsManager;
	final MovieListener callback;
	final boolean postToFacebook;
	final EnumSet providers;
	final Context context;
	final Movie2 movie;
	final Review review;
	final Booking  facebookAccount;
	
	/**
	 * Once a review is posted, this callback also publishes it to facebook when
	 * the user is logged into facebook and facebook is among the selected providers.
	 * 
	 * @param listener - At the end of one or all operations, notification goes here.
	 * @param providers - Which providers should be posted to.
	 */
	ReviewPostCallback(ReviewsManager manager, MovieListener listener, 
			boolean postToFacebook, EnumSet providers, Context context,
			Movie2 movie, Review review,Booking  facebookAccount)
	{
		this.reviewsManager = manager;
		this.callback = listener;
		this.postToFacebook = postToFacebook;
		this.providers = providers;
		this.context = context;
		this.movie = movie;
		this.review = review;
		this.facebookAccount = facebookAccount;
	}

	@Override
	public void onEvent(BaseItem item) {
		ResponseBase result = new ResponseBase();
		
		ReferenceBundle args = (ReferenceBundle) item;
		if (args == null) {
			BaseException e = new BaseException("ERROR_GENERAL", "EventArgs was null", null);
			result.setError(e);
			Log2.debug(ReviewsManager.LOG_TAG, "Event Args was null submitting to brabelio");
			callback.onEvent(result);
			return;
		} 
		else if (args.hasExtras()) {
			result.setError(args.getExtras());
			Log2.debug(ReviewsManager.LOG_TAG, "Args returned an exception");
			callback.onEvent(result);
			return;
		}
		else {
			Log2.debug(ReviewsManager.LOG_TAG, "Posted to Marquee OK.");
			
			// On to Facebook
			if (postToFacebook && providers.contains(SharingService.Facebook))
			{
				FacebookManager manager =FacebookManager.getInstance(context);
				// result is handed on so the Facebook outcome is written into the same response
				// object.
				manager.publishReview(movie ,review, facebookAccount, 
						new FacebookPostCallback(this, result));
			}
			else
			{
				Log2.debug(ReviewsManager.LOG_TAG, "Posted review for "  + movie.getTitle()+ " to marquee, but not facebook");
				callback.onEvent(result);
			}
		}		
	}
}
