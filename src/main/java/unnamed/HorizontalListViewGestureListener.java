/*
 * Turns gestures on a HorizontalListView into scrolling and item selection. It writes the list's
 * scroller, scrollX and two flags, then requests layout so the list redraws at the new offset. The
 * first scroll of each gesture decides whether horizontal movement applies, and single taps
 * hit-test the visible children.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.common.views.HorizontalListView;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	public HorizontalListViewGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}
	
    @Override
    public boolean onDown(MotionEvent e) {
        super.onDown(e);
        // Clearing this lets the next onScroll decide the gesture's direction afresh.
        listView.isHorizontalDragEnabled = false;
        listView.scroller.setFriction(100.0f);
        // Stops a fling still running when the finger lands.
        listView.scroller.forceFinished(true);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent p1) {
        listView.lastTouchX = p1.getX();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent p1) {
        // Movement during a double tap drags the list through handleTouch. Any double-tap event
        // also marks the direction as decided and lets later scrolls move scrollX.
        if(p1.getAction() == MotionEvent.ACTION_MOVE) {
            HorizontalListView.handleTouch(listView, p1);
        }
        listView.isHorizontalDragEnabled = true;
        listView.isFlingEnabled = false;

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        synchronized(listView) {
            // Starts from the current scrollX with the x velocity negated, so a leftward swipe
            // raises scrollX. The result is clamped between 0 and getMaxScrollX.
            listView.scroller.fling(listView.scrollX, 0, (int)-velocityX, 0, 0,
                                    HorizontalListView.getMaxScrollX(listView), 0, 0);
            
            listView.scroller.extendDuration(2000);
        }


        // Have to kick start the view to get it running.
        listView.requestLayout();
        // Reports the fling as handled only when it was more horizontal than vertical.
        if(Math.abs(velocityX)>Math.abs(velocityY))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        super.onScroll(e1, e2, distanceX, distanceY);
        if(!listView.isHorizontalDragEnabled) {
            // On the first scroll, movement more than twice as vertical as horizontal blocks
            // horizontal scrolling for the rest of the gesture. For example, distanceY 10 against
            // distanceX 4 gives 10 > 8, so the list stays put.
            listView.isFlingEnabled = Math.abs(distanceY) > Math.abs(distanceX) * 2;
            listView.isHorizontalDragEnabled = true;
        }
        synchronized(listView) {
            if(!listView.isFlingEnabled) {
                // distanceX is the previous x minus the current x, so adding it moves the content
                // with the finger.
                listView.scrollX += (int)distanceX;
            }
        }
        listView.requestLayout();

        return (Math.abs(distanceX)>Math.abs(distanceY));
    }
    

    /** When a single tap is confirmed, select the child view under the tap
     * and call the OnItemClickListener and OnItemSelectedListener, if any
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
   	    Rect viewRect = new Rect();
   	    boolean result = false;
  	    float x = e.getX();
   	    float y = e.getY();
   	    int children = listView.getChildCount();
   	    for (int i = 0; i < children; i++) {
   		    // try to find the child view whose coordinates match the event
   		    // and register it
   		    View child = listView.getChildAt(i);
   		    int left = child.getLeft();
   		    int right = child.getRight();
   		    viewRect.set(left, child.getTop(), right, child.getBottom());
   		
   		    if ( !result && viewRect.contains( (int) x, (int) y ) ) {
   			    // Positions are one past getFirstPosition, so with first position 4 the child at
   			    // index 2 is item 7. After a match, result stays true and later children are
   			    // deselected, so at most one child is selected.
   			    int itemPosition = HorizontalListView.getFirstPosition(listView) + 1 + i;
   			    // set the selected position 
   			    HorizontalListView.setSelectedPositionFrom(listView, itemPosition);
   			    // mark the view as selected and then run the onItemClickListener, onItemSelectedListener
   			    // if any are registered
   			    child.setSelected(true);
   			    AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
   			    if ( onItemClickListener != null ) {
   				    onItemClickListener.onItemClick(listView, child, itemPosition, 0L);
   			    }
   			    AdapterView.OnItemSelectedListener onItemSelectedListener = listView.getOnItemSelectedListener(); 
   			    if ( onItemSelectedListener != null ) {
   				    onItemSelectedListener.onItemSelected(listView, child, itemPosition, 0L);
   			    }
   			    result = true;
   		    } else {
   			    // de-select views that don't match the point
   			    child.setSelected(false);
   		    }
   	    } // end for over child views

   	    return result;
   }
}
