/*
 * Builds one row per movie at a theater: the poster, the title, a rating and runtime subtitle, and
 * a table of showtime groups with amenity views and time buttons or labels. setData supplies the
 * theater, the movie list and a map from movie id to performance groups, and refreshItems resets
 * them to empty. Every size is computed once in the constructor from display metrics and shared by
 * all rows. getView records the theater's local time when the theater has a time zone;
 * getShowtimeDate and isSelectable read that value. The click helpers reach back through the
 * package fields.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;
import com.brabelio.common.views.MultipleAmenityView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TheaterPosterAdapter extends BaseAdapter implements ShowtimeListAdapter {
  protected static final String TAG = "TheaterPosterAdapter";

  /**
   * Height-to-width ratio of a poster. For example, a 154 px width gives about 227 px before
   * snapping.
   */
  private static final double POSTER_ASPECT = 1.4769;
  /**
   * The screen width is divided by this to size a poster, e.g. 1080 px / 7 = 154 px before
   * snapping.
   */
  private static final int POSTERS_PER_ROW = 7;
  private static final int MARGIN_DP = 5;
  private static final int ROW_SPACING_DP = 5;
  private static final int INDENT_DP = 20;
  private static final int PADDING_DP = 5;
  private static final int GAP_DP = 5;
  /**
   * Twelve-hour pattern with no AM/PM marker; getView appends "a" or "p" itself.
   */
  private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm");

  /**
   * Package-visible so PosterClickListener2, ShowtimeClickListener and AmenityClickHandler can
   * reach the listener, context and host.
   */
  OrderSelectionListener clickListener;
  Context context;
  ServiceLocator host;
  private Theater theater;
  private List movies;
  private Map showtimesByMovie;
  private Fragment fragment;
  private LayoutInflater inflater;
  /**
   * The theater-local time from the last getView that ran with a time zone; null after
   * refreshItems.
   */
  private Date lastUpdated;
  private boolean ticketsOnline;

  private DisplayMetrics metrics;
  private int posterWidth, posterHeight;
  private int layoutWidth;
  private int rowPadding;
  /**
   * A field but overwritten for every showtime in getView; only the value for the showtime being
   * built matters.
   */
  private boolean isPremiumShowtime = false;

  private LinearLayout.LayoutParams textParams, posterParams, columnParams;
  private TableRow.LayoutParams leftMarginParams, indentParams;
  private Bitmap placeholderBitmap;

  public TheaterPosterAdapter(Context c, ServiceLocator host, Fragment f, OrderSelectionListener listener) {
    clickListener = listener;
    context = c;
    this.host = host;
    // Runs before the remaining fields are set so that movies and the map are empty, not null, and
    // getCount works before setData.
    refreshItems();
    fragment = f;
    this.inflater = (LayoutInflater) c.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    metrics  = c.getResources().getDisplayMetrics();

    //preload as many layout params as we can
    int maxColumnWidth = (int) (metrics.widthPixels/5+0.5f);
    columnParams = new LinearLayout.LayoutParams(maxColumnWidth, LinearLayout.LayoutParams.FILL_PARENT);
    posterWidth = ImageManager.closestDimension(metrics.widthPixels/POSTERS_PER_ROW, Dimension2.Width);
    posterHeight = ImageManager.closestDimension((int)(posterWidth*POSTER_ASPECT), Dimension2.Height);
    // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 5 dp at density 2.0
    // gives 10.5, which becomes 10.
    int margin = (int) (MARGIN_DP*metrics.density + 0.5f);
    this.leftMarginParams = new TableRow.LayoutParams();
    leftMarginParams.leftMargin = margin;

    int indent = (int) (INDENT_DP*metrics.density+0.5f);
    this.indentParams = new TableRow.LayoutParams();
    indentParams.leftMargin = indent;

    rowPadding = (int) (ROW_SPACING_DP*metrics.density + 0.5f);
    // Poster width plus padding on both sides. The padding is truncated, not rounded; at density
    // 2.0 this is posterWidth + 20.
    layoutWidth = posterWidth + (int)(PADDING_DP*metrics.density) * 2;
    posterParams = new LinearLayout.LayoutParams(posterWidth, posterHeight);
    textParams = new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

    placeholderBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.generic_movie);

    Logger.debug(TAG,"layoutWidth=" + layoutWidth +" posterWidth=" + posterWidth + " posterHeight=" + posterHeight);
  }

  /**
   * The list and the map must line up: getCount counts map entries while getView takes the movie
   * at the same position from the list. The theater must not be null.
   */
  public void setData(Theater aTheater, List someMovies, Map theShowtimes) {
    theater = aTheater;
    movies = someMovies;
    showtimesByMovie = theShowtimes;
    // A featured theater is treated as selling tickets online, which decides between buttons and
    // plain labels for showtimes.
    ticketsOnline = theater.isFeatured();
    notifyDataSetChanged();
  }

  /**
   * Also clears lastUpdated, so isSelectable returns false until a row is bound again.
   */
  @Override
  public void refreshItems() {
    movies = Collections.emptyList();
    showtimesByMovie = Collections.emptyMap();
    lastUpdated = null;
    notifyDataSetInvalidated();
  }

  @Override
  public Date getShowtimeDate() {
    return lastUpdated;
  }

  /**
   * True when more than showtimeMargin minutes have passed since lastUpdated. For example, a
   * margin of 15 is 900000 ms, so a value recorded 16 minutes ago gives true.
   */
  @Override
  public boolean isSelectable(int showtimeMargin) {
    if (lastUpdated == null) {
      return false;
    }
    long margin = showtimeMargin * 60000L;
    return System.currentTimeMillis() - lastUpdated.getTime() > margin;
  }

  @Override
  public int getCount() {
    // The row count comes from the showtime map, not from the movie list.
    return showtimesByMovie.size();
  }

  @Override
  public Object getItem(int i) {
    // Returns the position itself, not the movie.
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    PosterViewHolder2 holder;
    // Layout params and the click listener are attached once per inflated row. Recycled rows only
    // rebind data through the holder.
    if (view == null) {
      view = inflater.inflate(R.layout.theater_poster_row, null);
      ImageView posterView = (ImageView)view.findViewById(R.id.poster_img_view);
      posterView.setLayoutParams(posterParams);
      TextView titleView = (TextView) view.findViewById(R.id.movie_title_text_view);
      titleView.setLayoutParams(textParams);
      TextView subtitleView = (TextView) view.findViewById(R.id.movie_subtitle_text_view);
      subtitleView.setLayoutParams(textParams);
      TableLayout amenityTable = (TableLayout) view.findViewById(R.id.amenity_table);
      amenityTable.setLayoutParams(columnParams);

      holder = new PosterViewHolder2();
      holder.posterView = posterView;
      holder.posterView.setMaxWidth(posterWidth);
      holder.posterView.setMaxHeight(posterHeight);
      holder.clickListener = new PosterClickListener2(this);
      holder.posterView.setOnClickListener(holder.clickListener);
      holder.titleView = titleView;
      holder.subtitleView = subtitleView;
      holder.amenityTable = amenityTable;

      view.setTag(holder);
    } else {
      holder =(PosterViewHolder2) view.getTag();
    }

    // Rows are indexed into the movie list; the listener is updated so a recycled row's poster tap
    // reports this movie.
    Movie2 movie = (Movie2) movies.get(i);
    holder.clickListener.setMovie(movie);
    holder.titleView.setText(movie.getTitle());

    StringBuilder runtimeBuilder = new StringBuilder();
    String runtime = movie.getRuntimeString();
    String mpaaRating = movie.getMpaaRating();
    // Joins with ", " only when both parts exist. For example, "PG-13" with "2 hr" gives "PG-13, 2
    // hr", and "PG-13" with no runtime gives "PG-13". Html.fromHtml then renders any markup in the
    // text.
    if (!GeneralUtils.isEmpty(mpaaRating) && runtime != null) {
      runtimeBuilder.append(mpaaRating);
      runtimeBuilder.append(", ");
      runtimeBuilder.append(runtime);
    } else {
      runtimeBuilder.append(mpaaRating + GeneralUtils.nullToEmpty(runtime));

    }
    holder.subtitleView.setText(Html.fromHtml(runtimeBuilder.toString()));
    // Clears the previous poster so a recycled row does not show it while the new one loads; the
    // placeholder bitmap goes with the request.
    holder.posterView.setImageDrawable(null);
    String url = ImageManager.buildSizedUrl(movie.getTheaterName(), posterWidth, posterHeight);
    ImageManager.load(new ImageRequest(ImageType.MOVIE_POSTER, url, BrabelioApplication.getCachedDirectory(), holder.posterView,placeholderBitmap ));

    // A zero cutoff means no showtime is disabled as past when the theater has no time zone.
    long cutoff = 0;
    if(theater.getTimeZone() != null) {
      // Also refreshes lastUpdated on every bind, which is the value isSelectable measures
      // against.
      lastUpdated = theater.getTimeZone().fromUtc(TheaterTimeZone.stripLocalOffset(new Date()));
      cutoff = lastUpdated.getTime();
    }

    TableLayout amenityTable = holder.amenityTable;
    amenityTable.removeAllViews();
    // The map must hold a group list for every movie id shown; a missing entry makes the iterator
    // call below fail.
    List showtimeGroups = (List)showtimesByMovie.get(movie.getMovieId());
    Activity activity = fragment.getActivity();
    for (Iterator iterator = showtimeGroups.iterator(); iterator.hasNext();) {
      PerformanceGroup pg = (PerformanceGroup) iterator.next();
      List amenities = pg.getPerformances();
      // Each group gets its own amenity view built from its performances, with a handler that
      // routes amenity taps back through this adapter.
      MultipleAmenityView amenityView = (MultipleAmenityView) new AmenityViewFactory(context, host.getSettingsManager()).buildMultipleAmenityView(amenities, false, context.getResources().getColor(R.color.amenity_text), AmenityViewFactory.getIconMap(),
              new AmenityClickHandler(this));
      amenityTable.addView(amenityView);
      TableRow row = null;
      for (int j = 0; j < pg.size(); j++) {
        Performance show = (Performance) pg.get(j);
        Date time = show.getTime();

        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // Holds the AM_PM field, not the hour, and picks the suffix. For example, 19:30 formats as
        // "7:30" and gets "p", giving "7:30p"; the default time zone applies.
        int hourOfDay = cal.get(Calendar.AM_PM);

       isPremiumShowtime = show.hasReservedSeating();

        String timeText;
        if (hourOfDay == Calendar.AM) {
          timeText = TIME_FORMAT.format(time) + "a";
        } else {
          timeText = TIME_FORMAT.format(time) + "p";
        }
        
        View view1;
        // A button is used only when tickets are online and either the show has no reserved
        // seating or the config allows all reserved seating; otherwise a plain label is used.
        if(ticketsOnline) {
          if(isPremiumShowtime && !AppConfig.isAllowAllReservedSeating()){
            view1 = (TextView) inflater.inflate(R.layout.theater_showtime_text, null);
          }else{
            view1 = (Button) inflater.inflate(R.layout.theater_showtime_button, null);
          }
        } else {
          view1 = (TextView) inflater.inflate(R.layout.theater_showtime_text, null);
        }
        
        ((TextView)view1).setText(timeText);
        // Showtimes before the cutoff are disabled and get no listener. The others become
        // clickable under the same condition that chose a button.
        if (time.getTime() < cutoff) {
          view1.setEnabled(false);
        } else if (ticketsOnline && (isPremiumShowtime == false || AppConfig.isAllowAllReservedSeating()) ) {
          view1.setOnClickListener(new ShowtimeClickListener(this, show));
        }
          // two showtimes per table row
          if (j%2 == 0) {
              row = new TableRow(activity);
              row.setPadding(0, 0, 0, rowPadding);
              amenityTable.addView(row);
          } else {
            if(ticketsOnline)
               	view1.setLayoutParams(leftMarginParams);
           	else
           		view1.setLayoutParams(indentParams);
          }  
          row.addView(view1);
      }
      // Puts a separator between groups but not after the last one.
      if(showtimeGroups.indexOf(pg)!=showtimeGroups.size()-1){
        amenityTable.addView((LinearLayout)inflater.inflate(R.layout.separator_light, null));
      }
    }
    return( view ) ;
  }


}
