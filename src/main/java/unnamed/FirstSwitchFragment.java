package unnamed;

import com.brabelio.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class FirstSwitchFragment extends SignInFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.switch_first;
    }

    @Override
    public void showNextFragment() {
        FragmentManager fm = getFragmentManager();
        SecondSwitchFragment secondSwitchFragment = new SecondSwitchFragment();
        FragmentTransaction ft = fm.beginTransaction();

        // Swaps to the second screen in base_container. Without a back stack entry, Back does not
        // return here.
        ft.replace(R.id.base_container, secondSwitchFragment);
        ft.commit();
    }

}
