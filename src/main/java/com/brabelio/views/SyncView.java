/*
 * Every public method sets the same three things, the strip's visibility, the spinner's visibility
 * and the message, so each call fully replaces the previous state. The constructor ends with
 * hideLoading, so the strip starts hidden.
 */
package com.brabelio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Status strip above the purchased tickets: a spinner while the account's tickets sync, then a
 * line that tells how the sync ended. Hidden when there is no account and nothing to show.
 */
public class SyncView extends LinearLayout
{
   private final ProgressBar progress;
   private final TextView message;

   public SyncView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      setOrientation(LinearLayout.HORIZONTAL);
      progress = new ProgressBar(context);
      message = new TextView(context);
      addView(progress);
      addView(message);
      hideLoading();
   }

   public void showLoading()
   {
      setVisibility(View.VISIBLE);
      progress.setVisibility(View.VISIBLE);
      // The only state with the spinner shown.
      message.setText("Syncing your tickets...");
   }

   /**
    * The sync is over; the strip stays up with the last status only while visible is true.
    */
   public void setLoadingVisible(boolean visible)
   {
      // The up-to-date message is written even when the strip is being hidden.
      progress.setVisibility(View.GONE);
      message.setText("Your tickets are up to date.");
      setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   public void showError()
   {
      setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
      message.setText("Your tickets could not be synced.");
   }

   public void hideLoading()
   {
      // The message text is left unchanged; only the spinner and the whole strip are hidden.
      progress.setVisibility(View.GONE);
      setVisibility(View.GONE);
   }

   /**
    * Signed in but no tickets yet: the strip says so, and the next resume syncs again.
    */
   public void refresh()
   {
      // Shows the strip with the spinner off, like showError, only with another message.
      setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
      message.setText("No purchased tickets yet.");
   }
}
