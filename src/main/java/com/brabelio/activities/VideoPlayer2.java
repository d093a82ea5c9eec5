/*
 * Plays one video from the current movie's review list in a full-screen activity, with a custom
 * controller for choosing another one. onCreate attaches completion, prepared, error and touch
 * listeners that each receive this activity. It anchors the controller to the shell view and reads
 * the movie and the starting content from SessionState, then begins playback. startPlayback hides
 * the controls, stops any current playback, shows a progress dialog the user cannot cancel, and
 * schedules a VideoStartTask five seconds later. checkConnection asks the movie manager to fetch
 * the video, passing the Wi-Fi state and a VideoUrlCallback. The static methods at the end give
 * those separate listener and task classes access to the private fields and methods.
 */
package com.brabelio.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.R;
import com.brabelio.views.BrabelioVideoController;

import java.util.List;
import java.util.Timer;

import unnamed.DialogFinishListener;
import unnamed.ServiceLocator;
import unnamed.SessionState;
import unnamed.SorryDialogs;
import unnamed.VideoChoiceListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoStartTask;
import unnamed.VideoTouchListener;
import unnamed.VideoUrlCallback;
import unnamed.DeviceHelper2;
import unnamed.Movie2;
import unnamed.VideoContent;
import unnamed.MovieManager2;

public class VideoPlayer2 extends Activity {
	private static final String TAG = "VideoPlayer2";

	/**
	 * Intent extra key for the index of the video to select first. When the extra is absent,
	 * getIntExtra returns 0.
	 */
	public static final String EXTRA_POSITION = "position";

	private VideoView videoView;

	private View videoShell;

	private BrabelioVideoController videoController;

	private Movie2 movie;

	private List videos;

	private int position;

	private MovieManager2 movieManager;

	private ServiceLocator serviceLocator;

	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trailer);
		// The fullscreen window flag is added only on Kindle Fire devices. On other devices the
		// shell view's status-bar visibility flag does this job.
		if (DeviceHelper2.isKindleFire())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		// Not cancelable, so the back key cannot dismiss the loading dialog while the start task
		// is pending.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading video...");
		progressDialog.setCanceledOnTouchOutside(false);

		BrabelioTabletApplication mainApp = (BrabelioTabletApplication) getApplication();
		serviceLocator = mainApp.getServiceLocator();
		movieManager = serviceLocator.getPurchaseManager();
		videoShell = findViewById(R.id.video_shell);
		videoShell.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnTouchListener(new VideoTouchListener(this));

		videoController = new BrabelioVideoController(this);
		videoController.setAnchorView(videoShell);
		// The controller drives the VideoView directly as its media player and positions itself
		// against the shell view.
		videoController.setMediaPlayer(videoView);

		movie = SessionState.getPaymentProvider();

		videos = movie.getReviews();
		Intent intent = getIntent();

		position = intent.getIntExtra(EXTRA_POSITION, 0);
		videoController.setSelectedVideo(position);
		videoController.setVideos(videos);
		videoController.setVisibilityListener(new VideoChoiceListener(this));

		VideoContent content = SessionState.getTicketProvider();
		// Called last so that the controller, its title target and the progress dialog all exist
		// before startPlayback uses them.
		startPlayback(content);
	}

	@Override
	public void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground and passes the same movie and session content
		// again.
		serviceLocator.getImageLoader().selectMovieVideo(movie, SessionState.getTicketProvider());
	}

	/**
	 * Each call switches playback to videoContent. The previous stream is stopped at once, and the
	 * new start is deferred to VideoStartTask.
	 */
	private void startPlayback(VideoContent videoContent) {
		videoController.hide();
		// Keeps the controller from reappearing while the new video loads.
		videoController.setShowEnabled(false);
		videoController.setTitle(videoContent.getCaption());
		videoView.stopPlayback();
		progressDialog.show();

		// A new Timer is created on each call, and its task runs on the Timer's own background
		// thread after 5000 ms, not on the UI thread.
		Timer timer = new Timer();
		timer.schedule(new VideoStartTask(this, videoContent), 5000l);

	}

	/**
	 * Closes the loading dialog and then shows the sorry dialog, whose DialogFinishListener
	 * receives this activity.
	 */
	private void dismissProgress() {
		try {
			// Any exception from dismiss is swallowed, so the sorry dialog is still shown when
			// dismissal fails.
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		SorryDialogs.showSorryDialogWithListener(this,
				new DialogFinishListener(this));
	}

	private void checkConnection(VideoContent videoContent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		android.net.NetworkInfo.State wifiState = wifiInfo.getState();
		// Only a CONNECTED Wi-Fi state counts as connected. Mobile data or any other Wi-Fi state
		// passes false to fetchVideoForMovie.
		boolean isConnected = wifiState == android.net.NetworkInfo.State.CONNECTED;
		movieManager.fetchVideoForMovie(videoContent, movie, isConnected,
				new VideoUrlCallback(this));
	}
	
	/**
	 * Static pass-throughs let the listener and task classes, which live outside this class, reach
	 * its private members.
	 */
	public static BrabelioVideoController getVideoController(VideoPlayer2 videoPlayer) {
		return videoPlayer.videoController;
	}
	
	public static void startPlaybackFor(VideoPlayer2 videoPlayer, VideoContent content) {
		videoPlayer.startPlayback(content);
	}
	
	public static VideoView getVideoView(VideoPlayer2 videoPlayer) {
		return videoPlayer.videoView;
	}
	
	public static void dismissProgressFor(VideoPlayer2 videoPlayer) {
		videoPlayer.dismissProgress();
	}
	
	public static ProgressDialog getProgressDialog(VideoPlayer2 videoPlayer) {
		return videoPlayer.progressDialog;
	}
	
	public static void checkConnectionFor(VideoPlayer2 videoPlayer, VideoContent videoContent) {
		videoPlayer.checkConnection(videoContent);
	}
}
