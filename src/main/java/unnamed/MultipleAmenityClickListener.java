/*
 * Click handler bound to one amenity. On click it forwards that amenity to the data source its
 * MultipleAmenityView holds at that moment.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.views.MultipleAmenityView;

public class MultipleAmenityClickListener implements View.OnClickListener {
	final MultipleAmenityView view;
	final ResponseStatus amenity;
	
	public MultipleAmenityClickListener( MultipleAmenityView view, ResponseStatus amenity ) {
		this.view = view;
		this.amenity = amenity;
	}

	@Override
	public void onClick( View v ) {
		MultipleAmenityView.getDataSource(view).onClick( amenity );
	}
}
