/*
 * Drives playback controls for a VideoView: play/pause, previous/next, a seek bar with position
 * and duration labels, a title and a selectable video list. Built from XML, it binds its inflated
 * children in onFinishInflate. Built in code, it wraps itself in a PopupWindow, setAnchorView
 * inflates the media_controller layout, and showWithTimeout then places the popup just below the
 * anchor. A Handler takes MSG_SHOW_PROGRESS and MSG_HIDE messages to drive progress updates and
 * auto-hide, and the listener objects reach back into the controller through the static accessors
 * at the end. showEnabled starts false, so setShowEnabled(true) is needed before show() does
 * anything.
 */
package com.brabelio.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import com.brabelio.R;

import unnamed.Logger;
import unnamed.VideoControllerAdapter;
import unnamed.VideoContent;
import unnamed.NextClickListener;
import unnamed.PauseClickListener;
import unnamed.PlaybackHandler;
import unnamed.PrevClickListener;
import unnamed.SeekBarListener;
import unnamed.TouchInterceptorListener;
import unnamed.VideoItemClickListener;
import unnamed.ContentSelectionListener;

/**
 * A controller for a {@link VideoView} with play/pause, previous and next
 * buttons, a progress bar, time labels and a list of videos.
 * <p>
 * When created programmatically, the controls are shown in a popup window
 * placed below the view given to setAnchorView(), and hiding is scheduled
 * after a timeout.
 */
public class BrabelioVideoController extends FrameLayout
{
   private static final String logTag = "BrabelioVideoController";

   /**
    * Used to get the layout inflater, and cast to Activity and finished on Back in
    * dispatchKeyEventPreIme, so it must be an Activity for that path.
    */
   private Context context;

   /**
    * Set this to true if this controller was created by inflating an xml.
    */
   private boolean fromXml;

   /**
    * True while the controller's popup window is showing.
    */
   private boolean popupShowing;

   private VideoView mediaPlayer;

   private View anchorView;

   private View controllerView;

   private PopupWindow popupWindow;

   private static final int defaultTimeout = 5000;

   /**
    * Message code that showWithTimeout schedules after the timeout and setAutoHide reschedules;
    * removeMessages(MSG_HIDE) cancels a pending hide.
    */
   public static final int MSG_HIDE = 1;

   /**
    * Message code sent to the handler on show and on startShowingProgress; hide() removes pending
    * ones so updates stop while the popup is closed.
    */
   public static final int MSG_SHOW_PROGRESS = 2;

   /**
    * Seek bar range: updateProgress maps position/duration onto 0..1000, and the buffer percentage
    * times 10 onto the same scale.
    */
   private final static int MAX_PROGRESS = 1000;

   /**
    * Shared buffer behind formatter; formatTime clears it before each use so results don't pile
    * up.
    */
   private StringBuilder formatBuilder;

   private Formatter formatter;

   private boolean buttonsVisible;

   private ImageButton pauseButton;

   private ImageButton nextButton;

   private ImageButton prevButton;

   private TextView positionView;

   private TextView durationView;

   private SeekBar seekBar;

   private TextView titleView;

   private View infoPanel;

   /**
    * True while the user drags the seek bar (set through setUserSeeking); updateProgress then
    * leaves the bar alone and showWithTimeout schedules no hide.
    */
   private boolean userSeeking;

   /**
    * Defaults to false, so show() and showWithTimeout() return at once until setShowEnabled(true)
    * is called.
    */
   private boolean showEnabled;

   /**
    * Kept so that a title set before the layout is bound is applied when initControllerView finds
    * the title view.
    */
   private String title;

   /**
    * Receives the chosen video from selectVideo; while null, a selection only updates the adapter.
    */
   private ContentSelectionListener listener;

   private VideoControllerAdapter adapter;

   private ListView videoList;

   private View.OnTouchListener touchInterceptor = new TouchInterceptorListener(this);

   private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);

   private Handler handler = new PlaybackHandler(this);

   private OnClickListener pauseListener = new PauseClickListener(this);

   private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

   private OnClickListener prevListener = new PrevClickListener(this);

   private OnClickListener nextListener = new NextClickListener(this);

   public BrabelioVideoController(Context context, AttributeSet attrs)
   {
      // The children come from the XML layout, so controllerView is this and onFinishInflate binds
      // them. No popup is created here, and fromXml keeps the layout's own visibility for next and
      // previous.
      super(context, attrs);
      controllerView = this;
      this.context = context;
      adapter = new VideoControllerAdapter(context);
      buttonsVisible = true;
      fromXml = true;
   }

   /**
    * buttonsVisible decides whether next and previous are shown once setAnchorView inflates the
    * layout.
    */
   public BrabelioVideoController(Context context, boolean buttonsVisible)
   {
      super(context);
      this.context = context;
      this.buttonsVisible = buttonsVisible;
      // Only the programmatic constructors create the popup window.
      initFloatingWindow();
   }

   public BrabelioVideoController(Context context)
   {
      super(context);
      this.context = context;
      this.buttonsVisible = true;
      initFloatingWindow();
   }

   /**
    * Enable/disable showing the controller.
    * 
    * @param enabled true, if show() should display the controller.
    */
   public void setShowEnabled(boolean enabled)
   {
      showEnabled = enabled;
   }

   /**
    * Enable/disable all controls.
    */
   @Override
   public void setEnabled(boolean enabled)
   {
      // Each control is null-checked because the controls are assigned only once a layout is
      // bound; super.setEnabled is not called, so the controller's own enabled state is unchanged.
      if (pauseButton != null)
      {
         pauseButton.setEnabled(enabled);
      }
      if (nextButton != null)
      {
         nextButton.setEnabled(enabled);
      }
      if (prevButton != null)
      {
         prevButton.setEnabled(enabled);
      }
      if (seekBar != null)
      {
         seekBar.setEnabled(enabled);
      }
      if (videoList != null)
      {
         videoList.setEnabled(enabled);
      }
   }

   @Override
   public void onFinishInflate()
   {
      Logger.debug(logTag, "onFinishInflate +");
      // At this point only the XML constructor has set controllerView, so programmatic instances
      // skip this and bind in makeControllerView instead.
      if (controllerView != null)
      {
         initControllerView(controllerView);
      }
      Logger.debug(logTag, "onFinishInflate -");
   }

   private void initFloatingWindow()
   {
      Logger.debug(logTag, "initFloatingWindow +");
      // The popup's content is this FrameLayout itself; setAnchorView later fills it with the
      // inflated controls.
      popupWindow = new PopupWindow(this);
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      // A background drawable is set so the popup reacts to outside touches; touches also pass
      // through touchInterceptor.
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setTouchInterceptor(touchInterceptor);
      popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
      adapter = new VideoControllerAdapter(context);
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
      Logger.debug(logTag, "initFloatingWindow -");
   }

   public void setSelectedVideo(int id)
   {
      Logger.debug(logTag, "setSelectedVideo +");
      adapter.setSelectedIndex(id);
      Logger.debug(logTag, "setSelectedVideo -");
   }

   public void scrollToSelectedVideo()
   {
      Logger.debug(logTag, "scrollToSelectedVideo +");
      // Needs a bound layout, since videoList is assigned in initControllerView.
      videoList.smoothScrollToPosition(adapter.getSelectedIndex());
      Logger.debug(logTag, "scrollToSelectedVideo -");
   }

   public void setMediaPlayer(VideoView player)
   {
      Logger.debug(logTag, "setMediaPlayer +");
      mediaPlayer = player;
      // Brings the play/pause icon in line with the new player's state; does nothing until a
      // layout is bound.
      updatePauseButton();
      Logger.debug(logTag, "setMediaPlayer -");
   }

   /**
    * Set the view that acts as the anchor for the control view.
    * This can for example be a VideoView, or your Activity's main view.
    * 
    * @param view The view to which to anchor the controller when it is visible.
    */
   public void setAnchorView(View view)
   {
      Logger.debug(logTag, "setAnchorView +");
      anchorView = view;
      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
      // Old children are removed first, so repeated calls leave one controller layout filling this
      // view.
      removeAllViews();
      View v = makeControllerView();
      addView(v, frameParams);
      Logger.debug(logTag, "setAnchorView -");
   }

   /**
    * Create the view that holds the widgets that control playback.
    * @return The controller view.
    */
   private View makeControllerView()
   {
      Logger.debug(logTag, "makeControllerView +");
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated with no parent; setAnchorView attaches it with MATCH_PARENT params.
      controllerView = inflater.inflate(R.layout.media_controller, null);
      initControllerView(controllerView);
      Logger.debug(logTag, "makeControllerView -");
      return controllerView;
   }

   private void initControllerView(View view)
   {
      Logger.debug(logTag, "initControllerView +");
      pauseButton = (ImageButton) view.findViewById(R.id.pause);
      if (pauseButton != null)
      {
         pauseButton.requestFocus();
         pauseButton.setOnClickListener(pauseListener);
      }
      nextButton = (ImageButton) view.findViewById(R.id.next);
      if (nextButton != null)
      {
         nextButton.setOnClickListener(nextListener);
         // Only programmatic instances apply buttonsVisible; an XML-inflated controller keeps
         // whatever visibility its layout declares.
         if (!fromXml)
         {
            nextButton.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
         }
      }
      prevButton = (ImageButton) view.findViewById(R.id.prev);
      if (prevButton != null)
      {
         prevButton.setOnClickListener(prevListener);
         if (!fromXml)
         {
            prevButton.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
         }
      }
      seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
      if (seekBar != null)
      {
         seekBar.setOnSeekBarChangeListener(seekListener);
         // Matches the 0..1000 scale that updateProgress writes.
         seekBar.setMax(MAX_PROGRESS);
      }
      titleView = (TextView) view.findViewById(R.id.title);
      if (titleView != null)
      {
         titleView.setText(title);
      }
      infoPanel = view.findViewById(R.id.info_panel);
      // Unlike the other widgets, the list is used without a null check, so the bound layout must
      // contain a videoList view.
      videoList = (ListView) view.findViewById(R.id.videoList);
      videoList.setOnItemClickListener(itemClickListener);
      // Touches are discarded while another window covers the list.
      videoList.setFilterTouchesWhenObscured(true);
      videoList.setAdapter(adapter);
      durationView = (TextView) view.findViewById(R.id.duration);
      positionView = (TextView) view.findViewById(R.id.position);
      formatBuilder = new StringBuilder();
      formatter = new Formatter(formatBuilder, Locale.getDefault());
      Logger.debug(logTag, "initControllerView -");
   }

   public void setVisibilityListener(ContentSelectionListener listener)
   {
      this.listener = listener;
   }

   /**
    * Show the controller on screen. It will go away
    * automatically after 5 seconds of inactivity.
    */
   public void show()
   {
      showWithTimeout(defaultTimeout);
   }

   /**
    * Show the controller on screen. It will go away
    * automatically after 'timeout' milliseconds of inactivity.
    * 
    * @param timeout The timeout in milliseconds. Use 0 to show
    * the controller until hide() is called.
    */
   public void showWithTimeout(int timeout)
   {
      Logger.debug(logTag, "show +");
      if (!showEnabled)
      {
         return;
      }
      // The popup is placed only when it is not already showing and an anchor is set; later calls
      // only refresh the button, the progress and the hide timer.
      if (!popupShowing && anchorView != null)
      {
         // Refreshes the seek bar and labels before the popup appears, so it doesn't open with old
         // values.
         updateProgress();
         if (pauseButton != null)
         {
            pauseButton.requestFocus();
         }
         int[] anchorPos = new int[2];
         anchorView.getLocationOnScreen(anchorPos);
         int width = anchorView.getWidth();
         int height = anchorView.getHeight();
         int anchorY = anchorPos[1];
         int xOffset = 0;
         // The popup's top sits two pixels below the anchor's bottom edge: an anchor at screen y
         // 100 with height 400 gives yOffset 502.
         int yOffset = anchorY + height - -2;
         popupWindow.setWidth(width);
         popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
         popupWindow.showAtLocation(anchorView, Gravity.TOP, xOffset, yOffset);
         popupWindow.getContentView().requestFocus();
         popupShowing = true;
      }
      updatePauseButton();
      handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
      // The message is obtained but not yet queued, so removeMessages only drops earlier pending
      // hides and each call restarts the timer.
      Message msg = handler.obtainMessage(MSG_HIDE);
      handler.removeMessages(MSG_HIDE);
      // A timeout of 0 or an active seek keeps the controller up until hide() or
      // setAutoHide(true).
      if (timeout != 0 && !userSeeking)
      {
         handler.sendMessageDelayed(msg, timeout);
      }
      // Puts the selected row's top at half the list's height, e.g. 300 px down in a 600 px list.
      videoList.setSelectionFromTop(adapter.getSelectedIndex(), videoList.getHeight() / 2);
      Logger.debug(logTag, "show -");
   }

   /**
    * true (re)starts the hide timeout, false cancels it so the controls stay until hide(). Safe to
    * call from any thread, since the hide goes through the handler.
    */
   public void setAutoHide(boolean autoHide)
   {
      handler.removeMessages(MSG_HIDE);
      if (autoHide)
      {
         handler.sendEmptyMessageDelayed(MSG_HIDE, defaultTimeout);
      }
   }

   public void startShowingProgress()
   {
      Logger.debug(logTag, "startShowingProgress +");
      // Restarts updates only while the popup is visible; hide() cancels them.
      if (popupShowing)
      {
         handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
      }
      Logger.debug(logTag, "startShowingProgress -");
   }

   public boolean isShowing()
   {
      return popupShowing;
   }

   public void hide()
   {
      // Without an anchor, no popup was ever shown, so there is nothing to dismiss.
      if (anchorView == null)
      {
         return;
      }
      if (popupShowing)
      {
         try
         {
            // Pending progress updates are cancelled so nothing refreshes a closed popup; a
            // pending MSG_HIDE stays queued.
            handler.removeMessages(MSG_SHOW_PROGRESS);
            popupWindow.dismiss();
         } catch (IllegalArgumentException ex)
         {
            // The failure is only logged and the flag is still cleared, so isShowing() reports
            // false afterward.
            Logger.warn("MediaController", "already removed");
         }
         popupShowing = false;
      }
   }

   private String formatTime(int timeMs)
   {
      // Integer division drops sub-second parts: 3725000 ms gives hours 1, minutes 2 and seconds 5
      // and prints 1:02:05, while 65000 ms prints 01:05.
      int totalSeconds = timeMs / 1000;
      int seconds = totalSeconds % 60;
      int minutes = (totalSeconds / 60) % 60;
      int hours = totalSeconds / 3600;
      // Formatter appends to formatBuilder, so the builder is emptied first; otherwise each result
      // would hold all earlier ones.
      formatBuilder.setLength(0);
      return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format(
            "%02d:%02d", minutes, seconds).toString();
   }

   private int updateProgress()
   {
      // Returns 0 without touching the views when there is no player or the user is dragging, so
      // the drag isn't overwritten.
      if (mediaPlayer == null || userSeeking)
      {
         return 0;
      }
      int position = mediaPlayer.getCurrentPosition();
      int duration = mediaPlayer.getDuration();
      if (seekBar != null)
      {
         // A duration of zero or less leaves the primary progress as it was. Position 30000 of
         // 120000 ms gives 250; in int, 1000 × position would overflow past about 2147483 ms.
         if (duration > 0)
         {
            // use long to avoid overflow
            long pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
         }
         int percent = mediaPlayer.getBufferPercentage();
         // The buffer percentage 0..100 is scaled by 10 onto the 0..1000 range, so 45 becomes 450.
         seekBar.setSecondaryProgress(percent * 10);
      }
      if (durationView != null)
      {
         durationView.setText(formatTime(duration));
      }
      if (positionView != null)
      {
         positionView.setText(formatTime(position));
      }
      return position;
   }

   public void resetProgress()
   {
      // Needs a bound layout with a seek bar.
      seekBar.setProgress(0);
      seekBar.setSecondaryProgress(0);
   }

   @Override
   public boolean onTrackballEvent(MotionEvent ev)
   {
      // Any trackball movement shows the controls; returning false leaves the event unconsumed.
      show();
      return false;
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event)
   {
      boolean handled = true;
      int keyCode = event.getKeyCode();
      // Play/pause fires only on the first key-down and ignores auto-repeats; the matching key-up
      // falls to the last branch and only restarts the timeout.
      if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
            && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE))
      {
         togglePlayPause();
         showWithTimeout(defaultTimeout);
         if (pauseButton != null)
         {
            pauseButton.requestFocus();
         }
      } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP)
      {
         // Stop only pauses; the controls stay as they are and the event counts as handled.
         if (mediaPlayer.isPlaying())
         {
            mediaPlayer.pause();
            updatePauseButton();
         }
      } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
      {
         // don't show the controls for volume adjustment
         handled = super.dispatchKeyEvent(event);
      } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
      {
         // Back and Menu hide the controls and are consumed here.
         hide();
      } else
      {
         // Any other key restarts the timeout and then goes on to normal dispatch.
         showWithTimeout(defaultTimeout);
         handled = super.dispatchKeyEvent(event);
      }
      return handled;
   }

   private void updatePauseButton()
   {
      // Before a layout is bound there is no button to update; after that, mediaPlayer must have
      // been set.
      if (controllerView == null || pauseButton == null)
      {
         return;
      }
      if (mediaPlayer.isPlaying())
      {
         pauseButton.setImageResource(android.R.drawable.ic_media_pause);
      } else
      {
         pauseButton.setImageResource(android.R.drawable.ic_media_play);
      }
   }

   private void togglePlayPause()
   {
      // Toggles from the player's current state, then refreshes the icon to match.
      if (mediaPlayer.isPlaying())
      {
         mediaPlayer.pause();
      } else
      {
         mediaPlayer.start();
      }
      updatePauseButton();
   }

   public void setTitle(String title)
   {
      this.title = title;
      if (titleView != null)
      {
         titleView.setText(this.title);
      }
   }

   public void setVideos(List videos)
   {
      adapter.setItems(videos);
   }

   @Override
   public boolean dispatchKeyEventPreIme(KeyEvent event)
   {
      Logger.debug(logTag, "dispatchKeyEventPreIme(" + event + ")");
      // A Back key-down finishes the hosting activity, and the event still continues through
      // normal pre-IME dispatch.
      if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
      {
         ((Activity) context).finish();
      }
      return super.dispatchKeyEventPreIme(event);
   }

   // Static accessors for the listener classes that were once nested in this class.
   public static int updateProgressFor(BrabelioVideoController controller)
   {
      return controller.updateProgress();
   }

   public static void updatePauseButtonFor(BrabelioVideoController controller)
   {
      controller.updatePauseButton();
   }

   public static void togglePlayPauseFor(BrabelioVideoController controller)
   {
      controller.togglePlayPause();
   }

   public static boolean isUserSeeking(BrabelioVideoController controller)
   {
      return controller.userSeeking;
   }

   public static void setUserSeeking(BrabelioVideoController controller, boolean seeking)
   {
      controller.userSeeking = seeking;
   }

   public static VideoView getMediaPlayer(BrabelioVideoController controller)
   {
      return controller.mediaPlayer;
   }

   public static Handler getHandler(BrabelioVideoController controller)
   {
      return controller.handler;
   }

   public static VideoControllerAdapter getAdapter(BrabelioVideoController controller)
   {
      return controller.adapter;
   }

   public static ContentSelectionListener getSelectionListener(BrabelioVideoController controller)
   {
      return controller.listener;
   }

   /**
    * Marks the video at position as selected and hands it to the selection listener. Positions
    * outside the list are ignored.
    */
   public static void selectVideo(BrabelioVideoController controller, int position)
   {
      VideoControllerAdapter adapter = controller.adapter;
      // Out-of-range positions do nothing: with 3 items, only 0, 1 and 2 are accepted.
      if (position < 0 || position >= adapter.getCount())
      {
         return;
      }
      adapter.setSelectedIndex(position);
      // Redraws the list so the highlight follows the new selection.
      adapter.notifyDataSetChanged();
      if (controller.listener != null)
      {
         // The item is cast to VideoContent, so the adapter's items must be of that type.
         controller.listener.onSelected((VideoContent) adapter.getItem(position), position);
      }
   }
}
