/*
 * At the end of a relation, labels the movie that RelationHandler opened, then clears it so later
 * text cannot change it.
 */
package unnamed;

final class RelationTextHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // The text names the related movie's format, such as 3D or IMAX.
        if (state.secondMovie != null) {
            state.secondMovie.setFormat(state.getText());
            state.secondMovie = null;
        }
    }
}
