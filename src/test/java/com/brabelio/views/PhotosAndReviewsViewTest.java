/*
 * Robolectric test of PhotosAndReviewsView. It loads a Movie2 carrying two Photo and two
 * VideoContent items, then clicks each part of the panel. Photo and review picks come back through
 * the PhotosListener, which records them in calls in click order. A video pick instead starts
 * VideoPlayer2 and leaves the chosen video and the movie in SessionState.
 */
package com.brabelio.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.brabelio.activities.VideoPlayer2;
import java.util.ArrayList;
import java.util.EnumSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.Movie2;
import unnamed.Photo;
import unnamed.PhotosListener;
import unnamed.ReviewTab;
import unnamed.SessionState;
import unnamed.VideoContent;

/** The movie page's media panel leads to the photo player, the reviews dialog and the trailer player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotosAndReviewsViewTest {
    /**
     * Listener arguments in call order: index 0 is the photo picked, index 1 the review tab
     * requested.
     */
    private final ArrayList<Object> calls = new ArrayList<Object>();

    @Test
    public void panelOpensPhotosReviewsAndTrailers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotosAndReviewsView panel = new PhotosAndReviewsView(activity, null);
        panel.setPhotosListener(new PhotosListener() {
            public void onPhotoSelected(Movie2 movie, ArrayList photos, int startIndex) {
                calls.add(photos.get(startIndex));
            }

            public void onPhotosClosed() {
            }

            public void onReviewsRequested(ReviewTab show, EnumSet allowedTabs) {
                calls.add(show);
            }
        });
        Movie2 movie = new Movie2();
        ArrayList photos = new ArrayList();
        photos.add(new Photo());
        photos.add(new Photo());
        // The photo list goes in through setShowtimes and the video list through setReviews. The
        // grid checks below show the panel reads them from there.
        movie.setShowtimes(photos);
        ArrayList videos = new ArrayList();
        videos.add(new VideoContent());
        videos.add(new VideoContent());
        movie.setReviews(videos);
        panel.loadMovie(movie, null);

        // Child 0 is the row of buttons, child 1 the photo grid and child 2 the video grid.
        GridView photoGrid = (GridView) panel.getChildAt(1);
        GridView videoGrid = (GridView) panel.getChildAt(2);
        assertEquals(View.VISIBLE, photoGrid.getVisibility());
        // Clicking position 1 hands the listener photos.get(1) as the start item, compared by
        // identity.
        photoGrid.performItemClick(null, 1, 1);
        assertSame(photos.get(1), calls.get(0));

        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        // The second button in row 0 requests the CRITIC_REVIEWS tab.
        assertEquals(ReviewTab.CRITIC_REVIEWS, calls.get(1));

        videoGrid.performItemClick(null, 1, 1);
        // The intent is taken from the activity's shadow. It names VideoPlayer2 and carries the
        // clicked position, 1, in EXTRA_POSITION.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer2.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(VideoPlayer2.EXTRA_POSITION, -1));
        // Besides starting the player, the click stores the picked video through SessionState's
        // ticket provider and the movie through its payment provider, both compared by identity.
        assertSame(videos.get(1), SessionState.getTicketProvider());
        assertSame(movie, SessionState.getPaymentProvider());
    }
}
