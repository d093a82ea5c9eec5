package unnamed;

/**
 * Listener interface for purchase actions.
 */
public interface PurchaseActionListener
{
    /**
     * Email action.
     */
    void onEmailAction();

    /**
     * Share action.
     */
    void onShareAction();
}
