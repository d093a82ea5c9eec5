package unnamed;

/**
 * Stand-in for the Auditude ad SDK's plugin event: "initComplete", "breakBegin", "breakEnd".
 */
public class AdPluginEvent {
	private final String type;

	public AdPluginEvent(final String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
