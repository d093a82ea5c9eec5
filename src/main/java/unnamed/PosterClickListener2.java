/*
 * Forwards a poster tap to the outer adapter's order listener with whichever movie was set last.
 * TheaterPosterAdapter.getView calls setMovie on every bind, so a recycled row reports its current
 * movie.
 */
package unnamed;

import android.view.View;

  class PosterClickListener2 implements View.OnClickListener{
    final TheaterPosterAdapter outer;
    private Movie2 movie;

    PosterClickListener2(TheaterPosterAdapter theaterposteradapter1) {
      super();
      outer = theaterposteradapter1;
    }

    @Override
    public void onClick(View view) {
      outer.clickListener.onOrderSelected(movie);
    }

    public void setMovie(Movie2 movie) {
      this.movie = movie;
    }
  }
