package unnamed;

/**
 * Stand-in for the Auditude ad SDK's ad error event.
 */
public class AdErrorEvent {
}
