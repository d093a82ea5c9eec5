/*
 * Handles the header action button. For the two "has showtimes" codes it refreshes to another
 * date; for any other code it opens a FanAlertDialog2, whose result goes to PurchaseCallback. It
 * reads showtimes.getError(), so it needs a last result that carries an error, which is when
 * showErrorMessage shows the button.
 */
package unnamed;

import android.view.View;

class PurchaseClickListener2 implements View.OnClickListener {

    final PerformancesScrollerFragment fragment;

    PurchaseClickListener2(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String warningCode = fragment.showtimes.getError().getCode();
        if (GeneralUtils.equalsTrimmed("ERROR_HAS_SHOWTIMES_FUTURE_RELEASE", warningCode) ||
                GeneralUtils.equalsTrimmed("ERROR_HAS_SHOWTIMES_PAST_RELEASE", warningCode)) {
            fragment.refreshShowtimes();
        } else {
            // Stored in loadingDialog so that showNoShowtimes can dismiss it.
            fragment.loadingDialog = new FanAlertDialog2(fragment.getActivity(), fragment.theaterManager,
                    fragment.showtimesManager, fragment.distanceCalculator, fragment.searchParams,
                    fragment.movie, new PurchaseCallback(this));
        }
    }
}
