/*
 * Stores the text as a Boolean under "cvvrequired"; any text but "true" stores false.
 */
package unnamed;

final class CvvRequiredHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        state.getValues().put("cvvrequired", Boolean.parseBoolean(state.getText()));
    }
}
