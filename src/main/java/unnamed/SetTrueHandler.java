package unnamed;

/**
 * Handler that sets the active flag to true.
 */
final class SetTrueHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        // Turns on the value handlers, which do nothing while active is false.
        state.active = true;
    }
}
