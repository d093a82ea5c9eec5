/*
 * Fills each list row with one block per performance group in the section picked by the row
 * position: an amenity view with a bold line of show times below it. MapBackedAdapter calls
 * bindItem with a recycled holder, and bindAmenityRow first lets the subclass fill the holder
 * through bindRowHolder, then clears and rebuilds the holder's container. The title and selected
 * colors are read from resources in the constructor, and a later setSelectedColor call applies
 * only to rows bound after it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.common.views.MultipleAmenityView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AmenityListAdapter extends MapBackedAdapter {

	private static final boolean DEBUG_LAYOUT = false;

	private Context context;
	private CacheManager amenityProvider;
	private AmenityClickCallback amenityStyle;
	private int titleColor;
	private int selectedColor;
	/**
	 * Shared by every instance; "h:mm" prints a 12-hour time with no AM/PM marker, which
	 * formatTime adds itself.
	 */
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm");
	/**
	 * Reused for every performance layout this adapter builds, so one instance sets the size for
	 * all of them.
	 */
	private final LinearLayout.LayoutParams fullParams;
	private final LinearLayout.LayoutParams dividerParams;
	private final LinearLayout.LayoutParams wrapParams;

	public AmenityListAdapter(Context context, CacheManager amenityProvider, Object extra, BaseException callbacks, AmenityClickCallback amenityStyle) {
		super(context, extra, callbacks);
		this.context = context;
		this.amenityProvider = amenityProvider;
		// Colors are resolved once here, not on each bind.
		this.titleColor = this.context.getResources().getColor(StringIds.TITLE_COLOR);
		this.selectedColor = this.context.getResources().getColor(StringIds.SELECTED_COLOR);
		this.fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		this.dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		this.dividerParams.setMargins(0, 6, 0, 6);
		this.wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.amenityStyle = amenityStyle;
	}

	@Override
	protected void bindItem(Object item, Map sections, int position) {
		bindAmenityRow((SectionHolder) item, sections, position);
	}
	
	protected final void bindAmenityRow(SectionHolder holder, Map sections, int position) {
		bindRowHolder(holder, sections, position);
		
		// The group list comes from the map that MapBackedAdapter holds, keyed by the subclass's
		// title for this position, and not from the sections argument.
		List performances = (List) getSections().get(getSectionTitle(position));
		
		LinearLayout layout = holder.container;
		// Holder views are recycled, so without this the blocks from an earlier bind would pile up
		// in the container.
		layout.removeAllViews();
		AmenityViewFactory viewFactory = new AmenityViewFactory(context, amenityProvider);
		int perfsize = performances.size();
		for (int i = 0; i < perfsize; i++) {
			
			PerformanceGroup pg = (PerformanceGroup) performances.get(i);
			
			RelativeLayout performanceLayout = new RelativeLayout(context);
			// The BELOW rule looks up amenitiesView's id among the children of this
			// RelativeLayout. With three groups, the amenity views get ids 1 to 3 and the layouts
			// get ids 3 to 5.
			performanceLayout.setId(perfsize + i);
			performanceLayout.setLayoutParams(fullParams);

			MultipleAmenityView amenitiesView = (MultipleAmenityView) viewFactory.buildMultipleAmenityView(pg.getPerformances(), true, selectedColor, AmenityViewFactory.getExtendedIconMap(), amenityStyle);
			amenitiesView.setId(i + 1);
			amenitiesView.setLayoutParams(wrapParams);
			performanceLayout.addView(amenitiesView);
			
			StringBuilder builder = new StringBuilder();
			
			int times = pg.size();
			// Times are joined with three spaces and nothing after the last one, for example
			// "7:30p   9:45p".
			for (int j=0; j < times; j++) {
				Performance perf = (Performance)pg.get(j);
				builder.append(formatTime(perf.getTime()));
				if (j != times-1) {
					builder.append("   ");
				}
			}
			
			RelativeLayout.LayoutParams timeTextParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			timeTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			timeTextParams.addRule(RelativeLayout.BELOW, amenitiesView.getId());
			// The dimension is already in pixels, so setTextSize uses COMPLEX_UNIT_PX and the size
			// is not scaled a second time.
			float fontSize = context.getResources().getDimensionPixelSize(ValueIds.TEXT_SIZE);

			final TextView timesView = new TextView(context);
			timesView.setLayoutParams(timeTextParams);
			timesView.setTextColor(titleColor);
			final SpannableString text = SpannableString.valueOf(builder.toString());
			// The bold span covers the whole string, from 0 to its length.
			text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
			timesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			timesView.setText(text);
			performanceLayout.addView(timesView);
			layout.addView(performanceLayout);
			
		}
	}

	/**
	 * Calendar.AM_PM is 0 for AM, so 21:45 formats as "9:45" plus "p", giving "9:45p", and 08:05
	 * gives "8:05a".
	 */
	private String formatTime(Date d) {
		String time;

		final Calendar c = Calendar.getInstance();
		c.setTime(d);
		int amPm = c.get(Calendar.AM_PM);

		final String suffix = (amPm == 0) ? "a" : "p";

		time = TIME_FORMAT.format(d) + suffix;

		return time;
	}

	/**
	 * Nothing is refreshed here; the new color shows only when rows are bound again.
	 */
	public void setSelectedColor(int selectedColor){
		this.selectedColor = selectedColor;
	}
	/**
	 * Called before the container is rebuilt, so the subclass fills the rest of the holder first.
	 */
	protected abstract void bindRowHolder(SectionHolder item, Map sections, int position);

	protected abstract boolean isSectionVisible(int position);

	protected abstract String getSectionTitle(int position);
}
