/*
 * Clickable text span that opens a dialog about one amenity. The dialog is titled with the
 * amenity's message text and shows a detail string that the factory's cache manager resolves from
 * the amenity's numeric code. Its OK button closes it through SpanDismissListener. Because
 * updateDrawState is empty, the span does not get ClickableSpan's default link color and
 * underline.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.View;

/** Displays information about the amenity */
class AmenityClickSpan extends ClickableSpan implements UpdateAppearance {
	final AmenityViewFactory factory;
	private ResponseStatus amenity;
	private Context context;

	public AmenityClickSpan( AmenityViewFactory factory, ResponseStatus amenity, Context context ) {
		this.factory = factory;
		this.amenity = amenity;
		this.context = context;
	}


	@Override
	public void onClick(View widget) {
		// The code is converted to a string because resolveDisplayName takes a string key.
		String details = ShowtimeFormatter.resolveDisplayName( factory.cacheManager, String.valueOf(amenity.getCode()) );
		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setTitle(amenity.getMessageText());
		builder.setMessage(details);
		builder.setPositiveButton("OK", new SpanDismissListener());
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}


	/** Leaves the text's appearance unchanged */
	@Override
	public void updateDrawState(TextPaint ds) {}
}
