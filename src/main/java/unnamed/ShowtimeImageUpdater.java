package unnamed;

import com.brabelio.R;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * An implementation of Runnable to perform the image update manipulation on the UI thread.
 */
class ShowtimeImageUpdater implements Runnable {

    final ShowtimeGridAdapter adapter;
    
    private ImageView imageView;

    private Bitmap bitmap;

    /**
     * The adapter row that holds the image.
     */
    private int position;

    /**
     * True when the load gave no bitmap. The title text is shown over the throbber instead.
     */
    private boolean useText;

    /**
     * Hold a reference to the containing ImageView that will be manipulated after
     * the thread completes making UI changes.
     *
     * @param showtimeGridAdapter The adapter holding the section data.
     * @param imageView The ImageView to be updated with new image data.
     * @param bitmap The fresh Bitmap data.
     * @param position The adapter row that holds the image.
     * @param useText True, if the View should just display a text representation
     *        instead of setting the actual image data.
     */
    public ShowtimeImageUpdater(ShowtimeGridAdapter showtimeGridAdapter, ImageView imageView, Bitmap bitmap, final int position, final boolean useText) {
        this.adapter = showtimeGridAdapter;
    	this.imageView = imageView;
        this.bitmap = bitmap;
        this.position = position;
        this.useText = useText;
    }

    @Override
    public void run() {
        if (imageView != null) {
            if (useText) {
                // tag.position is the column and this.position is the adapter row. The title is
                // read from the current sections when this runs.
                TitleTag tag = (TitleTag) imageView.getTag();
                int pos = tag.position;
                List movies = (List) adapter.sections.get(this.position);

                // A missing or empty row returns before any change or fade.
                if (GeneralUtils.isEmpty(movies)) {
                    return;
                }

                // A column past the end of the row gets an empty title.
                String title = (pos < movies.size()) ?
                        ((Movie2) movies.get(pos)).getTitle() : "";

                TextView textView = tag.title;
                textView.setText(title);
                textView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.movie_poster_throbber);
            } else {
                imageView.setImageBitmap(bitmap);
            }

            // Fades in 400 ms after either branch.
            SlideAnimations.fadeInView((View)imageView, 400);
        }
    }
}
