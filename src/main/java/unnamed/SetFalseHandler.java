package unnamed;

/**
 * Handler that sets the active flag to false.
 */
final class SetFalseHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // The value handlers ignore their text until SetTrueHandler runs again.
        state.active = false;
    }
}
