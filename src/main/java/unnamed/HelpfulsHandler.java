/*
 * Builds a Helpfulness from the y and n attributes, each read through GeneralUtils.toInt with 0 as
 * its second argument. It attaches the result to the open review and also leaves it in
 * state.helpfulness.
 */
package unnamed;

final class HelpfulsHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.review != null) {
            state.helpfulness = new Helpfulness();
            state.helpfulness.setYesVotes(GeneralUtils.toInt(state.getAttributes().getValue("y"), 0));
            state.helpfulness.setNoVotes(GeneralUtils.toInt(state.getAttributes().getValue("n"), 0));
            state.review.setHelpfulness(state.helpfulness);
        }
    }
}
