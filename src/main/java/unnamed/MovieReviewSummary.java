/*
 * Serializable holder of a title, one Movie2 and a raw list of reviews. The getter returns the
 * stored list itself, null until set.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wrapper containing a collection of reviews for a movie
 */
public class MovieReviewSummary implements Serializable {

	private static final long serialVersionUID = 6101612116642268099L;
	private String title;
	private Movie2 movie;
	
	private ArrayList reviews;

	public MovieReviewSummary() {
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public ArrayList getReviews(){
		return this.reviews;
	}
	
	public void setReviews(ArrayList reviews){
		this.reviews = reviews;
	}
	
	public Movie2 getMovie() {
		return this.movie;
	}

	public void setMovie(Movie2 movie) {
		this.movie = movie;
	}
}
