/*
 * Serializable form of Movie2 used for fragment arguments. The constructor copies only the movie
 * id into its own field and writes it back through setMovieId. readObject repeats that write after
 * default deserialization, so the restored object carries the id again.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

class SerializableMovie2 extends Movie2 implements Serializable {
	private static final long SERIAL_ID = -1L;

	private String movieName;

	SerializableMovie2(Movie2 movie) {
		this.movieName = movie.getMovieId();
        propagateToRelated();
	}

	private void propagateToRelated() {
        setMovieId(movieName);
	}

	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		restoreFromStream(stream);
	}

	private void restoreFromStream(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		// defaultReadObject must run first to restore movieName before propagateToRelated reads
		// it.
		stream.defaultReadObject();
        propagateToRelated();
	}

}
