/*
 * Bus listener that swaps the activity's main content for a fresh WebPurchaseFragment. It hides
 * the primary and secondary fragments when they are visible, and records the step on the back
 * stack. The transaction is also stored on the activity, which is then told to update its confirm
 * state.
 */
package unnamed;

import android.app.FragmentTransaction;

import com.brabelio.R;
import com.brabelio.activities.BaseActivity;

public class PurchaseFragmentSwitcher implements BusListener {
    final BaseActivity activity;

    public PurchaseFragmentSwitcher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object o) {
        // Any event object that is not a BooleanResult throws ClassCastException here.
        BooleanResult result = (BooleanResult) o;
        showWebPurchase(result);
    }

    public void showWebPurchase(BooleanResult result) {
        // A new fragment is made on every call, so repeated events never reuse an earlier purchase
        // page.
        BaseActivity.setWebPurchaseFragment(activity, new WebPurchaseFragment());

        FragmentTransaction ft = BaseActivity.fragmentManagerOf(activity).beginTransaction();

        // The activity keeps this transaction, so other code reaching it through the activity sees
        // the one being built here.
        BaseActivity.setFragmentTransaction(activity, ft);

        // Both fragments must already exist. If either accessor returns null, isVisible throws.
        if (BaseActivity.primaryFragmentOf(activity).isVisible())
        {
            ft.hide(BaseActivity.primaryFragmentOf(activity));

        }
        if (BaseActivity.secondaryFragmentOf(activity).isVisible())
        {
            ft.hide(BaseActivity.secondaryFragmentOf(activity));
        }

        // The tag lets the fragment be found later by name in base_container.
        ft.replace(R.id.base_container, BaseActivity.webPurchaseFragmentOf(activity), "WebPurchaseFragment");
        // Back pops this transaction and restores the hidden fragments.
        ft.addToBackStack(null);
        ft.commit();

        activity.onConfirmState(false, true);
    }
}
