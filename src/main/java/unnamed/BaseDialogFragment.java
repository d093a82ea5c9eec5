package unnamed;

import android.app.DialogFragment;

/**
 * Common base of the app's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment
{
}
