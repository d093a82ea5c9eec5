/*
 * At the end of an mb element, finishes the open profile: it fills in a missing name, files the
 * profile into a people list, and clears it.
 */
package unnamed;

import java.util.ArrayList;

final class MobileAltHandler implements TagHandler {
    @Override
    public void apply(ParseState state) {
        if (state.profile != null) {
            // The name is the nm child, or the mb text when there is none.
            if (state.profile.getName() == null && state.getText().length() > 0) {
                state.profile.setName(state.getText());
            }
            // Inside crw the member is crew, otherwise cast.
            ArrayList people = state.flagOne ? state.listTwo : state.listOne;
            // With no list open, the profile is dropped. It is still cleared below, so a later nm
            // tag can't rename it.
            if (people != null) {
                people.add(state.profile);
            }
            state.profile = null;
        }
    }
}
