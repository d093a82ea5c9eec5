/*
 * At the end of a photos element, hands the collected list to the open movie; without a movie or a
 * list, nothing changes.
 */
package unnamed;

final class PhotoFlushAction
implements TagHandler {

    public PhotoFlushAction() {}

    @Override
    public void apply(ParseState state) {
        // Hands the gathered photos to the open movie, which keeps them as its showtimes list.
        if (state.movie != null && state.listFour != null)
            state.movie.setShowtimes(state.listFour);
    }
}
