package unnamed;

final class ListFlushAction
implements TagHandler {

    public ListFlushAction() {}

    @Override
    public void apply(ParseState state) {
        // Hands the gathered items to the open movie as its reviews; skipped when there is none.
        if (state.movie != null)
            state.movie.setReviews(state.items);
    }
}
