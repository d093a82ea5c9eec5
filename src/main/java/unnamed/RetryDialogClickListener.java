/*
 * Handles any dialog button alike, since which is ignored, by telling the fragment's activity,
 * cast to SearchDialogEventsListener, that the search was cancelled.
 */
package unnamed;

import android.content.DialogInterface;

/** Alert dialog click listener */
class RetryDialogClickListener implements DialogInterface.OnClickListener {

	final SearchResultsHandler owner;

	RetryDialogClickListener(SearchResultsHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SearchDialogEventsListener l = (SearchDialogEventsListener) owner.fragment
				.getActivity();
		l.onSearchCancelled();
	}
}
