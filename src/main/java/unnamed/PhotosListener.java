/*
 * Host callbacks. A photo choice passes the movie, its photos and the index to start from. A
 * reviews request names the tab to show and the set of tabs allowed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Implemented by the host activity: the movie's photos and reviews view opens the photo player
 * and the reviews dialog through it.
 */
public interface PhotosListener
{
    void onPhotoSelected(Movie2 movie, ArrayList photos, int startIndex);

    void onPhotosClosed();

    void onReviewsRequested(ReviewTab show, EnumSet allowedTabs);
}
