/*
 * Turns the element text into the open review's date through GeneralUtils.toDate, with null as its
 * second argument.
 */
package unnamed;

final class DateHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null) {
            state.review.setDate(GeneralUtils.toDate(state.getText(), null));
        }
    }
}
