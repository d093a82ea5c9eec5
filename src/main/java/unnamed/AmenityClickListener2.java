/*
 * Click handler that shows an amenity's text in an alert dialog built on the factory's context.
 * The text is fixed at construction, either given directly or assembled from a ResponseStatus as
 * "header: body".
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Displays the amenity text in the alert dialog.
 */
class AmenityClickListener2 implements View.OnClickListener {

	private String description;
	private EventSink callback;
	private Object[] callbackArgs;
	private static final String TAG = "AmenityOnClickListener";
	final AmenityViewFactory factory;


	public AmenityClickListener2( AmenityViewFactory factory, String description ) {
		this.factory = factory;
		this.description = description;
	}


	public AmenityClickListener2( AmenityViewFactory factory, ResponseStatus amenity ) {
		this.factory = factory;
		String messageHeader = amenity.getMessageText();
		// An empty or null message text falls back to the numeric code, so code 1005 with no text
		// and no detail reads "1005: There is no description for this amenity".
		if ( messageHeader == null || messageHeader.length() == 0 ) {
			messageHeader = Integer.toString(amenity.getCode());
		}
		String messageBody = amenity.getDetail();
		if ( messageBody == null || messageBody.length() == 0 ) {
			messageBody = "There is no description for this amenity";
		}
		this.description = messageHeader+": "+messageBody;
	}


	@Override
	public void onClick( View view ) {
		Log2.log( TAG, "onClick amenity description="+description );
		AlertDialog.Builder builder = new AlertDialog.Builder( factory.context );
		builder.setMessage( description );
		builder.show();
		// Runs after the dialog is shown, and only when a callback is present.
		if ( callback != null ) {
			callback.fireWithArgs( callbackArgs );
		}
	}
}
