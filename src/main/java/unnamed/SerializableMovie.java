/*
 * Serializable copy of a Movie2. It keeps eight values in its own private fields and pushes them
 * into the inherited properties through setters, both on construction and after deserialization.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;

class SerializableMovie extends Movie2
    implements Serializable {

    SerializableMovie(Movie2 movie) {
        movieKey = movie.getTheater();
        title2 = movie.getTitle();
        leadCast = movie.getMpaaRating();
        runtime = movie.getRuntime();
        releaseDate2 = movie.getReleaseDate();
        mpaaRating2 = movie.getMovieId();
        format2 = movie.getTmsId();
        genres = movie.getGenre();

        propagateToRelated();
    }

    private void propagateToRelated(){
        setTheater(movieKey);
        setTitle(title2);
        setMpaaRating(leadCast);
        setRuntime(runtime);
        setReleaseDate(releaseDate2);
        setMovieId(mpaaRating2);
        setTmsId(format2);
        setGenre(genres);
    }

    private void readObject(ObjectInputStream aStream)
            throws IOException, ClassNotFoundException
    {

        // Only this class's fields come from the stream, so the setters run again to refill the
        // movie's inherited properties.
        aStream.defaultReadObject();

        propagateToRelated();
    }
    static final long serialVersionUID = -1;
    private String genres;
    private int runtime;
    private String mpaaRating2;
    private String format2;
    private String title2;
    private String leadCast;
    private Date releaseDate2;
    private Photo movieKey;

}
