/*
 * Bus listener that checks the account fragment's first radio button whenever its event arrives;
 * the event's data is ignored.
 */
package unnamed;

import com.brabelio.fragments.MyAccountFragment;

public class SignedOutListener implements BusListener<DataEvent> {
    final MyAccountFragment fragment;

    public SignedOutListener(MyAccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEvent(DataEvent data){
        MyAccountFragment.getFirstRadio(fragment).setChecked(true);
    }
}
