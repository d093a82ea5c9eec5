package unnamed;

/**
 * Stand-in for the Auditude ad SDK's click-through event.
 */
public class ClickThroughEvent {
	private final ClickThrough clickThrough;

	public ClickThroughEvent(final ClickThrough clickThrough) {
		this.clickThrough = clickThrough;
	}

	public ClickThrough getClickThrough() {
		return clickThrough;
	}
}
