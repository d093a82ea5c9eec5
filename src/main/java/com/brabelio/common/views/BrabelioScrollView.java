package com.brabelio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.VerticalScrollDetector;

/**
 * A ScrollView that steals a touch only when the vertical scroll detector recognises it. Gestures
 * the detector rejects stay with the children.
 */
public class BrabelioScrollView extends ScrollView {
    private GestureDetector gestureDetector;

    public BrabelioScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this, null));
    }

    public BrabelioScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this, null));
    }

    public BrabelioScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this, null));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Super runs on every event so ScrollView keeps its gesture state, even when the result
        // below is false.
        boolean shouldIntercept = super.onInterceptTouchEvent(event);
        //pass the events to the gesture detector
        //a return value of true means the detector is handling it
        //a return value of false means the detector didn't recognize the event
        return !gestureDetector.onTouchEvent(event) ? false : shouldIntercept;
    }
}
