/*
 * At the start of a relation, opens a related movie from the id attribute and adds it to the open
 * related list.
 */
package unnamed;

final class RelationHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // Relations inside the appendix do not add related movies.
        String id = state.getAttributes().getValue("id");
        // Cleared first, so a skipped relation leaves no earlier movie for RelationTextHandler to
        // label.
        state.secondMovie = null;
        if (!state.flagTwo && id != null && state.listThree != null) {
            state.secondMovie = new Movie2();
            state.secondMovie.setMovieId(id);
            state.listThree.add(state.secondMovie);
        }
    }
}
