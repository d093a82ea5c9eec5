package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;
import com.brabelio.activities.VideoPlayer2;
import com.brabelio.views.BrabelioVideoController;
import com.brabelio.common.controls.BrabelioGallery;
import com.brabelio.views.PhotosAndReviewsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * From the start: the app locates the device, the user opens a movie's page from the In
 * Theaters grid, then its media panel opens the reviews dialog's tabs, the photo player and the
 * trailer player, each filled from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsPhotosTrailersJobTest {

    private StandInServer server;

    /** Runs the main looper until the server has been quiet for a second. */
    private void settle() throws InterruptedException {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.requests().size() != seen) {
                seen = server.requests().size();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1000) {
                return;
            }
        }
    }

    private BaseActivity openMoviePage() throws Exception {
        server = StandInServer.start();
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.0386656);
        fix.setLongitude(-118.4221519);
        fix.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        settle();
        locations.simulateLocation(fix);
        settle();
        PosterListAdapter posters = (PosterListAdapter) ((ListView) activity
                .findViewById(R.id.fragment_theater_list_list)).getAdapter();
        Movie2 movie = null;
        for (Object each : posters.getRow(0)) {
            if ("The Lighthouse Keeper".equals(((Movie2) each).getTitle())) {
                movie = (Movie2) each;
            }
        }
        activity.onOrderSelected(movie);
        settle();
        return activity;
    }

    private static PhotosAndReviewsView panel(Activity activity) {
        return (PhotosAndReviewsView) activity.findViewById(R.id.activity_detail_photo_review_panel);
    }

    private static ListAdapter reviewList(BaseActivity activity) {
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("ReviewsDialogFragment");
        assertTrue(dialog instanceof ReviewTabsFragment);
        return ((ListView) dialog.getView().findViewById(2131099663)).getAdapter();
    }

    @Test
    public void reviewTabsShowFanReviewsCriticsAndTweets() throws Exception {
        BaseActivity activity = openMoviePage();
        ((ViewGroup) panel(activity).getChildAt(0)).getChildAt(0).performClick();
        settle();
        assertEquals("Beautiful and sad", ((Review) reviewList(activity).getItem(1)).getHeadline());
        assertEquals("Slow but worth it", ((Review) reviewList(activity).getItem(2)).getHeadline());
        // The tab's page view reaches the analytics tracker (its stand-in only logs it).
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMeasurement")) {
            tracked |= item.msg.contains("pageName=movie | fan reviews");
        }
        assertTrue(tracked);
        // Scrolled to its end, the list asks for the next page until one comes back empty, and
        // each review shows once.
        ListAdapter fans = reviewList(activity);
        for (int i = 0; i < 5 && fans.getItemViewType(fans.getCount() - 1) == ListAdapter.IGNORE_ITEM_VIEW_TYPE; i++) {
            fans.getView(fans.getCount() - 1, null, new android.widget.FrameLayout(activity));
            settle();
        }
        List<String> headlines = new ArrayList<>();
        // Below the header row: the reviews, items 1 to count - 1.
        for (int i = 1; i < fans.getCount(); i++) {
            headlines.add(((Review) fans.getItem(i)).getHeadline());
        }
        assertEquals(List.of("Beautiful and sad", "Slow but worth it"), headlines);

        View dialog = activity.getFragmentManager().findFragmentByTag("ReviewsDialogFragment").getView();
        dialog.findViewById(R.id.reviewTabCriticReviewsButton).performClick();
        settle();
        ListAdapter critics = reviewList(activity);
        assertEquals(2, critics.getCount());
        // The publisher shows as the review's source.
        assertEquals("The Daily Example", ((Review2) critics.getItem(1)).getUrl());
        // The critics' score above them links to the movie's Metacritic page.
        ListView list = dialog.findViewById(2131099663);
        list.getChildAt(0).performClick();
        assertEquals("http://metacritic.com/movie/the-lighthouse-keeper",
            shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.reviewTabMovieTweetsButton).performClick();
        settle();
        assertTrue(((Post) reviewList(activity).getItem(1)).getBody().startsWith("Beautiful and sad:"));
        // The fans' rating above the tweets links to the tweets site.
        list.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity().getAction());
        assertEquals("http://moviechatter.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void photoAndTrailerOpenTheirPlayers() throws Exception {
        BaseActivity activity = openMoviePage();
        // The trailer: the player looks its address up, follows the redirect and hands it to the VideoView.
        ((GridView) panel(activity).getChildAt(2)).performItemClick(null, 0, 0);
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        VideoPlayer2 player = Robolectric.buildActivity(VideoPlayer2.class, trailer).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        for (int i = 0; i < 300 && shadowOf(video).getVideoURIString() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://www.movietickets.example/video/1001-trailer.mp4?r=1", shadowOf(video).getVideoURIString());
        // Its controls show once the clip is in, and a tap on next plays the interview.
        BrabelioVideoController controls = VideoPlayer2.getVideoController(player);
        assertTrue(controls.isShowing());
        JobStart.tap(controls.findViewById(R.id.next));
        JobStart.await(() -> shadowOf(video).getVideoURIString().contains("interview"));
        assertEquals("http://www.movietickets.example/video/1001-interview.mp4?r=1", shadowOf(video).getVideoURIString());
        assertTrue(controls.isShowing());
        // A device hands a tap on the video to the focusable popup, outside its bounds: it hides
        // the controls, and the next tap on the video shows them again.
        View popup = controls.getRootView();
        long now = SystemClock.uptimeMillis();
        assertTrue(popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, -50, 0)));
        assertFalse(controls.isShowing());
        JobStart.tap(video);
        assertTrue(controls.isShowing());

        GridView photos = (GridView) panel(activity).getChildAt(1);
        assertEquals(3, photos.getAdapter().getCount());
        photos.performItemClick(null, 1, 1);
        settle();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(String.valueOf(shown), shown instanceof PhotoPlayerFragment);
        assertEquals(1, ((BrabelioGallery) shown.getView().findViewById(R.id.theater_image_gallery))
                .getSelectedItemPosition());

    }

    /** A tweet's author named after the author's address keeps both. */
    @Test
    public void tweetAuthorAfterItsAddress() {
        String xml = "<tweets><tweet><author-url>http://chatter.example/ann</author-url><author>ann</author>"
            + "<tweet-txt>Loved it</tweet-txt></tweet></tweets>";
        Post tweet = (Post) ((List) new FlickTweetsParser().parse(
            new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8))).get("tweets")).get(0);
        assertEquals("ann", tweet.getAuthor().getName());
        assertEquals("http://chatter.example/ann", tweet.getAuthor().getProfileUrl());
    }
}
