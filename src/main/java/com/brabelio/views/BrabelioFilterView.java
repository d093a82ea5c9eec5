/*
 * Pairs a popup of sixteen checkboxes (six ratings, eight genres, two formats) with a row of
 * removable chip buttons for the chosen filters. A checkbox click runs through onClick, then
 * applyFilter, then toggleFilter, which adds or removes both the chip and the entry in
 * selectedFilters. The filter sets are then rebuilt from selectedFilters and passed to the
 * listener as a MovieFilter. filterViews maps each filter value to its checkbox, so checkbox, chip
 * and list stay in step. The selection survives recreation through a private file, written in
 * onSaveInstanceState and replayed through addFilter in onRestoreInstanceState.
 */
package com.brabelio.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brabelio.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.CollectionUtils;
import unnamed.FilterChipRemoveListener;
import unnamed.FilterTouchListener;
import unnamed.FilterType;
import unnamed.Genre;
import unnamed.Labeled2;
import unnamed.Logger;
import unnamed.MovieFilter;
import unnamed.MovieFormat;
import unnamed.OutsideTouchListener;
import unnamed.ParseResultCallback;
import unnamed.Rating;

/**
 * The collect methods and toString cast raw collections to Labeled2, and this annotation silences
 * the unchecked casts that causes.
 */
@SuppressWarnings("unchecked")
public class BrabelioFilterView extends LinearLayout implements View.OnClickListener {

	private static final String LOG_TAG = BrabelioFilterView.class.getSimpleName();

	private static final String FILTERS_KEY = "FiltersArray";
	
	/**
	 * Selected filters in the order they were first added, with no duplicates because of
	 * addFilter's contains check. This list is the only input to the three collect methods and to
	 * toString, and it is the object serialized on save.
	 */
	private ArrayList selectedFilters = new ArrayList();
	private View filterButton;
	private PopupWindow popup;
	private LinearLayout selectedContainer;
	private View popupContent;
	
	private CheckBox actionCheckBox;
	private CheckBox dramaCheckBox;
	private CheckBox suspenseCheckBox;
	private CheckBox arthouseCheckBox;
	private CheckBox familyCheckBox;
	private CheckBox scifiCheckBox;
	private CheckBox comedyCheckBox;
	private CheckBox horrorCheckBox;
	private CheckBox gCheckBox;
	private CheckBox pgCheckBox;
	private CheckBox pg13CheckBox;
	private CheckBox rCheckBox;
	private CheckBox nc17CheckBox;
	private CheckBox unratedCheckBox;
	private CheckBox imaxCheckBox;
	private CheckBox threeDCheckBox;
	/**
	 * Maps each filter value to its popup CheckBox and is filled at the end of the constructor.
	 * addFilter and toggleFilter cast the lookup straight to CheckBox, so any filter passed to
	 * them must be one of the sixteen keys, or the call fails with a NullPointerException.
	 */
	private Map filterViews = CollectionUtils.newHashMap();
	
	private ParseResultCallback filterListener;
	/**
	 * The sets last sent to the listener, kept between clicks: applyFilter recomputes only the
	 * category that was clicked and reuses the other two.
	 */
	private Set genreFilters;
	private Set ratingFilters;
	private Set formatFilters;
	/**
	 * One listener shared by every chip; each chip carries its filter as its tag, which is also
	 * what removeFilter searches by.
	 */
	private View.OnClickListener tagClickListener = new FilterChipRemoveListener(this);
	 
	public BrabelioFilterView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The main layout is inflated into this view, so its children are found on this; the popup
		// layout is inflated with no root, so its checkboxes must be looked up on popupContent.
		inflate(context, R.layout.filter_view, this);
		selectedContainer = (LinearLayout) findViewById(R.id.selectedContainer);
		
		popupContent = inflate(context, R.layout.filter_frame, null);
		popup = new PopupWindow(popupContent);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		// Popup only dismisses on screen touch events if the background is non-null.
		// We want the popup to dismiss
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setTouchInterceptor(new OutsideTouchListener(this));

		filterButton = findViewById(R.id.filterButton);
		filterButton.setOnTouchListener(new FilterTouchListener(this));
		
		actionCheckBox = (CheckBox) popupContent.findViewById(R.id.actionCheckBox);
		actionCheckBox.setOnClickListener(this);
		
		arthouseCheckBox = (CheckBox) popupContent.findViewById(R.id.arthouseCheckBox);
		arthouseCheckBox.setOnClickListener(this);
		
		comedyCheckBox = (CheckBox) popupContent.findViewById(R.id.comedyCheckBox);
		comedyCheckBox.setOnClickListener(this);
		
		dramaCheckBox = (CheckBox) popupContent.findViewById(R.id.dramaCheckBox);
		dramaCheckBox.setOnClickListener(this);
		
		familyCheckBox = (CheckBox) popupContent.findViewById(R.id.familyCheckBox);
		familyCheckBox.setOnClickListener(this);
		
		horrorCheckBox = (CheckBox) popupContent.findViewById(R.id.horrorCheckBox);
		horrorCheckBox.setOnClickListener(this);
		
		suspenseCheckBox = (CheckBox) popupContent.findViewById(R.id.suspenseCheckBox);
		suspenseCheckBox.setOnClickListener(this);
		
		scifiCheckBox = (CheckBox) popupContent.findViewById(R.id.scifiCheckbox);
		scifiCheckBox.setOnClickListener(this);
		
		gCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingGCheckbox);
		gCheckBox.setOnClickListener(this);
		
		pgCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingPgCheckbox);
		pgCheckBox.setOnClickListener(this);
		
		pg13CheckBox = (CheckBox) popupContent.findViewById(R.id.ratingPg13Checkbox);
		pg13CheckBox.setOnClickListener(this);
		
		rCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingRCheckbox);
		rCheckBox.setOnClickListener(this);
		
		nc17CheckBox = (CheckBox) popupContent.findViewById(R.id.ratingNc17Checkbox);
		nc17CheckBox.setOnClickListener(this);
		
		unratedCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingUnratedCheckbox);
		unratedCheckBox.setOnClickListener(this);
		
		imaxCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingImaxCheckbox);
		imaxCheckBox.setOnClickListener(this);
		
		threeDCheckBox = (CheckBox) popupContent.findViewById(R.id.ratingThreeDCheckbox);
		threeDCheckBox.setOnClickListener(this);
		
		
		// Keys must be the same constants that onClick passes to applyFilter, because toggleFilter
		// finds the checkbox by that value.
		filterViews.put(Rating.G, gCheckBox);
		filterViews.put(Rating.PG, pgCheckBox);
		filterViews.put(Rating.PG13, pg13CheckBox);
		filterViews.put(Rating.R, rCheckBox);
		filterViews.put(Rating.NC17, nc17CheckBox);
		filterViews.put(Rating.UNRATED, unratedCheckBox);
		
		filterViews.put(Genre.ACTION, actionCheckBox);
		filterViews.put(Genre.ARTHOUSE, arthouseCheckBox);
		filterViews.put(Genre.COMEDY, comedyCheckBox);
		filterViews.put(Genre.DRAMA, dramaCheckBox);
		filterViews.put(Genre.FAMILY, familyCheckBox);
		filterViews.put(Genre.HORROR, horrorCheckBox);
		filterViews.put(Genre.SUSPENSE, suspenseCheckBox);
		filterViews.put(Genre.SCIFI, scifiCheckBox);

		filterViews.put(MovieFormat.IMAX, imaxCheckBox);
		filterViews.put(MovieFormat.THREE_D, threeDCheckBox);
	}
	
	public void setDismissListener(PopupWindow.OnDismissListener listener) {
		if (popup != null) {
			popup.setOnDismissListener(listener);
		}
	}
	
	/**
	 * With no listener set, applyFilter still updates the chips and selectedFilters but sends
	 * nothing and logs a warning.
	 */
	public void setFilterListener(ParseResultCallback listener) {
		filterListener = listener;
	}

	public boolean hasFilters() {
		// If the selectedFilters collection has any filters in it, then the user has selected one or more filters.
		return (selectedFilters.size() > 0);
	}
	
	/**
	 * Marks filter as selected. It checks the box only if it is unchecked, so a box already
	 * checked by the user's click is left alone. It then inserts a chip at index 0, so the newest
	 * choice shows first.
	 */
	private void addFilter(Labeled2 filter) {
		CheckBox checkbox = (CheckBox) filterViews.get(filter);
		if (!checkbox.isChecked()) {
			checkbox.toggle();
		}
		Button button = createFilterButton(filter);
		if (button != null) {
			selectedContainer.addView(button, 0);

			if (!selectedFilters.contains(filter)) {
				// Make sure the filters list contains this filter in it.
				// addFilter() may have been called multiple times from
				// either onClick() or when a screen orientation change
				// occurs when the filters are being restored from two
				// different sources.
				selectedFilters.add(filter);
			}
		}
	}

	/**
	 * Builds a wrap-content chip with a 6 pixel right margin, centred vertically. It tags the chip
	 * with the filter so that removeFilter can find it through findViewWithTag and the shared chip
	 * listener can tell which filter it belongs to.
	 */
	private Button createFilterButton(Labeled2 filter) {
		Button button = new Button(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.rightMargin = 6;
		params.gravity = Gravity.CENTER_VERTICAL;
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.btn_green);
		button.setText(filter.getLabel());
		button.setTextColor(Color.BLACK);
		button.setTypeface(Typeface.DEFAULT);
		button.setTag(filter);
		button.setOnClickListener(tagClickListener);
		return button;
	}

	/**
	 * The list entry is removed only when a chip tagged with this filter is found. findViewWithTag
	 * matches by equals and returns the first hit, so one call removes at most one chip.
	 */
	private void removeFilter(Labeled2 filter) {
		View button = selectedContainer.findViewWithTag(filter);
		if (button != null) {
			selectedContainer.removeView(button);
			selectedFilters.remove(filter);
		}
	}
	
	/**
	 * A CheckBox flips its own checked state before its click listener runs, so checked here means
	 * the user has just selected the filter. For example, clicking an unchecked Comedy box leaves
	 * it checked and leads to addFilter(Genre.COMEDY).
	 */
	private void toggleFilter(Labeled2 item) {
		CheckBox checkbox = (CheckBox) filterViews.get(item);
	
		if (checkbox.isChecked()) {
			addFilter(item);
		} else {
			removeFilter(item );
		}
	}

	@Override
	public void onClick(View v) {
		// Maps each popup checkbox id to its filter constant and category; an id that is not
		// listed matches no case and does nothing.
		switch(v.getId()) {
		// GENRES
		case R.id.actionCheckBox:
			applyFilter(Genre.ACTION, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.dramaCheckBox:
			applyFilter(Genre.DRAMA, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.suspenseCheckBox:
			applyFilter(Genre.SUSPENSE, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.arthouseCheckBox:
			applyFilter(Genre.ARTHOUSE, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.familyCheckBox:
			applyFilter(Genre.FAMILY, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.scifiCheckbox:
			applyFilter(Genre.SCIFI, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.comedyCheckBox:
			applyFilter(Genre.COMEDY, FilterType.FILTER_TYPE_GENRE);
			break;
		case R.id.horrorCheckBox:
			applyFilter(Genre.HORROR, FilterType.FILTER_TYPE_GENRE);
			break;
		// RATINGS
		case R.id.ratingGCheckbox:
			applyFilter(Rating.G, FilterType.FILTER_TYPE_RATING);
			break;
		case R.id.ratingPg13Checkbox:
			applyFilter(Rating.PG13, FilterType.FILTER_TYPE_RATING);
			break;
		case R.id.ratingNc17Checkbox:
			applyFilter(Rating.NC17, FilterType.FILTER_TYPE_RATING);
			break;
		case R.id.ratingPgCheckbox:
			applyFilter(Rating.PG, FilterType.FILTER_TYPE_RATING);
			break;
		case R.id.ratingRCheckbox:
			applyFilter(Rating.R, FilterType.FILTER_TYPE_RATING);
			break;
		case R.id.ratingUnratedCheckbox:
			applyFilter(Rating.UNRATED, FilterType.FILTER_TYPE_RATING);
			break;
		// FORMATS
		case R.id.ratingImaxCheckbox:
			applyFilter(MovieFormat.IMAX, FilterType.FILTER_TYPE_FORMAT);
			break;
		case R.id.ratingThreeDCheckbox:
			applyFilter(MovieFormat.THREE_D, FilterType.FILTER_TYPE_FORMAT);
			break;
		}
	}
	
	/**
	 * Sends the whole current selection, not just the change. Example: a first click on Action
	 * sets genreFilters to {ACTION}. The null rating and format sets are then collected, both
	 * empty, and the listener gets MovieFilter(empty, {ACTION}, empty). A later PG click
	 * recomputes only ratings, giving {PG}, and reuses {ACTION}.
	 */
	private void applyFilter(Labeled2 filterItem, FilterType filterType) {
		Logger.debug("ENTER");
		
		// Toggle the checkbox that was clicked on.
		toggleFilter(filterItem);
		
		// Send the filters to the listener.
		if (filterListener != null) {
			switch(filterType) {
			case FILTER_TYPE_GENRE:
				genreFilters	= collectGenres();
				break;
			case FILTER_TYPE_RATING:
				ratingFilters	= collectRatings();
				break;
			case FILTER_TYPE_FORMAT:
				formatFilters	= collectFormats();
				break;
			default:
				Logger.warn("Filter type not recognized!");
				break;
			}

			// A category is still null only if no click in it has happened yet; the first
			// applyFilter call fills both of the other categories here.
			if (genreFilters == null) {
				genreFilters = collectGenres();
			}
			if (formatFilters == null) {
				formatFilters = collectFormats();
			}
			if (ratingFilters == null) {
				ratingFilters = collectRatings();
			}
			
			filterListener.onResultParsed(new MovieFilter(ratingFilters, genreFilters, formatFilters));
		} else {
			Logger.warn("mListener null!");
		}
		
	}

	/**
	 * Picks Rating items out of selectedFilters by runtime type; collectGenres and collectFormats
	 * do the same for Genre and MovieFormat, so an item of any other Labeled2 type lands in none
	 * of the three sets.
	 */
	private Set collectRatings() {
		Logger.debug("ENTER");
		
		Set ratingFilters = CollectionUtils.newHashSet();
		for (Labeled2 item : (ArrayList<Labeled2>) selectedFilters) {
			if (item instanceof Rating) {
				ratingFilters.add((Rating)item);
			}
		}
		return ratingFilters;
	}

	private Set collectGenres() {
		Logger.debug("ENTER");
		
		Set genreFilters = CollectionUtils.newHashSet();

		for (Labeled2 item : (ArrayList<Labeled2>) selectedFilters) {
			if (item instanceof Genre) {
				genreFilters.add((Genre)item);
			}
		}
		return genreFilters;
	}

	private Set collectFormats() {
		Logger.debug("ENTER");
		
		Set formatFilters = CollectionUtils.newHashSet();

		for (Labeled2 item : (ArrayList<Labeled2>) selectedFilters) {
			if (item instanceof MovieFormat) {
				formatFilters.add((MovieFormat)item);
			}
		}
		return formatFilters;
	}

	@Override
	public String toString() {
		// Joins labels with commas and no spaces; for example, filters labelled A and B give
		// "A,B", and an empty selection gives an empty string.
		StringBuilder sb = new StringBuilder();
		if (selectedFilters != null) {
			for (int i = 0; i < selectedFilters.size(); i++) {
				sb.append(((Labeled2)selectedFilters.get(i)).getLabel());
				if (i != selectedFilters.size() - 1) {
					sb.append(",");
				}
			}
		}
		return sb.toString();
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		// Writes selectedFilters with Java serialization to an app-private file, replacing it
		// under MODE_PRIVATE. Any failure, such as an element that is not Serializable, is logged
		// and ignored. The returned Parcelable holds only the superclass state, so the filters
		// live in the file alone.
		try {
			FileOutputStream fileOutputStream = this.getContext().openFileOutput("fandangofilterview", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fileOutputStream);
			out.writeObject(selectedFilters);
			out.close();
		} catch (Exception e) {
			Logger.warn(LOG_TAG, "Threw an exception trying to save state: " + e.getMessage());
		}
		
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The superclass state is restored first, then the file is read. If the file is missing or
		// unreadable, the exception is logged and selectedFilters keeps its current value, since
		// it is reassigned only after readObject succeeds.
		super.onRestoreInstanceState(state);
		try {
			FileInputStream fis = this.getContext().openFileInput("fandangofilterview");
			ObjectInputStream stream = new ObjectInputStream(fis);
			selectedFilters = (ArrayList) stream.readObject();
			stream.close();

			// Rebuilds checkbox states and chips from the loaded list. addFilter's contains check
			// keeps it from appending to the list being iterated, which would otherwise throw
			// ConcurrentModificationException. The listener is not told here; only applyFilter
			// sends a MovieFilter.
			for (Object object : selectedFilters) {
				addFilter((Labeled2) object);
			}
		} catch (Exception e) {
			Logger.warn(LOG_TAG, "Threw an exception trying to restore state: " + e.getMessage());
		}
	}

	// Static accessors for the listener classes that were once nested in this class.
	public static View getFilterButton(BrabelioFilterView brabelioFilterView) {
		return brabelioFilterView.filterButton;
	}

	/**
	 * Returns the live map, so callers see and change the same instance the view uses.
	 */
	public static Map getFilterViews(BrabelioFilterView brabelioFilterView) {
		return brabelioFilterView.filterViews;
	}

	public static PopupWindow getPopup(BrabelioFilterView brabelioFilterView) {
		return brabelioFilterView.popup;
	}

	public static LinearLayout getSelectedContainer(BrabelioFilterView brabelioFilterView) {
		return brabelioFilterView.selectedContainer;
	}
}
