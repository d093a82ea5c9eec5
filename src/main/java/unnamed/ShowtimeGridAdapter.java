package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An adapter implementation to handle data setting and group row associations.
 */
public class ShowtimeGridAdapter extends BaseAdapter {

    /**
     * The base assumption to divide the maximum width of the screen to fill movies into columns.
     */
    private static final int COLUMNS = 7;

    /**
     * ID for cells that holds the movie poster image.
     */
    private static final int ID_POSTER = 123;

    /**
     * ID for the title label laid over each poster cell.
     */
    private static final int ID_TITLE = 456;

    /**
     * The number of density-independent pixels to provide as the padding from the edge of the screen.
     */
    private static final float PADDING_DP = 11f;

    /**
     * The aspect ratio of the movie posters.
     */
    private static final float ASPECT_RATIO = 0.66666667f;

    /**
     * Used to start the cell label halfway down the cell.
     */
    private static final float HALF = 0.5f;

    
    /**
     * Static, but every constructor overwrites it, so the most recently created adapter sets the
     * label offset for all of them.
     */
    private static int TEXT_TOP_PADDING = 0;

    /**
     * The main context of the application where the grid view will originate.
     */
    private Context context;

    /**
     * The service locator used to look up per-movie state for the popup.
     */
    private ServiceLocator session;

    /**
     * The padding in pixels to apply to each of the row items.
     */
    private int paddingPx;

    /**
     * The gap to provide in pixels between each cell within a row.
     */
    private int gapPx;

    /**
     * The scaled width and height to use for each movie poster cell.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * The scaled width and height to use for movie posters.
     */
    private int posterWidth;
    private int posterHeight;

    /**
     * One callback shared by every poster request this adapter makes.
     */
    private ShowtimeImageCallback imageCallback;

    /**
     * A listener to handle callback actions based on user interactions with the UI.
     */
    ShowtimeActionListener listener;
    
    /**
     * A default background drawable to apply to the individual showtime cells.
     */
    private Drawable placeholder;

    /**
     * A map of section data to display in the grid formatted for each row.
     */
    Map sections;

    /**
     * The IDs of movies whose cells show the "Showtimes Available" label.
     */
    private HashMap selectedIds;

    /**
     * Pre-populate the resources necessary to scale the image sizes appropriately
     * within the UI.
     *
     * @param context The context of the surrounding application.
     * @param session The service locator used by the popup.
     * @param listener A listener to handle movie cell selection callbacks.
     */
    public ShowtimeGridAdapter(final Context context, 
            ServiceLocator session, final ShowtimeActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.session = session;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                PADDING_DP, metrics);
        // Each cell is the column share minus 12px. Example: 1280px wide gives 1280 / 7 = 182,
        // minus 12 = 170 wide. The height is 170 / 0.66666667, about 254.99, which truncates to
        // 254.
        itemWidth = availableWidth(metrics) / COLUMNS - 12;
        itemHeight = (int) (itemWidth / ASPECT_RATIO);
        
        // Half the cell height. With a 254px cell this is 127px, so the label sits in the lower
        // half.
        TEXT_TOP_PADDING = (int)(itemHeight * HALF);
        
        // Spreads the leftover width over the 6 gaps between 7 cells. Example: (1280 - 2*11 -
        // 7*170) / 6 = 68 / 6 = 11px. The gap stays non-negative only while the padding on both
        // sides fits in the 12px trimmed per cell plus the division remainder.
        gapPx = (int) ((availableWidth(metrics) - (paddingPx * 2) - (itemWidth * COLUMNS)) / (COLUMNS - 1));
        // The requested image size is snapped separately from the cell size. The cell still draws
        // at itemWidth x itemHeight through FIT_XY.
        posterWidth = ImageManager.closestDimension(itemWidth, Dimension2.Width);
        posterHeight = ImageManager.closestDimension(itemHeight, Dimension2.Height);
        imageCallback = new ShowtimeImageCallback(this);
        // A single Drawable instance becomes the background of every cell.
        placeholder = context.getResources().getDrawable(R.drawable.asset_catalog_default);
    }

    /**
     * All column math uses this width. When DeviceHelper2.isKindleFire() is true, 90px are taken
     * off the screen width.
     */
    private int availableWidth(DisplayMetrics metrics) {
        if(DeviceHelper2.isKindleFire()) {
            return metrics.widthPixels - 90;
        }
        return metrics.widthPixels;
    }

    @Override
    public int getCount() {
        // Row indices are the map keys 0 to size - 1, so setData must write keys with no gaps.
        if (sections != null) {
            return sections.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // An index past the end, or a key missing from the map, yields null, and getView then
        // hides the row.
        if (sections != null && i < sections.size()) {
            return sections.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled rows are always LinearLayouts built below, so the cast holds for this adapter's
        // own views.
        LinearLayout container = (LinearLayout) convertView;
        ShowtimeGridHolder holder;

        // Child order is fixed and read by index later. Row child 0 is the header and children 1
        // to 7 are the cells. Each cell holds the poster, then the label, then the availability
        // badge.
        if (convertView == null) {
            AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container = new LinearLayout(context);
            container.setLayoutParams(containerParams);
            container.setPadding(paddingPx, 0, paddingPx, 0);
            holder = new ShowtimeGridHolder();
            container.setTag(holder);

            TextView title = new TextView(context);
            // Padding and text sizes here are raw pixel and sp values, not scaled from dp.
            title.setPadding(paddingPx, 10, paddingPx, 10);
            title.setTextColor(context.getResources().getColor(R.color.black));
            title.setTextSize(26);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            holder.title = title;
            container.addView(title);

            for (int i = 0; i < COLUMNS; i++) {
                FrameLayout cell = new FrameLayout(context);
                LinearLayout.LayoutParams params = 
                                   new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // The last column gets no right margin, so there are exactly COLUMNS - 1 gaps, as
                // gapPx assumes.
                if (i < COLUMNS - 1) params.rightMargin = gapPx;
                cell.setLayoutParams(params);
                cell.setBackgroundDrawable(placeholder);
                holder.cells[i] = cell;

                ImageView poster = new ImageView(context);
                poster.setId(ID_POSTER);
                poster.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT,
                                FrameLayout.LayoutParams.FILL_PARENT, 
                                Gravity.CENTER));

                poster.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.posters[i] = poster;
                
                TextView label = new TextView(context);
                label.setId(ID_TITLE);
                label.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT,
                                FrameLayout.LayoutParams.FILL_PARENT, 
                                Gravity.CENTER));

                label.setGravity(Gravity.CENTER_HORIZONTAL);
                label.setPadding(6, TEXT_TOP_PADDING, 6, 6);
                holder.labels[i] = label;

               cell.addView(poster);
               cell.addView(label);

                
                // Lets the image callback find the label and the column from the ImageView alone.
                poster.setTag(new TitleTag(label, i));
                container.addView(cell);
                
                TextView iconText = new TextView(context);
                iconText.setPadding(4, 3, 4, 3);
                iconText.setText("Showtimes Available");
                iconText.setTextColor(context.getResources().getColor(R.color.black));
                iconText.setBackgroundColor(context.getResources().getColor(R.color.color_view_showtimes));
                android.widget.FrameLayout.LayoutParams ftp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                ftp.setMargins(0, 5, 0, 0);
                iconText.setLayoutParams(ftp);
                // Added third, so it is child index 2 when the row is bound.
                holder.cells[i].addView(iconText);
            }
        } else {
            holder = (ShowtimeGridHolder) container.getTag();
        }

        if (getItem(position) instanceof List) {
            container.setVisibility(View.VISIBLE);
            List movies = (List) getItem(position);

            for (int i = 0; i < COLUMNS; i++) {
                // Every column is reset before binding, so a recycled row keeps no image, listener
                // or label from an earlier movie.
                holder.posters[i].setImageBitmap(null);
                holder.labels[i].setVisibility(View.GONE);
                holder.cells[i].setVisibility(View.GONE);
                holder.cells[i].setOnClickListener(null);
                holder.cells[i].setOnLongClickListener(null);

                Movie2 movie = null;
                // The last row of a section can be shorter than COLUMNS. Its trailing cells stay
                // GONE.
                if (i < movies.size()) movie = (Movie2) movies.get(i);

                if (movie != null) {
                    holder.cells[i].setVisibility(View.VISIBLE);
                    holder.cells[i].setOnClickListener(new ItemClickListener(this, movie));
                    holder.cells[i].setOnLongClickListener(new ItemLongClickListener(this, movie));

                    boolean isFringe = false;
                    // The badge shows only for a movie that has not opened and whose ID is a key
                    // in selectedIds. A null selectedIds hides it.
                    if (!movie.hasOpened() && selectedIds != null && 
                            selectedIds.containsKey(movie.getMovieId())) {
                        isFringe = true;
                    }

                    // child 2 of the cell is the "Showtimes Available" label
                    holder.cells[i].getChildAt(2).setVisibility(isFringe ? View.VISIBLE : View.GONE);

                    // The image URL is built from movie.getTheaterName() at the snapped poster
                    // size.
                    String path = ImageManager.buildSizedUrl(
                            movie.getTheaterName(), posterWidth, posterHeight);

                    // Recycles the bitmap of any drawing cache left on the reused ImageView before
                    // a new load starts.
                    if (holder.posters[i].getDrawingCache() != null) {
                        holder.posters[i].getDrawingCache().recycle();
                    }

                    ImageRequest request = new ImageRequest(ImageType.MOVIE_POSTER, path, BrabelioApplication.getCachedDirectory(), holder.posters[i]);
                    request.setListener(imageCallback);
                    // Carries the adapter row to the callback, which uses it with the TitleTag
                    // column to find the movie in sections.
                    request.setProgress(position);
                    ImageManager.load(request);
                    
                    // i + 1 skips the header child at index 0.
                    container.getChildAt(i + 1).setVisibility(View.VISIBLE);
                    
                }
            }
            container.getChildAt(0).setVisibility(View.GONE);
        } else if (getItem(position) instanceof String) {
            container.setVisibility(View.VISIBLE);
            String header = (String) getItem(position);
            holder.title.setText(header);

            // A header row shows only its title and hides all seven cells.
            container.getChildAt(0).setVisibility(View.VISIBLE);

            for (int i = 0; i < COLUMNS; i++) {
                container.getChildAt(i + 1).setVisibility(View.GONE);
            }
        } else {
            // Positions with no entry, or an entry of another type, collapse the row.
            container.setVisibility(View.GONE);
        }
        return container;
    }

    /**
     * Pre-process the showtime data into sections for the adapter to display.
     *
     * @param inTheaters A list of the movies In-Theaters.
     * @param commingSoon A list of the movies Coming Soon.
     * @param pastReleases A list of the past releases.
     */
    public void setData(final List inTheaters, final List commingSoon, 
            final List pastReleases) {
        // Replaces all rows. Each non-empty list adds a header row and then ceil(n / 7) movie
        // rows; null or empty lists add nothing. Example: 9 in theaters and 3 coming soon give 0
        // header, 1 (7 movies), 2 (2 movies), 3 header, 4 (3 movies).
        sections = CollectionUtils.newHashMap();

        List movies = CollectionUtils.newArrayList();
        int cursor = 0;

        if (!GeneralUtils.isEmpty(inTheaters)) {
            sections.put(0, "In Theaters");
            cursor++;

            for (int i = 0; i < inTheaters.size(); i++) {
                Movie2 movie = (Movie2) inTheaters.get(i);
                movies.add(movie);

                // Flushing on the last index keeps a partial row from carrying into the next
                // section.
                if ((i + 1) % COLUMNS == 0 || i == inTheaters.size() - 1) {
                    sections.put(cursor, movies);
                    movies = CollectionUtils.newArrayList();
                    cursor++;
                }
            }
        }

        if (!GeneralUtils.isEmpty(commingSoon)) {
            sections.put(cursor, "Coming Soon");
            cursor++;

            for (int i = 0; i < commingSoon.size(); i++) {
                Movie2 movie = (Movie2) commingSoon.get(i);
                movies.add(movie);

                if ((i + 1) % COLUMNS == 0 || i == commingSoon.size() - 1) {
                    sections.put(cursor, movies);
                    movies = CollectionUtils.newArrayList();
                    cursor++;
                }
            }
        }

        if (!GeneralUtils.isEmpty(pastReleases)) {
            sections.put(cursor, "Past Releases");
            cursor++;

            for (int i = 0; i < pastReleases.size(); i++) {
                Movie2 movie = (Movie2) pastReleases.get(i);
                movies.add(movie);

                if ((i + 1) % COLUMNS == 0 || i == pastReleases.size() - 1) {
                    sections.put(cursor, movies);
                    movies = CollectionUtils.newArrayList();
                    cursor++;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stored by reference and does not refresh the grid. New IDs take effect only when cells are
     * next bound.
     */
    public void setSelectedIds(HashMap selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Display a tool-tip panel with the available actions that can be performed on the
     * given movie reference.
     *
     * @param clickedView The view that was clicked, and will be used as the anchor
     *        for internal calculations.
     * @param movie The reference to the actual movie that was selected.
     */
     final void showPopup(final View clickedView, final Movie2 movie) {
        // Uses the upward layout when the bottom of the cell plus the title bar height is past the
        // screen height.
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int measuredHeight = displaymetrics.heightPixels;
        int popupHeight = location[1] + clickedView.getHeight();

        Log2.log("popup", "height of screen in px: " + context.getResources().getDisplayMetrics().heightPixels);
        Log2.log("popup", "location[1] " + location[1]);

        Rect r = new Rect();
        // The context must be an Activity, or this cast throws.
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // The top of the visible frame is the status bar height. The content view top minus that
        // value is the title bar height.
        int statusBarHeight = r.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contentViewTop - statusBarHeight;
        popupHeight += titleBarHeight;

        boolean expandUp = (popupHeight > measuredHeight);
        View layout = LayoutInflater.from(context).inflate(expandUp ? R.layout.popup_view_v : R.layout.popup_view, null);

        Button option1 = (Button) layout.findViewById(R.id.popup_button_option1);
        Button option2 = (Button) layout.findViewById(R.id.popup_button_option2);
        View divider = layout.findViewById(R.id.popup_button_divider);

        PopupWindow popup = new PopupWindow(layout, clickedView.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Supplying a background drawable is what lets PopupWindow close on an outside touch or
        // back press.
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // The popup is pulled 50px up, plus the full cell height when opening upward. Example: a
        // 254px cell gives an offset of 304.
        int offset = (expandUp ? clickedView.getHeight() : 0) + 50;
        popup.showAsDropDown(clickedView, 0, -offset);

        option1.setOnClickListener(new RemoveClickListener(this, movie, popup));
        option2.setOnClickListener(new ActionClickListener(this, movie, popup));

        boolean isFringe = (selectedIds != null && selectedIds.containsKey(movie.getMovieId()));

        // The second option and its divider show only for a movie that has not opened, is not in
        // selectedIds, and is not in the loyalty manager. Hiding them together leaves no stray
        // divider.
        option2.setVisibility(
                (!movie.hasOpened() && !isFringe
                && !this.session.getLoyaltyManager(this.context).isFanAlertEnabled(movie.getMovieId())) ? 							View.VISIBLE:View.GONE);
        divider.setVisibility((!movie.hasOpened() && !isFringe
        && !this.session.getLoyaltyManager(this.context).isFanAlertEnabled(movie.getMovieId()))?View.VISIBLE:View.GONE);
    }
}
