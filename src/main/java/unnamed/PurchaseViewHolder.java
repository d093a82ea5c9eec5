/*
 * Caches the views of one purchase row, so the adapter can fill them without looking them up
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one purchased-ticket row (PurchasesAdapter).
 */
class PurchaseViewHolder
{
	TextView title;
	TextView date;
	TextView startTime;
	TextView runtime;
	TextView theaterName;
	TextView theaterAddress;
	TextView confirmationNumber;
	TextView ticketSummary;
	TextView seats;
	TextView barcodeText;
	ImageView poster;
	ImageView barcode;
	View barcodeThrobber;
	View movieRow;
	View theaterRow;
	View confirmationRow;
}
