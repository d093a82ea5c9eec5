/*
 * Plays a pre-roll video ad over the screen and then calls a listener so the main video can start.
 * The caller sets movie or performer info and the finished listener, then calls play. play builds
 * a semicolon-separated key=value tracking string, inflates the skip button, spinner and
 * countdown, and starts the ad player. The player reports back through the AdPlayerListener
 * callbacks. initComplete adds the player and begins the break. Progress events drive the skip
 * button and countdown. breakEnd, an initFailed failure, a skip, or a resume after a click-through
 * each end in finishAd, so the finished listener must be set before any of them happens.
 */
package com.brabelio.common.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.AdCompleteEvent;
import unnamed.AdErrorEvent;
import unnamed.AdFailureEvent;
import unnamed.AdInfo;
import unnamed.AdPlayerListener;
import unnamed.AdPlayerView;
import unnamed.AdPluginEvent;
import unnamed.AdProgressEvent;
import unnamed.AppStorageManager;
import unnamed.CacheManager;
import unnamed.ClickThroughEvent;
import unnamed.ColorIds;
import unnamed.DeviceHelper2;
import unnamed.GeneralUtils;
import unnamed.LayoutIds;
import unnamed.LinearAdEvent;
import unnamed.Log2;
import unnamed.LocationResolver;
import unnamed.Movie2;
import unnamed.MovieListener;
import unnamed.PlaybackControls;
import unnamed.UserProfile;

public class AuditudeVideoAdPreRollView extends RelativeLayout implements View.OnClickListener,
																		  AdPlayerListener {

    private static final String TAG = "AuditudeVideoAdPreRollView";

    /**
     * For the first 5000 ms of ad playback the skip button stays disabled and shows a countdown
     * instead.
     */
    private final static int SKIP_DELAY_MS = 5000;
    /**
     * The skip button appears only for ads longer than 15000 ms; shorter ads never show it.
     */
    private final static int SKIP_BUTTON_VISIBLE_MS = 15000;

    private final static String AUDITUDE_UNIT_ID = "adunit-1.0";
    private final static String AUDITUDE_DOMAIN = "auditude.com";
    private final static int AUDITUDE_CHANNEL_ID = 8515;

    private Context context;

    private Button skipButton;
    private ProgressBar progressBar;
    private TextView countdownText;

    private AdPlayerView adPlayerView;

    /**
     * Set at linearAdBegin and cleared at linearAdEnd; taps on the player or on skip do nothing
     * while it is null.
     */
    private PlaybackControls clickThroughHandler;

    // Listener to notify the video activity to resume the movie
    private MovieListener onAdFinishedListener;

    // To store passthrough params
    private StringBuilder trackingParams = new StringBuilder();

    // Handles to access video and local info
    private AppStorageManager videoInfo;
    private LocationResolver locationInfo;
    private CacheManager userInfo;

    private Movie2 movieInfo = null;
    private UserProfile performerInfo = null;

    /**
     * Set by a click-through that opened a link; resumeAfterClick acts only while it is true and
     * then resets it.
     */
    private boolean adClicked=false;

    // Ctors and Intialization

    public AuditudeVideoAdPreRollView(Context _context) {
        super(_context);
        context = _context;
    }

    public AuditudeVideoAdPreRollView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        context = _context;
    }
    
    public AuditudeVideoAdPreRollView(Context _context, AttributeSet attrs, int defStyle) {
    	super(_context, attrs, defStyle);
    	context = _context;
    }

    // Main play method
    // This builds the base params, and creates the ad player view

    public void play(String videoId, AppStorageManager info, LocationResolver resolver, CacheManager manager) {
        videoInfo = info;
        locationInfo = resolver;
        userInfo = manager;

        Log2.debug(TAG, "Video Id: " + videoId);

        // appendBaseParams reads the saved location from info, so info, resolver and manager must
        // be usable here. Movie and performer info must be set before play, or they are left out
        // of both the params and the page type.
        appendBaseParams();
        if(movieInfo != null) {
            appendMovieParams();
        }

        if(performerInfo != null) {
            appendPerformerParams();
        }

        // Add the skip button, setup the listener
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(LayoutIds.video_ad_preroll, this, true);

        skipButton = (Button) findViewById(ColorIds.skip_button);
        // Hidden until onProgress reports an ad long enough to be skippable.
        skipButton.setVisibility(View.GONE);
        skipButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(ColorIds.progress_bar);

        countdownText = (TextView) findViewById(ColorIds.ad_countdown);
        countdownText.setVisibility(View.VISIBLE);

        // Build the ad player, set the unit and channel IDs
        adPlayerView = new AdPlayerView(context);
        adPlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		adPlayerView.setAdUnit(AUDITUDE_UNIT_ID);
		adPlayerView.setChannelId(AUDITUDE_CHANNEL_ID);
        adPlayerView.setVolume(1.0F, 1.0F);

		adPlayerView.setListener(this);
        adPlayerView.setOnClickListener(this);

        // Build the passthrough parameters, and play the video on the ad player
        Log2.debug(TAG, "Auditude Tracking Params: " + trackingParams.toString());

		HashMap<String, Object> options = new HashMap<String, Object>();
		// userData is the same tracking string with a prefix, for example
		// "device=android;APP_VERSION=42;dma=...;".
		options.put("userData", "device=android;" + trackingParams.toString());
		options.put("auditudePassThroughParams", trackingParams.toString());

        adPlayerView.setProperty("duration", 280000);
		// Starts the ad plugin; the outcome comes back as an initComplete break event or through
		// onInitFailed.
		adPlayerView.initialize(AUDITUDE_DOMAIN, videoId, options);
    }

    // Ad Player Event Handlers

    // We will handle clicks via our own handlers
    @Override
    public void onClickThrough(ClickThroughEvent event) {
        // A click-through without a URL is ignored: nothing is paused and adClicked stays false.
        if(event.getClickThrough() == null || GeneralUtils.isEmpty(event.getClickThrough().getUrl())) {
            return;
        }

        Log2.debug(TAG, "Auditude Click Through URL: " + event.getClickThrough().getUrl());

        adClicked = true;
        if(clickThroughHandler != null) {
            // Pauses the ad so resumeAfterClick can resume it when the user comes back.
            clickThroughHandler.onPause();
        }

        String deepLinkUrl = event.getClickThrough().getUrl();

        // Tries the app's own deep-link activity by explicit class name first; if starting it
        // throws, the catch below sends the same URI to an implicit ACTION_VIEW intent.
        try {
            Intent brabelioIntent = new Intent(Intent.ACTION_VIEW);
            brabelioIntent.setClassName("com.brabelio", "com.brabelio.activities.VideoAdDeepLinkActivity");
            brabelioIntent.setData(Uri.parse(deepLinkUrl));
            context.startActivity(brabelioIntent);
        }
        catch(Exception e) {
            // Fall back to any app that can view the link
            Intent brabelioIntent = new Intent(Intent.ACTION_VIEW);
            brabelioIntent.setData(Uri.parse(deepLinkUrl));
            context.startActivity(brabelioIntent);
        }
    }

    // Ad plugin failed to initialize
    @Override
    public void onInitFailed(AdFailureEvent event) {
        // Only the "initFailed" type ends the ad here; other failure types leave the view as it
        // is.
        if(event.getType() == "initFailed") {
            // finish the ad and start the main video
            finishAd();
        }
    }

    @Override
    public void onBreakEvent(AdPluginEvent event) {
        // initComplete means the ad plugin has been loaded
        if(event.getType() == "initComplete") {
            // Index 0 puts the player under the inflated skip button, spinner and countdown, so
            // those draw on top of the video.
            addView(adPlayerView, 0, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("breakIndex", 1);

            // The player answers this command with a breakBegin event, which shows this view.
            adPlayerView.executeCommand("breakBegin");

            // The spinner stays visible until the first progress event that carries ad info.
            progressBar.setVisibility(View.VISIBLE);
        } else if (event.getType() == "breakBegin") {
            bringToFront();

            setVisibility(View.VISIBLE);
        } else if (event.getType() == "breakEnd") {
            // At the end of the break the skip button and this whole view are hidden before
            // control goes back through finishAd.
            skipButton.setVisibility(View.GONE);
            setVisibility(View.GONE);

            finishAd();
        }
    }

    @Override
    public void onProgress(AdProgressEvent event) {
        AdInfo info = event.getAdInfo();

        if (info != null) {
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);

            // Shows the button at most once per ad, and only when the ad's duration is over
            // SKIP_BUTTON_VISIBLE_MS.
            if (skipButton.getVisibility() != View.VISIBLE && info.getDuration() > SKIP_BUTTON_VISIBLE_MS) {
                skipButton.setVisibility(View.VISIBLE);
            }

            if(event.getCurrentTime() < SKIP_DELAY_MS) {
                skipButton.setEnabled(false);
                // Integer division cuts off the fraction: at currentTime 2300, (5000 - 2300) =
                // 2700, and 2700 / 1000 gives "2s".
                skipButton.setText(Html.fromHtml(String.format("You can skip<br>ad in : %ss", String.valueOf(Math.round(SKIP_DELAY_MS - event.getCurrentTime())/1000))));
            }
            else {
                skipButton.setEnabled(true);
                skipButton.setText("Skip Ad >>|");
            }
            
            // Same rounding for the remaining ad time: duration 30000 and currentTime 12500 give
            // 17500 / 1000 = "17s".
            countdownText.setText(String.format("Ad: your video will start in %ss", String.valueOf(Math.round(event.getDuration() - event.getCurrentTime())/1000)));
        }
    }

    @Override
    public void onLinearAdEvent(LinearAdEvent event) {
        if (event.getType() == "linearAdBegin") {
            // The playback controls are kept for the length of one linear ad; they handle clicks,
            // skip, pause and resume.
            clickThroughHandler = event.getPlaybackControls();
        } else if (event.getType() == "linearAdEnd") {
            clickThroughHandler = null;
        }
    }

	@Override
	public void onAdComplete(AdCompleteEvent arg0) {

	}

	@Override
	public void onAdError(AdErrorEvent arg0) {

	}

    @Override
    public void onClick(View v) {
        // A tap on the player goes to the ad's own click handling; a tap on skip tells the ad to
        // skip and then finishes at once, without waiting for breakEnd.
        if(v.getId() == adPlayerView.getId() && clickThroughHandler != null) {
            clickThroughHandler.onClick();
        }
        else if(v.getId() == skipButton.getId() && clickThroughHandler != null) {
            clickThroughHandler.onSkip();
            finishAd();
        }
    }

    /**
     * Does nothing unless a click-through set adClicked; otherwise it resumes the paused ad, hides
     * this view and ends the ad.
     */
    public void resumeAfterClick() {
        if(adClicked) {
            adClicked = false;
            if(clickThroughHandler != null) {
                clickThroughHandler.onResume();
            }
            skipButton.setVisibility(View.GONE);
            setVisibility(View.GONE);

            finishAd();
        }
    }

    public void setOnAdFinishedListener(MovieListener listener) {
        onAdFinishedListener = listener;
    }

    // Helper Methods

    // Fire event to notify video page to resume movie
    private void finishAd() {
        Log2.debug(TAG, "Ad is over, Play the actual video");
        // Sends a null event; receiving this is the signal to start the main video.
        onAdFinishedListener.onEvent(null);
    }

    // Tracking Passthrough Methods

    public void setMovieInfo(Movie2 movie) {
        movieInfo = movie;
    }

    public void setPerformerInfo(UserProfile performer) {

		this.performerInfo = performer;
	}

    // HELPER METHODS TO BUILD PASSTHROUGH PARAMETERS

    private void appendBaseParams() {
		// Each entry has the form key=value;, for example "APP_VERSION=42;".
		trackingParams.append("APP_VERSION").append("=").append(DeviceHelper2.getVersionCode(context)).append(";");
		trackingParams.append("dma").append("=").append(locationInfo.lookupDma(context, videoInfo.getSavedLocation(), userInfo)).append(";");
		// The location is written twice: once as a combined "lat,long" geolocation value and again
		// below as separate lat and long keys.
		trackingParams.append("geolocation").append("=").append(videoInfo.getSavedLocation().getLatitude() + "," + videoInfo.getSavedLocation().getLongitude()).append(";");		
		trackingParams.append("postal_code").append("=").append(videoInfo.getSavedLocation().getPostalCode()).append(";");
		trackingParams.append("env").append("=").append("production").append(";");

        trackingParams.append("lat").append("=").append(videoInfo.getSavedLocation().getLatitude()).append(";");
        trackingParams.append("long").append("=").append(videoInfo.getSavedLocation().getLongitude()).append(";");

        trackingParams.append("plc").append("=").append(getPageType()).append(";");
	}

    private void appendMovieParams() {
        trackingParams.append("mv").append("=").append(movieInfo.getMovieId()).append(";");
        // The rating is normalized by removing hyphens, lowercasing and trimming, so "PG-13"
        // becomes "pg13".
        trackingParams.append("rt").append("=").append(movieInfo.getMpaaRating().replace("-", "").toLowerCase().trim()).append(";");

        // Genres
        String[] genres = movieInfo.getGenre().split(",");
        for(String g : genres) {
            trackingParams.append(String.format("genre_%s=%s;", g.toLowerCase().trim(), g.toLowerCase().trim()));
        }
    }

    private void appendPerformerParams() {
		trackingParams.append("pid").append("=").append(performerInfo.getId()).append(";");
	}

    /**
     * Performer takes precedence over movie, and "videos" is used when neither is set.
     */
    private String getPageType() {
        String pageType = "videos";

        if(performerInfo != null) {
            pageType = "performer";
        }
        else if(movieInfo != null) {
            pageType = "moviepage";
        }

        return pageType;
    }
}
