/*
 * Pairs one Movie2 with one Review; PagedReviewList extends it.
 */
package unnamed;

public class ReviewEntry {

  protected Movie2 movie;
  protected Review review;

  public ReviewEntry() {
  }

  public Movie2 getMovie() {
    return movie;
  }

  public void setMovie(Movie2 movie) {
    this.movie = movie;
  }

  public Review getReview() {
    return review;
  }

  public void setReview(Review review) {
    this.review = review;
  }
}
