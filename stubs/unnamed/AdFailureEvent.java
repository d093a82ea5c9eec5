package unnamed;

/**
 * Stand-in for the Auditude ad SDK's failure event ("initFailed").
 */
public class AdFailureEvent {
	private final String type;

	public AdFailureEvent(final String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
