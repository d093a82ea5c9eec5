/*
 * Lists the theaters showing a movie, favorites first and then nearby ones, and gives each row the
 * theater name, an optional group heading ("Favorites" or a whole-mile distance band) and a table
 * of showtimes under an amenity view for each performance group. setShowtimes supplies the map
 * from theater id to performance groups and both lists; getView reads that map, so the call must
 * come before rows render. Taps go to three helpers: ShowtimeItemClickListener reports the
 * theater, ShowtimeSelectListener starts an order for a bookable time, and AmenityClickListener
 * handles amenity icons. selectedDate is rewritten on every getView.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brabelio.common.views.MultipleAmenityView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MovieShowtimesAdapter extends BaseAdapter
{

	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm");
	private static final int CELL_PADDING_DP = 5;
	private static final int ROW_MARGIN_DP = 5;
	private static final int HEADER_MARGIN_DP = 20;
	private static final int SECTION_PADDING_DP = 5;

	/**
	 * One shared instance sets the name column to a fifth of the screen width in each row.
	 */
	private FrameLayout.LayoutParams columnParams;
	/**
	 * Left margins for the second showtime in a table row: 5 dp for featured theaters and 20 dp
	 * for the others.
	 */
	private TableRow.LayoutParams leftMarginParams;
	private TableRow.LayoutParams indentedParams;
	private int rowPaddingBottom;

	Context context;
	/**
	 * Read by AmenityClickListener and by the amenity factory in getView.
	 */
	ServiceLocator selectionHandler;
	private List nearbyTheaters = CollectionUtils.newEmptyList();
	private List favoriteTheaters = CollectionUtils.newEmptyList();

	// Date and Time
	private Date selectedDate;
	/**
	 * Reassigned for each performance while a row binds; it keeps the last value between calls.
	 */
	private boolean isSpecial = false;
	private Map amenitiesById;
	private static final String TAG = "MovieInfoShowtimesAdapter";

	private LayoutInflater inflater;
	/**
	 * Read by ShowtimeItemClickListener when a theater's showtime area is tapped.
	 */
	TheaterSelectionListener itemClickHandler;

	public MovieShowtimesAdapter(Context context, ServiceLocator manager, TheaterSelectionListener onClickListener)
	{
		this.context = context;
		selectionHandler = manager;
		itemClickHandler = onClickListener;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();

		// The division is integer division before the rounding, e.g. a width of 1080 px gives 216
		// px.
		int columnSize = (int)((metrics.widthPixels / 5) + 0.5f);
		columnParams = new FrameLayout.LayoutParams(columnSize, FrameLayout.LayoutParams.MATCH_PARENT);

		// Converts dp to px with rounding, e.g. 5 dp at density 3 gives 15.5, which truncates to
		// 15 px.
		int horizontalPadding = (int)((SECTION_PADDING_DP * metrics.density) + 0.5f);
		leftMarginParams = new TableRow.LayoutParams();
		leftMarginParams.leftMargin = horizontalPadding;

		horizontalPadding = (int)((HEADER_MARGIN_DP * metrics.density) + 0.5f);
		indentedParams = new TableRow.LayoutParams();
		indentedParams.leftMargin = horizontalPadding;

		rowPaddingBottom = (int)((ROW_MARGIN_DP * metrics.density) + 0.5f);
	}

	public void setShowtimes(Map showtimes, List nearbyTheaters, List favorites)
	{
		// Null lists become empty ones, so getCount and getEntry never dereference null.
		if(nearbyTheaters == null)
			nearbyTheaters = CollectionUtils.newEmptyList();

		if(favorites == null)
			favorites = CollectionUtils.newEmptyList();

		selectedDate = null;
		amenitiesById = showtimes;
		this.nearbyTheaters = nearbyTheaters;
		favoriteTheaters = favorites;
		notifyDataSetChanged();
	}

	public Date getSelectedDate()
	{
		return selectedDate;
	}

	public int getCount()
	{
		return nearbyTheaters.size() + favoriteTheaters.size();
	}

	public Object getItem(int position)
	{
		return getEntry(position);
	}

	/**
	 * Positions 0 to f-1 map to favorites and the later ones to nearby theaters, e.g. with 2
	 * favorites and 3 nearby, position 3 is nearby index 1 and position 5 returns null.
	 */
	public TheaterSelection getEntry(final int position)
	{
		TheaterSelection item = null;

		if(position < favoriteTheaters.size())
		{
			Theater selected = (Theater)favoriteTheaters.get(position);
			item = new TheaterSelection(TheaterListType.FavoritesList, selected);
		}
		else
		{
			int listIndex = position - favoriteTheaters.size();

			if(listIndex >= 0 && listIndex < nearbyTheaters.size())
			{
				Theater selected = (Theater)nearbyTheaters.get(listIndex);
				item = new TheaterSelection(TheaterListType.NearbyList, selected);
			}
		}

		return item;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final TheaterSelection entry = getEntry(position);
		final Theater theater = entry.getTheater();

		TableRow buttons = null;

		if(convertView == null)
			convertView = inflater.inflate(R.layout.movie_info_theater_listitem, null);

		View header = convertView.findViewById(R.id.movie_info_theater_header);
		TextView distanceView = (TextView)convertView.findViewById(R.id.theater_distance);
		TextView noTimes = (TextView)convertView.findViewById(R.id.no_performances);
		TextView theaterName = (TextView)convertView.findViewById(R.id.theater_name);
		TableLayout showtimeList = (TableLayout)convertView.findViewById(R.id.showtime_list);
		ShowtimeItemClickListener selectListener = new ShowtimeItemClickListener(this);

		LinearLayout nameContainer = (LinearLayout)convertView.findViewById(R.id.movie_info_showtime_theater_container);
		nameContainer.setLayoutParams(columnParams);

		View showtimeContainer = convertView.findViewById(R.id.movie_info_showtime_holder);
		showtimeContainer.setOnClickListener(selectListener);

		if(noTimes != null) noTimes.setVisibility(View.GONE);

		if(convertView != null)
		{
			selectListener.setItem(entry);
			theaterName.setText(theater.getName());
			header.setVisibility(View.GONE);
			distanceView.setVisibility(View.GONE);

			// Only the first row gets the "Favorites" heading, and only when favorites exist.
			if(position == 0 && position < favoriteTheaters.size())
			{
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setText("Favorites");
			}
			else if(isNewDistanceGroup(position - favoriteTheaters.size()))
			{
				int distance = (int)Math.floor(theater.getDistance());
				String distanceText = null;

				// Whole miles are used, e.g. 0.4 gives "Less than 1 Mile", 1.7 gives "1 Mile" and
				// 3.2 gives "3 Miles".
				if(distance == 0)
					distanceText = "Less than 1 Mile";
				else if(distance == 1)
					distanceText = "1 Mile";
				else
					distanceText = distance + " Miles";

				distanceView.setText(distanceText);
				distanceView.setVisibility(View.VISIBLE);
			}

			// A recycled row still holds the previous theater's showtimes.
			showtimeList.removeAllViews();
			// The current time, converted through TheaterTimeZone for this theater; showtimes
			// earlier than it are disabled below.
			selectedDate = theater.getTimeZone().fromUtc(TheaterTimeZone.stripLocalOffset(new Date()));
			long now = selectedDate.getTime();
			boolean isFeatured = theater.isFeatured();

			if(isFeatured)
				header.setVisibility(View.VISIBLE);

			if(theater != null)
			{
				// With no groups for this theater, control falls through to show the
				// no-performances label; with groups, the early return leaves that label hidden.
				List groups = (List)amenitiesById.get(theater.getId());

				if(groups != null)
				{
					for(Iterator group = groups.iterator(); group.hasNext();)
					{
						PerformanceGroup times = (PerformanceGroup)group.next();
						// Each group adds its amenity view as a full-width row ahead of its times.
						MultipleAmenityView amenityView = (MultipleAmenityView) (new AmenityViewFactory(context, selectionHandler.getSettingsManager())).buildMultipleAmenityView(
								times.getPerformances(), false, context.getResources().getColor(R.color.amenity_text_selector), AmenityViewFactory.getIconMap(),
								new AmenityClickListener(this));
						showtimeList.addView(amenityView);

						for(int i = 0; i < times.size(); i++)
						{
							Performance performance = (Performance)times.get(i);
							isSpecial = performance.hasReservedSeating();
							Date showtime = performance.getTime();
							Calendar time = Calendar.getInstance();
							time.setTime(showtime);

							String timeString = null;

							// AM_PM 0 means morning, so 9:05 gives "9:05a" and 19:30 gives
							// "7:30p".
							if(time.get(Calendar.AM_PM) == 0)
								timeString = TIME_FORMAT.format(showtime) + "a";
							else
								timeString = TIME_FORMAT.format(showtime) + "p";

							TextView timeView;
							// Featured theaters get a button, unless the showtime has reserved
							// seating and AppConfig does not allow all reserved seating; other
							// theaters always get plain text.
							if(isFeatured)
							{
								if(isSpecial && AppConfig.isAllowAllReservedSeating() == false)
								{
									timeView = (TextView)inflater.inflate(R.layout.text_showtime_listitem, null);
									timeView.setGravity(Gravity.LEFT);
								}
								else
								{
									timeView = (Button)inflater.inflate(R.layout.showtime_listitem, null);
								}
							}
							else
							{
								timeView = (TextView)inflater.inflate(R.layout.text_showtime_listitem, null);
								timeView.setGravity(Gravity.LEFT);
							}

							timeView.setText(timeString);
							// Past times are disabled; a future time is clickable under the same
							// condition that chose the button.
							if(showtime.getTime() < now)
							{
								timeView.setEnabled(false);
							}
							else if(isFeatured && !(isSpecial == true && AppConfig.isAllowAllReservedSeating() == false))
							{
								timeView.setOnClickListener(new ShowtimeSelectListener(this, performance));
							}

							// Two showtimes per table row
							if(i % 2 == 0)
							{
								buttons = new TableRow(context);
								buttons.setPadding(0, 0, 0, rowPaddingBottom);
								showtimeList.addView(buttons);
							}
							else if(isFeatured)
							{
								timeView.setLayoutParams(leftMarginParams);
							}
							else
							{
								timeView.setLayoutParams(indentedParams);
							}

							buttons.addView(timeView);
						}

					}

					return convertView;
				}
			}

			if(noTimes != null) noTimes.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * True at the first nearby index, or where the whole-mile distance changes from the previous
	 * theater, e.g. 1.9 after 1.2 gives false and 2.1 after 1.9 gives true.
	 */
	private boolean isNewDistanceGroup(int position)
	{
		boolean isNew = false;

		if(nearbyTheaters != null && position < nearbyTheaters.size())
		{
			if(position == 0)
			{
				isNew = true;
			}
			else
			{
				int previousIndex = position - 1;

				if(previousIndex >= 0)
				{
					double currentDistance = ((Theater)nearbyTheaters.get(position)).getDistance();
					double previousDistance = ((Theater)nearbyTheaters.get(previousIndex)).getDistance();

					isNew = (int)Math.floor(currentDistance) != (int)Math.floor(previousDistance);
				}
			}
		}

		return isNew;
	}
}
