/*
 * Reads the CantWait and DontCare attributes into the open movie's up-vote and down-vote counts;
 * the tag is ignored when no movie is open.
 */
package unnamed;

final class FnBzCountHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            // Both counts are required: a missing or non-numeric one aborts the parse.
            state.movie.setUpVotes(Integer.parseInt(state.getAttributes().getValue("CantWait")));
            state.movie.setDownVotes(Integer.parseInt(state.getAttributes().getValue("DontCare")));
        }
    }
}
