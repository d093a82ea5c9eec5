/*
 * Adapts Theater items to rows of a search list. The base class inflates rows through createView,
 * builds holders through createViewHolder, and binds through bindView, which forward to
 * createHolder and bindHolder. Each row shows the name, a formatted address, the distance and a
 * "Miles Away" label, plus an indicator for featured theaters.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TheaterSearchAdapter extends InflatingBaseAdapter {
    private static final String TAG = "TheaterSearchAdapter";

    private static final String MILES_AWAY_LABEL = "Miles<br>Away";
    private static final String FORMAT_ONE_DECIMAL = "%.1f";

    private static final String FORMAT_NO_DECIMAL = "%.0f";

    /**
     * Casts the generic holder and item; anything other than a TheaterSearchHolder and a Theater
     * throws ClassCastException.
     */
    @Override
    protected void bindView(Object obj, Object obj1, int i) {
        bindHolder((TheaterSearchHolder)obj, (Theater)obj1, i);
    }

    @Override
    protected Object createViewHolder(View view) {
        return createHolder(view);
    }

    public TheaterSearchAdapter(Context context) {
        super(context);
    }

    @Override
	protected View createView(LayoutInflater layoutinflater) {
		return layoutinflater.inflate(R.layout.theater_row, null);
	}

	protected TheaterSearchHolder createHolder(View view) {
		TheaterSearchHolder holder = new TheaterSearchHolder();
		holder.row = view.findViewById(R.id.theater_row_container);
		holder.address = (TextView) view.findViewById(R.id.theater_address_text_label);
		holder.distanceLabel = (TextView) view.findViewById(R.id.theater_distance_label);
		holder.theaterName = (TextView) view.findViewById(R.id.theater_name_text_view);
		holder.openIndicator = (TextView) view.findViewById(R.id.open_for_tickets_indicator);
		holder.distanceValue = (TextView) view.findViewById(R.id.theater_distance_text_label);
		return holder;
	}

	protected void bindHolder(TheaterSearchHolder holder, Theater theater, int position) {
		String theaterName = theater.getName();
		Address2 address = theater.getAddress();
        String addressLine = ShowtimeFormatter.formatDateParts(address);
        boolean isOnline = theater.isFeatured();
		double distance = theater.getDistance();
        Logger.debug(TAG,"Distance in miles: " + distance);
		// The label has no format specifier, so the distance argument is ignored. Html turns the
		// break into two lines: "Miles" over "Away".
		Spanned labelText = Html.fromHtml(String.format(MILES_AWAY_LABEL, distance));

		holder.theaterName.setText(theaterName);
		holder.address.setText(addressLine);
		holder.distanceLabel.setText(labelText);
		// Over 10 shows no decimals, otherwise one. For example, 12.46 gives "12", 3.46 gives
		// "3.5", and 10.0 gives "10.0". The default locale picks the decimal separator.
		holder.distanceValue.setText(String.format(distance > 10 ? FORMAT_NO_DECIMAL : FORMAT_ONE_DECIMAL, distance));
    // INVISIBLE rather than GONE keeps the indicator's space, so rows line up whether or not a
    // theater is featured.
    if(isOnline){
    	holder.openIndicator.setVisibility(View.VISIBLE); 
    }
    else{
    	holder.openIndicator.setVisibility(View.INVISIBLE); 
    }
		// Both row types get a 1 px bottom padding. Even positions also get a 1 px right padding;
		// position 0 gets (0, 0, 1, 1) and position 1 gets (0, 0, 0, 1).
		if (isEvenRow(position)) {
            holder.row.setPadding(0, 0, 1, 1);
		} else {
			holder.row.setPadding(0, 0, 0, 1);
		}
	}

	public boolean isEvenRow(int position) {
		return position % 2 == 0;
	}

}
