/*
 * Snapshots a Movie2 into private fields and re-applies them through the Movie2 setters at
 * construction and after deserialization, so inherited values are set again from the fields read
 * by defaultReadObject.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;

public class SerializableMovieSummary extends Movie2 implements Serializable {

	static final long serialVersionUID = -1L;

	private Photo rating;

	private String movieId2;

	private String title3;

	private int runtime2;

	private Date releaseDate3;

	private String director;

	private String cast2;

	private String genre2;

	SerializableMovieSummary(Movie2 movie2) {
		// Field names do not match the getters: rating holds the theater, movieId2 the title,
		// title3 the MPAA rating, director the movie id and cast2 the tms id, and
		// propagateToRelated uses the same pairing.
		rating = movie2.getTheater();
		movieId2 = movie2.getTitle();
		title3 = movie2.getMpaaRating();
		runtime2 = movie2.getRuntime();
		releaseDate3 = movie2.getReleaseDate();
		director = movie2.getMovieId();
		cast2 = movie2.getTmsId();
		genre2 = movie2.getGenre();
		propagateToRelated();
	}

	private void propagateToRelated() {
		setTheater(rating);
		setTitle(movieId2);
		setMpaaRating(title3);
		setRuntime(runtime2);
		setReleaseDate(releaseDate3);
		setMovieId(director);
		setTmsId(cast2);
		setGenre(genre2);
	}

	/**
	 * Over ride the default deserialization functionality.
	 */
	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		s.defaultReadObject();
		propagateToRelated();
	}
}
