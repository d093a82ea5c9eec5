package unnamed;

import com.brabelio.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class SecondSwitchFragment extends SignInJoinFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.switch_second;
    }

    @Override
    public void showAccountFragment() {
        FragmentManager fm = getFragmentManager();
        FirstSwitchFragment firstSwitchFragment = new FirstSwitchFragment();
        FragmentTransaction ft = fm.beginTransaction();

        // Swaps to the first screen in base_container. Without a back stack entry, Back does not
        // return here.
        ft.replace(R.id.base_container, firstSwitchFragment);
        ft.commit();
    }
}
