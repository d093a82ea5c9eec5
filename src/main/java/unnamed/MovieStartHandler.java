/*
 * Begins a new movie and review entry, replacing any earlier ones. It fills the movie's id and
 * tmsid from the element's attributes and sets a Photo built from the pstr attribute as its
 * theater. Only when currentKey is "npg" does the movie also take the stored top-ten label.
 */
package unnamed;

final class MovieStartHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.reviewEntry = new ReviewEntry();
        state.movie = new Movie2();
        state.movie.setMovieId(state.getAttributes().getValue("id"));
        state.movie.setTmsId(state.getAttributes().getValue("tmsid"));
        Photo theaterLogo = new Photo();
        theaterLogo.setImageUrl(state.getAttributes().getValue("pstr"));
        state.movie.setTheater(theaterLogo);
        if (!state.currentKey.equals("otw")) {
            if (state.currentKey.equals("npg")) {
                state.movie.setTopTenLabel(state.topTenLabel);
            }
        }
    }
}
