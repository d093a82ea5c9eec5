/*
 * Sets currentKey to "spnsrshp" and starts a new sponsorship Movie, replacing any earlier one. Its
 * display name, start date and end date come from the id, stdt and eddt attributes.
 */
package unnamed;

final class SponsorshipHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.currentKey = "spnsrshp";
        state.sponsorshipMovie = new Movie();
        state.sponsorshipMovie.setDisplayName(state.getAttributes().getValue("id"));
        state.sponsorshipMovie.setStartDate(state.getAttributes().getValue("stdt"));
        state.sponsorshipMovie.setEndDate(state.getAttributes().getValue("eddt"));
    }
}
