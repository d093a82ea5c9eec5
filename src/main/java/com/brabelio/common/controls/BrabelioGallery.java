/*
 * Gallery subclass whose only change is that a plain setSelection call takes the unanimated path
 * of the two-argument form, so the selected view is already in place when the item-selected
 * listener runs.
 */
package com.brabelio.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal photo gallery (PhotoPlayerFragment): the selected item is centred and reported to
 * the item-selected listener.
 */
public class BrabelioGallery extends Gallery {
	public BrabelioGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The selection is laid out at once, so the listener gets the selected item's view. */
	@Override
	public void setSelection(int position) {
		setSelection(position, false);
	}
}
