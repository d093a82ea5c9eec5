/*
 * Scrolls a HorizontalListView toward an item position in repeated steps. scrollToPosition
 * compares the target with the visible range and, unless the target is strictly inside it, records
 * a direction and posts itself. Each run flings about one view's width and reposts until the
 * target is reached; cancel drops pending runs.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.views.HorizontalListView;

public class PositionScroller implements Runnable {
	private static final String TAG = "PositionScroller";

	final HorizontalListView listView;

	private static final int MODE_TO_START = 1;
	private static final int MODE_TO_END = 2;
	private int mode;
	private int targetPosition;

	public PositionScroller(HorizontalListView listView) {
		this.listView = listView;
	}

	public void scrollToPosition(int targetPosition)
	{
		// determine if the targetposition is visible
		int numVisibleChildren = listView.getChildCount();
		// With first position 4 and five children, the visible range is 5 to 9.
		int firstPosition = HorizontalListView.getFirstPosition(listView) + 1;
		int lastPosition = firstPosition + numVisibleChildren - 1;

		// Targets on an edge still scroll: with range 5 to 9, target 5 scrolls back, 9 scrolls
		// forward, and 6 to 8 only update the selection state.
		if (targetPosition <= firstPosition)
		{
			mode = MODE_TO_START;
		}
		else if (targetPosition < lastPosition)
		{
			HorizontalListView.updateSelectionState(listView);
			return;
		}
		else
		{
			mode = MODE_TO_END;
		}

		this.targetPosition = targetPosition;
		listView.post(this);
	}

	void cancel() {
		listView.removeCallbacks(this);
	}

	@Override
	public void run() {
		int numVisibleChildren = listView.getChildCount();
		int indexOfLast = numVisibleChildren - 1;
		int firstPosition = HorizontalListView.getFirstPosition(listView) + 1;

		switch (this.mode)
		{
		case MODE_TO_START:
			// scroll back by the distance from the last child's left edge to the view width
			View last = listView.getChildAt(indexOfLast);
			if (last != null)
			{
				int lastItemLeft = last.getLeft();
				// Scrolls backwards by the gap from the last child's left edge to the view's
				// width, plus one divider.
				int viewLeft = HorizontalListView.getViewWidth(listView) - lastItemLeft;
				HorizontalListView.scrollByFling(listView, -(viewLeft + HorizontalListView.getDividerWidth(listView)));
				if (firstPosition > this.targetPosition)
				{
					// If not there yet, repost this runnable
					listView.post(this);
				}
			}
			break;

		case MODE_TO_END:
			// scroll forward past the first child
			View first = listView.getChildAt(0);
			if (first != null)
			{

				int firstItemRight = first.getRight();
				HorizontalListView.scrollByFling(listView, firstItemRight + HorizontalListView.getDividerWidth(listView));
				// Repeats while the last visible position is still before the target.
				if (firstPosition + indexOfLast < this.targetPosition)
				{
					// If not there yet, repost this runnable
					listView.post(this);
				}
			}
			break;

		default:
			break;
		}
	}

}
