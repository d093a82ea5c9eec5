/*
 * Hands the collected directors to the open movie, then drops the list and lowers flagOne even
 * when no movie is open.
 */
package unnamed;

final class CrewTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null && state.listTwo != null) {
            state.movie.setDirectors(state.listTwo);
        }
        state.listTwo = null;
        state.flagOne = false;
    }
}
