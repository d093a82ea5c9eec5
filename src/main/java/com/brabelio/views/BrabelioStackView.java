package com.brabelio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.StackView;

import unnamed.EventSink;
import unnamed.StackPageListener;
import unnamed.StackViewPageListener;

/**
 * StackView that reports the shown page to a StackPageListener each time a touch ends.
 */
public class BrabelioStackView extends StackView {

    private static final String LOG_TAG = BrabelioStackView.class.getSimpleName();
    private EventSink listener;
    private Object[] listenerArgs;
    private StackPageListener callback = new StackViewPageListener(this);

    public BrabelioStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCallback(callback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = false;
        
        //
        // A MotionEvent.ACTION_UP (1) value means the user has taken their
        // finger off the screen. If the user removed the finger after panning
        // the BrabelioStackView, then simply call StackPageListener.onPageChanged()
        // in case the page the user is now seeing is not the same page they were
        // previously viewing.
        //
        // KNOWN BUG: If the user simply touches the screen with a finger and removes
        // their finger without panning the stack view left or right, this code is still
        // fired, as the MotionEvent type is identical to the panning MotionEvent action code.
        // 
        int eventValue = event.getAction();
        if (eventValue == 1) {
            // The super call comes first, so getDisplayedChild reflects the page the touch moved
            // to.
            retValue = super.onTouchEvent(event);
            int count = getAdapter() != null ? getAdapter().getCount() : 0;
            int position = getDisplayedChild();
            // Skipping an empty adapter avoids a modulo by zero. The modulo keeps the position in
            // 0..count-1. For example, child 7 with 5 items gives page 2.
            if (count > 0) {
                position = position % count;
                if (callback != null) {
                    callback.onPageChanged(position);
                }
            }
        } else {
            retValue = super.onTouchEvent(event);
        }
        return retValue;
    }

    /**
     * Replaces the StackViewPageListener set in the constructor. A null callback stops page
     * reports.
     */
    public void setCallback(StackPageListener mCallback) {
        this.callback = mCallback;
    }

    public void setListener(EventSink listener, Object... args) {
        this.listener = listener;
        this.listenerArgs = args;
    }

    // Static accessors for the listener classes that were once nested in this class.
    public static EventSink getListener(BrabelioStackView brabelioStackView) {
        return brabelioStackView.listener;
    }

    public static Object[] getListenerArgs(BrabelioStackView brabelioStackView) {
        return brabelioStackView.listenerArgs;
    }
}
