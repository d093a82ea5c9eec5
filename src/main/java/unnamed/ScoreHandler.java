/*
 * Sets the open movie's fan buzz score from the element text, passing 0.0f to toFloat as the
 * fallback.
 */
package unnamed;

final class ScoreHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.movie != null) {
            state.movie.setFanBuzzScore(GeneralUtils.toFloat(state.getText(), 0.0f));
        }
    }
}
