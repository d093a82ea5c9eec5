/*
 * Gesture listener that claims a scroll only when its vertical distance exceeds its horizontal
 * distance. Equal distances, such as 5 and 5, return false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brabelio.common.views.BrabelioScrollView;

public class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
	final BrabelioScrollView scrollView;
	
	private VerticalScrollDetector(BrabelioScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public VerticalScrollDetector(BrabelioScrollView scrollView, ScrollViewAccessor accessor) {this(scrollView);}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if ( Math.abs( distanceY ) > Math.abs( distanceX ) ) {
			return true;
		} else {
			return false;
		}
	}
}
