/*
 * Menu item listener that opens a new SearchDialogFragment as a dialog. The dialog is shown inside
 * a transaction on the activity's fragment manager, and that transaction is added to the back
 * stack.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.MenuItem;

import com.brabelio.activities.BaseActivity;

public class ShowDialogMenuListener implements MenuItem.OnMenuItemClickListener
{
    final BaseActivity activity;

    public ShowDialogMenuListener(BaseActivity a)
    {
        this.activity = a;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        SearchDialogFragment dialog = new SearchDialogFragment();

        FragmentTransaction ft = BaseActivity.fragmentManagerOf(activity).beginTransaction();

        // Back then dismisses the dialog by popping this transaction.
        ft.addToBackStack(null);

        // DialogFragment.show adds the dialog to the given transaction and commits it, so no
        // separate commit is needed.
        dialog.show(ft, null);

        // Returning true marks the click as consumed.
        return true;
    }
}
