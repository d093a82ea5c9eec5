/*
 * Maps sort spinner positions 0 to 3 to popularity, fan ratings, critic ratings, and release date
 * with popularity. It stores the order and position on the fragment, then reloads the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    final InTheatersFragment fragment;

    SortSelectionListener(InTheatersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SortOrder currentSortOrder = fragment.sortOrder;
        fragment.selectedSortPosition = position;

        // A position outside 0 to 3 leaves sortOrder unchanged but still saves the position and
        // reloads.
        switch (position){
            case 0:
                fragment.sortOrder = SortOrder.Popularity;
                if(currentSortOrder != fragment.sortOrder){
                }
                break;
            case 1:
                fragment.sortOrder = SortOrder.FanRatings;
                if(currentSortOrder != fragment.sortOrder){

                }
                break;
            case 2:
                fragment.sortOrder = SortOrder.CriticRatings;
                if(currentSortOrder != fragment.sortOrder){
                }
                break;
            case 3:
                fragment.sortOrder = SortOrder.ReleaseDateWithPopularity;
                if(currentSortOrder != fragment.sortOrder){
                }
                break;
        }

        // The reload runs on every selection, even one that repeats the current order; the sort
        // itself is applied when the results arrive.
        fragment.reloadTheaters();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //nothing!
    }
};
