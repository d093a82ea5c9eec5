/*
 * Click handler for the format tabs built by PerformancesScrollerFragment.addDateTab. It resets
 * every tab in both columns to the gray-border style, highlights the clicked tab, and passes the
 * movie stored in that tab's tag to the fragment's MovieChangeListener. A tab without a tag
 * changes only its appearance.
 */
package unnamed;

import com.brabelio.R;

import android.view.View;
import android.widget.TextView;

public class DateTabClickListener implements View.OnClickListener {

    final PerformancesScrollerFragment fragment;

    public DateTabClickListener(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every child of both columns is cast to TextView, which holds because addDateTab adds
        // only TextViews there.
        int leftColumnChild = fragment.leftColumn.getChildCount();
        int rightColumnChild = fragment.rightColumn.getChildCount();

        for (int i = 0; i < leftColumnChild; i++)
            deselect((TextView) fragment.leftColumn.getChildAt(i));

        for (int i = 0; i < rightColumnChild; i++)
            deselect((TextView) fragment.rightColumn.getChildAt(i));

        // Selection comes after both loops because the clicked tab is itself in one of the columns
        // and would otherwise be reset to gray.
        select((TextView) v);

        Movie2 movie = (Movie2) v.getTag();

        if (movie != null)
            fragment.itemClickListener.onMovieChanged(movie);
    }

    private void deselect(TextView view) {
        view.setBackgroundResource(R.drawable.custom_border_gray);
        view.setTextColor(fragment.getResources().getColor(
                R.color.black_semi_trans));
    }

    private void select(TextView view) {
        view.setBackgroundResource(R.color.white);
        view.setTextColor(fragment.getResources().getColor(R.color.black));
    }
}
