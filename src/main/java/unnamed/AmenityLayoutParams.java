/*
 * LinearLayout parameters created with zero width and height that hold their own top and bottom
 * margin values, read back through the static getters.
 */
package unnamed;

import android.widget.LinearLayout;

public class AmenityLayoutParams extends LinearLayout.LayoutParams {
	/**
	 * These private fields hide the inherited margin fields of the same name, so the constructor
	 * does not set the layout's own margins.
	 */
	private final int topMargin;
	private final int bottomMargin;
	
    
	public static int getBottomMargin(AmenityLayoutParams amenityLayoutParams) {
		return amenityLayoutParams.bottomMargin;
	}


	public static int getTopMargin(AmenityLayoutParams amenityLayoutParams) {
		return amenityLayoutParams.topMargin;
	}


	public AmenityLayoutParams(int topMargin, int bottomMargin) {
		super( 0, 0 );
		this.topMargin = topMargin;
		this.bottomMargin = bottomMargin;
	}

}
