package unnamed;

final class RatingCountsHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric attribute.
            // parse catches it and returns null results.
            state.movie.setMustGoVotes(Integer.parseInt(state.getAttributes().getValue("MustGo")));
            state.movie.setGoVotes(Integer.parseInt(state.getAttributes().getValue("Go")));
            state.movie.setSoSoVotes(Integer.parseInt(state.getAttributes().getValue("SoSo")));
            state.movie.setNoVotes(Integer.parseInt(state.getAttributes().getValue("No")));
            state.movie.setOhNoVotes(Integer.parseInt(state.getAttributes().getValue("OhNo")));
        }
    }
}
