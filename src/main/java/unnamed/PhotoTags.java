/*
 * Holds one handler instance per photo tag event. The handlers keep no fields, so every parse
 * shares them.
 */
package unnamed;

/**
 * Shared handlers for the photos of a movie.
 */
public class PhotoTags {
    static TagHandler photosStart = new PhotoListAction();
    static TagHandler photoEnd = new PhotoAddAction();
    static TagHandler photosEnd = new PhotoFlushAction();
}
