/*
 * Declares the actions a movie listing screen offers: attaching a context and raw parameters,
 * loading and error states, and choosing movies with a sort, poster or video. It also covers
 * adding, removing and toggling sorts and filters, searching, lifecycle callbacks and per-movie
 * actions such as rating, sharing and opening. It holds only signatures, so every behavior comes
 * from the implementing class.
 */
package unnamed;

import android.content.Context;

import java.util.Hashtable;

public interface ListingActions {
	  public void attachContext(Context context);
	  /**
	   * Takes a raw Hashtable, so its keys and values carry no declared types.
	   */
	  public void setParams(Hashtable p);
	  public void showLoading();
	  public void hideLoading();
	  
	  public void scrollTop();
	  public void selectMovie(Movie2 item);
	  public void selectMovieSort(Movie2 item, BrabelioLocation sort);
	  public void selectMoviePoster(Movie2 item, Photo poster);
	  public void selectMovieVideo(Movie2 item, VideoContent video);
	  public void applySort(BrabelioLocation sort);
	  public void applySortWithLabel(BrabelioLocation sort, String param);
	  public void applyFilter(Customer filter);
	  public void editFilter(Customer filter);
	  public void addFilter(Customer filter);
	  public void removeFilter(Customer filter);
	  public void addSort(BrabelioLocation sort);
	  public void removeSort(BrabelioLocation sort);
	  public void enableFilter(Customer filter);
	  public void disableFilter(Customer filter);
	  public void toggleFilter(Customer filter);
	  public void showError();
	  public void refresh();
	  public void search(String term);
	  
	  /**
	   * These are named after the activity lifecycle stages; the interface itself enforces no call
	   * order.
	   */
	  public void onStart();
	  public void onResume();
	  public void onPause();
	  public void onStop();
	  public void reset();
	  public void clearSelection();
	  
	  public void rateMovie(Movie2 movie);
	  public void shareMovie(Movie2 movie);
	  public void saveMovie(Movie2 movie);
	  public void openMovie(Movie2 movie);
	  public void openUrl(String url);
}
