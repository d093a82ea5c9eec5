/*
 * At the end of a movie element, files the open movie into either the open sponsorship or the
 * current movie list.
 */
package unnamed;

final class MovieRefHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // The ended movie joins the open list, or, when a sponsorship is open, becomes that
        // sponsorship's details; only the first movie of a sponsorship joins it.
        if (state.movie == null) {
            return;
        }
        // Both the sponsorship and its list must be open for the sponsorship branch to run.
        if (state.sponsorshipMovie != null && state.sponsorships != null) {
            state.movie.setSubtitle(state.textValue);
            state.sponsorshipMovie.setDetails(state.movie);
            // The sponsorship takes the key that is current when the movie ends, and the movie's
            // subtitle is the element's text.
            state.sponsorshipMovie.setTmsId(state.currentKey);
            state.sponsorships.add(state.sponsorshipMovie);
            state.sponsorshipMovie = null;
        } else if (state.listItems != null) {
            // With no list and no usable sponsorship, the movie is not filed anywhere.
            state.listItems.add(state.movie);
        }
    }
}
