/*
 * Callback that updates an account fragment once account data arrives, choosing between a
 * signed-in and a signed-out login label.
 */
package unnamed;

import com.brabelio.fragments.MyAccountFragment;

public class AccountLoadCallback implements MovieListener{
    final MyAccountFragment fragment;

    public AccountLoadCallback(MyAccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BaseItem data) {
        // Without extras, the account records are saved before the customer is reloaded from the
        // same account info object.
        if(!data.hasExtras()){
            MyAccountFragment.getAccountInfo(fragment).saveAccountRecords(MyAccountFragment.getAccountManager(fragment).getAccount(), fragment.getActivity());
            MyAccountFragment.getFirstRadio(fragment).setChecked(true);
            Customer customer = MyAccountFragment.getAccountManager(fragment).loadAccount(fragment.getActivity(), MyAccountFragment.getAccountInfo(fragment));
            // Signed-in text only when a customer exists and has both email and password; a null
            // customer counts as signed out.
            if (customer != null && customer.hasEmailAndPassword()) {
                fragment.setLoginText(true);
            } else {
                fragment.setLoginText(false);
            }
        }else{
            fragment.setLoginText(false);
        }
    }
}
