/*
 * At the end of relations, hands the list to the open movie; appendix relations, or a missing
 * movie or list, are skipped.
 */
package unnamed;

final class RelationsTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null && !state.flagTwo && state.listThree != null) {
            state.movie.setRelatedMovies(state.listThree);
        }
    }
}
