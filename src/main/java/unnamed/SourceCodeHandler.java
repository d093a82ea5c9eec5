/*
 * Sets the open review's source from the element's code attribute. If no review is open or the
 * attribute is missing, nothing changes.
 */
package unnamed;

final class SourceCodeHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // A source given as a code attribute, for example on the review's source element.
        String code = state.getAttributes().getValue("code");
        if (state.review != null && code != null) {
            state.review.setSource(code);
        }
    }
}
