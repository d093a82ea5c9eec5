/*
 * Behaves like MultipleAmenityClickListener: on click it hands its amenity to the view's current
 * data source.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.views.MultipleAmenityView;

public class MultipleAmenityTapListener implements View.OnClickListener {
	final MultipleAmenityView view;
	final ResponseStatus amenity;
	
	public MultipleAmenityTapListener( MultipleAmenityView view, ResponseStatus amenity ) {
		this.view = view;
		this.amenity = amenity;
	}

	@Override
	public void onClick( View v ) {
		MultipleAmenityView.getDataSource(view).onClick( amenity );
	}
}
