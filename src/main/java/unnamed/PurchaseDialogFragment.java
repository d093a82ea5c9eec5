package unnamed;

/**
 * Dialog of the purchase flow; DialogDismissListener2 closes it.
 */
public class PurchaseDialogFragment extends BaseDialogFragment
{
}
