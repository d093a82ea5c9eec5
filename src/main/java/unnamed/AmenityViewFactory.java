/*
 * Builds the Android views that show a showtime's amenities. It can make a stack of bold labels
 * for a group, one bulleted line of clickable names, a single styled amenity TextView, or a
 * MultipleAmenityView over the named amenities. The listeners and spans it creates read its
 * context and cache manager back through it to show dialogs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.common.views.MultipleAmenityView;

import java.util.HashMap;
import java.util.List;

public class AmenityViewFactory {

	/**
	 * Package-private so AmenityClickListener2 and AmenityClickSpan can reach the context and
	 * cache manager through the factory.
	 */
	Context context;
	CacheManager cacheManager;

	/**
	 * Codes read once from AppConfig; a group header carrying either code is left out.
	 */
	private int ignoredAmenityIdA;
	private int ignoredAmenityIdB;
	private String noPassesLabel;
	private String reservedSeatingLabel;


	public AmenityViewFactory(Context context, CacheManager cacheManager) {
		this.context = context;
		this.cacheManager = cacheManager;
		// Integer.parseInt throws NumberFormatException when a configured id is not a whole
		// number, so construction fails on such a value.
		this.ignoredAmenityIdA = Integer.parseInt(AppConfig.getNoPassesAmenityId());
		this.ignoredAmenityIdB = Integer.parseInt(AppConfig.getReservedSeatingAmenityId());
		this.noPassesLabel = this.context.getString(LabelIds.DATA_NONE);
		this.reservedSeatingLabel = this.context.getString(AppConfig.isAllowAllReservedSeating() ? LabelIds.DATA_SEAT : LabelIds.DATA_AUDIT);
	}


	/**
	 * Returns a vertical LinearLayout that may be empty. A header row is added only when the
	 * showtime exists, its code is neither ignored id, and its text is non-empty. After it comes
	 * one row for each set flag. With clickable false, the rows open no dialog.
	 */
	public View buildGroupView(PerformanceGroup group, int textColor, boolean clickable ) {
		LinearLayout view = new LinearLayout( context );
		view.setOrientation( LinearLayout.VERTICAL );

		ResponseStatus header = group.getShowtime();
		// The non-null, non-empty text check here is the precondition createHeaderView relies on
		// when it upper-cases the text.
		if ( header != null && header.getCode() != ignoredAmenityIdA && header.getCode() != ignoredAmenityIdB && header.getMessageText() != null && header.getMessageText().length() > 0 ) {
			view.addView( createHeaderView( header, textColor, clickable ) );
		}		
		if ( group.hasSpecialFormat() ) {
			// The row shows the fixed uppercase name, while tapping it shows the label text chosen
			// in the constructor.
			view.addView( createLabelView("NO PASSES", noPassesLabel, textColor, clickable) );
		}
		if ( group.hasReservedSeating() ) {
			view.addView( createLabelView("RESERVED SEATING", reservedSeatingLabel, textColor, clickable) );
		}
		return view;
	}


	/**
	 * Joins every amenity name of the group into one bold TextView, with a separate
	 * AmenityClickSpan on each name. The wrapper comes back empty when no text was appended.
	 */
	public View buildAmenityListView( PerformanceGroup group, int textColor ) {
		LinearLayout wrapView = new LinearLayout(context);
		wrapView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView bulletTextView = new TextView(context);
		// LinkMovementMethod passes touches to the ClickableSpans; without it the names would not
		// open their dialogs.
		bulletTextView.setMovementMethod( LinkMovementMethod.getInstance() );
		bulletTextView.setLayoutParams(param);
		bulletTextView.setTextColor( textColor );
		bulletTextView.setTypeface( null, Typeface.BOLD);

		SpannableStringBuilder text = new SpannableStringBuilder();
		for ( ResponseStatus amenity : (List<ResponseStatus>) group.getPerformances() ) {				
			// A separator goes before each name but the first, so two names read as name,
			// non-breaking space, bullet, space, name.
			if ( 0 < text.length() ) {
				text.append( Html.fromHtml("&nbsp;&bull; ") );
			}
			Spanned bullet = Html.fromHtml(GeneralUtils.upperCaseWords( amenity.getMessageText() ));
			text.append( bullet );
			// The span covers only the name just appended: with length 10 after a 4-character
			// name, it runs from 6 to 10, leaving the separator unclickable.
			text.setSpan( new AmenityClickSpan(this, amenity, context), text.length()-bullet.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
		}
		bulletTextView.setText(text);

		if ( 0 < text.length() ) {
			wrapView.addView(bulletTextView);
		}
		return wrapView;
	}


	/** Create a textView for a showtime amenity */
	public TextView createAmenityTextView( ResponseStatus amenity ) {
		TextView amenityView = new TextView(context);
		return styleAmenityView( amenityView, amenity );
	}


	/** Style a textView as a showtime amenity */
	private TextView styleAmenityView( TextView amenityView, ResponseStatus amenity ) {
		amenityView.setText( amenity.getMessageText() );
		amenityView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
		amenityView.setTextColor( context.getResources().getColor( StringIds.amenityTextColor ) );
		amenityView.setGravity( Gravity.CENTER_VERTICAL );
		amenityView.setOnClickListener( new AmenityClickListener2( this, amenity ) );
		amenityView.setIncludeFontPadding( false );
		amenityView.setPadding( 0, 4, 0, 0 );
		return amenityView;		
	}	


	/**
	 * amenities is a raw list expected to hold ResponseStatus items, because NamedAmenityFilter
	 * casts each element to that type.
	 */
	public View buildMultipleAmenityView( List amenities, boolean showAmenityIcon, int textColor, HashMap iconMap, AmenityClickCallback callback) {

		// Keep only amenities that have a name.
		List named = CollectionUtils.filter(amenities, new NamedAmenityFilter());

		MultipleAmenityView amenityView = new MultipleAmenityView(context, cacheManager, named, showAmenityIcon, textColor, iconMap, callback );
		amenityView.setGravity( Gravity.CENTER_VERTICAL );
		return amenityView;
	}


	/**
	 * When clickable, the dialog shows the "header: body" text that AmenityClickListener2 builds
	 * from the amenity.
	 */
	private TextView createHeaderView( ResponseStatus amenity, int textColor, boolean clickable ) {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(context);
		view.setLayoutParams( p );
		SpannableString header = SpannableString.valueOf(amenity.getMessageText().toUpperCase() );
		header.setSpan( new StyleSpan( android.graphics.Typeface.BOLD ), 0, header.length(), 0 );
		view.setText( header );
		view.setTextColor( textColor );
		if ( clickable ) {
			view.setOnClickListener( new AmenityClickListener2( this, amenity ) );
		}
		return view;
	}


	private TextView createLabelView( String name, String description, int textColor, boolean clickable ) {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(context);
		view.setLayoutParams( p );
		SpannableString header = SpannableString.valueOf( name.toUpperCase() );
		header.setSpan( new StyleSpan( android.graphics.Typeface.BOLD ), 0, header.length(), 0 );
		view.setText( header );
		view.setTextColor( textColor );
		if ( clickable ) {
			view.setOnClickListener( new AmenityClickListener2( this, description ) );
		}
		return view;
	}


	/**
	 * Each call builds a new map, so a caller may change it without affecting others. Keys are
	 * autoboxed Integers, so lookups with a Long key miss.
	 */
	public static HashMap getIconMap() {
		HashMap icons = new HashMap();
		icons.put( 1002, DrawableIds.amenityIcon1002 );
		icons.put( 1005, DrawableIds.amenityIcon1005 );
		icons.put( 1009, DrawableIds.amenityIcon1009 );		
		return icons;
	}


	/**
	 * Holds the same three entries as getIconMap.
	 */
	public static HashMap getDefaultIconMap() {
		HashMap icons = new HashMap();
		icons.put( 1002, DrawableIds.amenityIcon1002 );
		icons.put( 1005, DrawableIds.amenityIcon1005 );
		icons.put( 1009, DrawableIds.amenityIcon1009 );
		return icons;
	}


	/**
	 * The same three entries, plus one more for 1019.
	 */
	public static HashMap getExtendedIconMap() {
		HashMap icons = new HashMap();
		icons.put( 1002, DrawableIds.amenityIcon1002 );
		icons.put( 1005, DrawableIds.amenityIcon1005 );
		icons.put( 1009, DrawableIds.amenityIcon1009 );
		icons.put( 1019, DrawableIds.amenityIcon1019 );
		return icons;
	}

}
