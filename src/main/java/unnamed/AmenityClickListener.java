/*
 * Click callback for amenity icons in showtime rows: it shows the item's message and, when the
 * adapter has a service locator, passes the message text to its image loader's openUrl.
 */
package unnamed;

import com.brabelio.common.views.MultipleAmenityView;

class AmenityClickListener implements AmenityClickCallback
{
	
	final MovieShowtimesAdapter adapter;

	AmenityClickListener(MovieShowtimesAdapter movieshowtimesadapter)
	{
		adapter = movieshowtimesadapter;
	}

	@Override
	public void onClick(ResponseStatus info)
	{
		MultipleAmenityView.showMessage(adapter.context, info);
		if(adapter.selectionHandler != null)
			(adapter.selectionHandler).getImageLoader().openUrl(info.getMessageText());
	}
}
