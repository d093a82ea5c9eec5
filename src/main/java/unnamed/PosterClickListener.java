/*
 * Click listener for one poster frame; it forwards the movie bound at construction to the
 * adapter's PosterSelectListener.
 */
package unnamed;

import android.view.View;

class PosterClickListener
	implements android.view.View.OnClickListener
{

	private Movie2 poster;

	public PosterClickListener(PosterListAdapter posterlistadapter, Movie2 m)
	{
		adapter = posterlistadapter;
		poster = m;
	}

	public void onClick(View view)
	{
		(adapter.clickListener).onPosterClicked(poster);
	}

	final PosterListAdapter adapter;
}
