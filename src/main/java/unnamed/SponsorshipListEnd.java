/*
 * Puts the sponsorship list into the results under "spnsrshp" and clears currentKey, but only when
 * the list holds at least one entry; an empty or missing list leaves both unchanged.
 */
package unnamed;

final class SponsorshipListEnd implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.sponsorships != null && state.sponsorships.size() > 0) {
            state.getValues().put("spnsrshp", state.sponsorships);
            state.currentKey = "";
        }
    }
}
