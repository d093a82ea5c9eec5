package unnamed;

/**
 * Interface to receive results.
 *
 */
public interface MovieListener {
    /**
     * Generic callback event message.
     * @param item item
     */
    public void onEvent(BaseItem item);
}
