/*
 * Click listener for a theater row's showtime area; getView creates one per bind and sets its
 * TheaterSelection, which onClick passes to the adapter's TheaterSelectionListener.
 */
package unnamed;

import android.view.View;

class ShowtimeItemClickListener
	implements android.view.View.OnClickListener
{

	
	final MovieShowtimesAdapter adapter;
	private TheaterSelection item;

	ShowtimeItemClickListener(MovieShowtimesAdapter movieshowtimesadapter)
	{
		adapter = movieshowtimesadapter;
	}

	public void setItem(TheaterSelection selection)
	{
		item = selection;
	}

	public void onClick(View view)
	{
		adapter.itemClickHandler.onTheaterSelected(item);
	}
}
