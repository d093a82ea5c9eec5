/*
 * Builds its children in code: a row of three review buttons, then a photo grid and a video grid,
 * both hidden until loadMovie fills their adapters from the movie. The view is the one click
 * listener for the buttons and both grids and tells them apart by identity. Button and photo taps
 * go to the PhotosListener set by setPhotosListener and are ignored while none is set. Video taps
 * start VideoPlayer2 directly, after the movie and the chosen item are placed in SessionState.
 */
package com.brabelio.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brabelio.activities.VideoPlayer2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import unnamed.Movie2;
import unnamed.MovieManager2;
import unnamed.OrderDetailsListener;
import unnamed.PhotoAdapter;
import unnamed.PhotoGridAdapter;
import unnamed.PhotosListener;
import unnamed.ReviewTab;
import unnamed.SessionState;
import unnamed.VideoContent;

/**
 * The movie page's way to its media: the movie's photos (a tap opens the photo player), its
 * trailers and clips (a tap plays one in VideoPlayer2) and three buttons that open the reviews
 * dialog on fan reviews, critic reviews or tweets.
 */
public class PhotosAndReviewsView extends LinearLayout
      implements OrderDetailsListener, View.OnClickListener, AdapterView.OnItemClickListener
{
   private final GridView photoGrid;
   private final GridView videoGrid;
   private final PhotoGridAdapter photoAdapter;
   private final PhotoAdapter videoAdapter;
   private final Button fanReviewsButton;
   private final Button criticReviewsButton;
   private final Button tweetsButton;
   private PhotosListener photosListener;
   private Movie2 movie;
   /**
    * Kept for the photo-tap handler; starts empty and is replaced with a non-null list by every
    * loadMovie.
    */
   private List photos = new ArrayList();

   public PhotosAndReviewsView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      setOrientation(LinearLayout.VERTICAL);

      LinearLayout reviewButtons = new LinearLayout(context);
      fanReviewsButton = addButton(reviewButtons, "Fan Reviews");
      criticReviewsButton = addButton(reviewButtons, "Critic Reviews");
      tweetsButton = addButton(reviewButtons, "Tweets");
      addView(reviewButtons);

      photoAdapter = new PhotoGridAdapter(context);
      photoGrid = addGrid(context, photoAdapter);
      videoAdapter = new PhotoAdapter(context);
      videoGrid = addGrid(context, videoAdapter);
   }

   private Button addButton(LinearLayout row, String label)
   {
      Button button = new Button(getContext());
      button.setText(label);
      button.setOnClickListener(this);
      row.addView(button);
      return button;
   }

   private GridView addGrid(Context context, android.widget.ListAdapter adapter)
   {
      GridView grid = new GridView(context);
      // Four columns per grid; GONE until loadMovie finds items for it.
      grid.setNumColumns(4);
      grid.setAdapter(adapter);
      // Both grids share this listener; onItemClick decides by the parent which grid was tapped.
      grid.setOnItemClickListener(this);
      grid.setVisibility(View.GONE);
      addView(grid);
      return grid;
   }

   public void setPhotosListener(PhotosListener listener)
   {
      photosListener = listener;
   }

   /**
    * Shows the movie's photos and videos; a section without items is hidden.
    */
   @Override
   public void loadMovie(Movie2 movie, MovieManager2 dataAccess)
   {
      this.movie = movie;
      // A null photo list becomes an empty one, so the isEmpty check and the copy made on a photo
      // tap have a list to work on.
      photos = movie.getShowtimes() == null ? new ArrayList() : movie.getShowtimes();
      List videos = movie.getReviews();
      photoAdapter.setItems(photos);
      videoAdapter.setItems(videos);
      photoGrid.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
      videoGrid.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
   }

   @Override
   public void onClick(View view)
   {
      if (photosListener == null)
      {
         return;
      }
      // The fan reviews button, or any other view, keeps the default tab.
      ReviewTab tab = ReviewTab.FAN_REVIEWS;
      if (view == criticReviewsButton)
      {
         tab = ReviewTab.CRITIC_REVIEWS;
      }
      else if (view == tweetsButton)
      {
         tab = ReviewTab.MOVIE_TWEETS;
      }
      // The reviews dialog reads its movie from SessionState.
      SessionState.setPaymentProvider(movie);
      // The tapped tab is passed together with the full set of ReviewTab values.
      photosListener.onReviewsRequested(tab, EnumSet.allOf(ReviewTab.class));
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id)
   {
      if (parent == photoGrid)
      {
         if (photosListener != null)
         {
            // The listener gets a copy of the list, so changes it makes do not reach the list kept
            // in this view.
            photosListener.onPhotoSelected(movie, new ArrayList(photos), position);
         }
      }
      else
      {
         // VideoPlayer2 reads the movie and the chosen clip from SessionState.
         SessionState.setPaymentProvider(movie);
         // position indexes the same getReviews list given to videoAdapter in loadMovie: the third
         // thumbnail gives position 2, the list's item 2, and EXTRA_POSITION 2.
         SessionState.setTicketProvider((VideoContent) movie.getReviews().get(position));
         Intent intent = new Intent(getContext(), VideoPlayer2.class);
         intent.putExtra(VideoPlayer2.EXTRA_POSITION, position);
         getContext().startActivity(intent);
      }
   }
}
