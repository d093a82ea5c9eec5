/*
 * Binds search-result movies into list rows, each showing a title, a rating-and-runtime subtitle,
 * cast, genre, an opening label and a poster loaded asynchronously through ImageManager.
 * InflatingBaseAdapter drives the calls: createView inflates the row, createViewHolder caches its
 * views in an ItemViewHolder with the poster resized, and bindView fills them for each position.
 * Loaded posters come back through one MovieSearchImageListener that all rows share.
 */
package unnamed;

import com.brabelio.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.common.application.BrabelioApplication;

import java.util.List;

public class MovieSearchAdapter extends InflatingBaseAdapter {
    private static final String TAG = "MovieSearchAdapter";
    private static final String EMPTY = "";
    private static final String NAME_PAIR_FORMAT = "%s, %s";
    private static final String GENRE_FORMAT = "Genre: %s";
    /**
     * Poster size passed through ImageManager.closestDimension; the results size both the poster
     * view and the image requested from the server.
     */
    private static final int POSTER_WIDTH_DP = 100;
    private static final int POSTER_HEIGHT_DP = 143;

    /**
     * Created once in the constructor and attached to every poster request.
     */
    private MovieSearchImageListener posterListener;
    private int posterWidth;
    private int posterHeight;

    @Override
    protected void bindView(Object holder, Object item, int position)
    {
        bindViewHolder((ItemViewHolder) holder, (Movie2) item, position);
    }

    public MovieSearchAdapter(Context context) {
        super(context);
        posterWidth = ImageManager.closestDimension(POSTER_WIDTH_DP, Dimension2.Width);
        posterHeight = ImageManager.closestDimension(POSTER_HEIGHT_DP, Dimension2.Height);
        posterListener = new MovieSearchImageListener(this);
    }

    @Override
    protected final View createView(LayoutInflater layoutinflater)
    {
        return layoutinflater.inflate(R.layout.movie_list_item, null);
    }

    protected final ItemViewHolder findHolderViews(View root)
    {
        ItemViewHolder itemviewholder = new ItemViewHolder();
        itemviewholder.container = root.findViewById(R.id.layout_movie_list_item);
        itemviewholder.showtime = (TextView)root.findViewById(R.id.movie_cast);
        itemviewholder.rating = (TextView)root.findViewById(R.id.movie_rating);
        itemviewholder.subtitle = (TextView)root.findViewById(R.id.movie_mpaa_rating);
        itemviewholder.details = (TextView)root.findViewById(R.id.movie_date);
        itemviewholder.title = (TextView)root.findViewById(R.id.movie_title);
        itemviewholder.poster = (ImageView)root.findViewById(R.id.movie_poster);

        // Fixing the poster view at the computed size keeps every row's poster the same size,
        // whatever image arrives.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(posterWidth, posterHeight);
        itemviewholder.poster.setLayoutParams(layoutParams);

        return itemviewholder;
    }

    protected final void bindViewHolder(ItemViewHolder holder, Movie2 item, int position)
    {
        // The value of getTheaterName serves as the poster URL here; buildSizedUrl rewrites it
        // with the poster dimensions before the load.
        String posterUrl = item.getTheaterName();
        String title = item.getTitle();
        String subtitle = item.getMpaaRating();
        String runtime = item.getRuntimeString();
        List cast = item.getCast();
        String genre = item.getGenre();
        // Clears any poster left from a recycled row so that it does not show while the new image
        // loads.
        holder.poster.setImageDrawable(null);
        Log2.debug(
            TAG, (new StringBuilder("Poster url before: ")).append(posterUrl).toString());
        String buildUrl = ImageManager.buildSizedUrl(posterUrl, posterWidth, posterHeight);
        Log2.debug(
            TAG, (new StringBuilder("Poster url after: ")).append(buildUrl).toString());
        ImageRequest imagerequest =
            new ImageRequest(ImageType.MOVIE_POSTER,
                                 buildUrl,
                                 BrabelioApplication.getCachedDirectory(),
                                 holder.poster);

        imagerequest.setListener(posterListener);
        ImageManager.load(imagerequest);
        // Empty strings from these helpers hide the matching views further down.
        String cast_string = ShowtimeFormatter.joinNames(cast);
        String genre_string = formatGenres(genre);
        String release_date = item.getOpeningLabel();

        // Joins rating and runtime when both are present, e.g. "PG-13" and "2 hr" give "PG-13, 2
        // hr"; with only a runtime the runtime alone is used; with only a rating it stays
        // unchanged; with neither it becomes empty.
        if(!GeneralUtils.isEmpty(subtitle) && !GeneralUtils.isEmpty(runtime))
            subtitle = String.format(NAME_PAIR_FORMAT, new Object[] {subtitle, runtime});
        else
        if(GeneralUtils.isEmpty(subtitle))
        {
            if(!GeneralUtils.isEmpty(runtime))
                subtitle = runtime;
            else
                subtitle = EMPTY;
        }
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        holder.showtime.setText(cast_string);
        holder.rating.setText(genre_string);
        holder.details.setText(release_date);
        // Cast, date and title start visible and are hidden below when their text is empty; the
        // genre and subtitle views are set to GONE at this point.
        holder.showtime.setVisibility(View.VISIBLE);
        holder.details.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.VISIBLE);
        holder.rating.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.GONE);

        if(GeneralUtils.isEmpty(cast_string))
            holder.showtime.setVisibility(View.GONE);
        if(GeneralUtils.isEmpty(genre_string))
            holder.rating.setVisibility(View.GONE);
        if(GeneralUtils.isEmpty(subtitle))
            holder.subtitle.setVisibility(View.GONE);
        if(GeneralUtils.isEmpty(release_date))
            holder.details.setVisibility(View.GONE);
        if(GeneralUtils.isEmpty(title))
            holder.title.setVisibility(View.GONE);

        // Even positions get a 1 px right padding in addition to the 1 px bottom padding that
        // every row gets, e.g. position 4 gives (0,0,1,1) and position 5 gives (0,0,0,1).
        if(isEvenPosition(position))
            holder.container.setPadding(0, 0, 1, 1);
        else
            holder.container.setPadding(0, 0, 0, 1);
    }

    @Override
    protected Object createViewHolder(View root)
    {
        return findHolderViews(root);
    }

    public boolean isEvenPosition(int position)
    {
        return position % 2 == 0;
    }

    /**
     * Empty genre gives an empty string; otherwise, e.g., "Drama" becomes "Genre: Drama".
     */
    private static String formatGenres(String genre)
    {
        return GeneralUtils.isEmpty(genre) ? EMPTY : String.format(GENRE_FORMAT, new Object[] {genre});
    }

}
