/*
 * Bus listener that checks the account fragment's third radio button whenever its event arrives,
 * ignoring the event's contents.
 */
package unnamed;

import com.brabelio.fragments.MyAccountFragment;

public class SignedInListener implements BusListener<NullEvent> {
    final MyAccountFragment fragment;

    public SignedInListener(MyAccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEvent(NullEvent data){
        MyAccountFragment.getThirdRadio(fragment).setChecked(true);
    }
}
