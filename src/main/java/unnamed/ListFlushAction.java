package unnamed;

final class ListFlushAction
implements TagHandler {

    public ListFlushAction() {}

    @Override
    public void apply(ParseState state) {
        // Hands the gathered items to the first movie as its reviews; skipped when there is none.
        if (state.firstMovie != null)
            state.firstMovie.setReviews(state.items);
    }
}
