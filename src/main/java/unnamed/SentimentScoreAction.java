/*
 * Stores the element text as an integer sentiment score in the value table; blank text gives 0 and
 * non-numeric text throws.
 */
package unnamed;

final class SentimentScoreAction
implements TagHandler {

    public SentimentScoreAction() {}

    @Override
    public void apply(ParseState state) {
        final int value = GeneralUtils.isBlank(state.getText()) ? 0 : Integer.parseInt(state.getText());
        state.getValues().put(ResponseKeys.SENTIMENT_SCORE, value);
    }
}
