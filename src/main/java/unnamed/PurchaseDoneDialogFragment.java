package unnamed;

/**
 * Dialog shown when a purchase is done; PurchaseDoneClickListener returns from the purchase
 * screen.
 */
public class PurchaseDoneDialogFragment extends BaseDialogFragment
{
}
