/*
 * Handles a tap on a bookable showtime: it wraps the performance in an Order inside a new
 * PurchaseOrder, sets a fixed order id string and the movie id as the token, stores it as the
 * session's current order and posts a BooleanResult(false) event.
 */
package unnamed;

import android.view.View;

class ShowtimeSelectListener
	implements android.view.View.OnClickListener
{

	
	final MovieShowtimesAdapter adapter;
	final Performance review;

	ShowtimeSelectListener(MovieShowtimesAdapter movieshowtimesadapter, Performance performance)
	{
		adapter = movieshowtimesadapter;
		review = performance;
	}

	public void onClick(View view)
	{
		Order posterlistadapter = new Order();
		posterlistadapter.setPerformance(review);
		PurchaseOrder performancegroup = new PurchaseOrder();
		performancegroup.setReservation(posterlistadapter);
		performancegroup.setOrderId("MovieInfoShowtimesAdapter");
		performancegroup.setOrderToken(review.getMovie().getMovieId());
		SessionState.setCurrentOrder(performancegroup);
		EventBus.post(BooleanResult.class, new BooleanResult(false));
	}
}
