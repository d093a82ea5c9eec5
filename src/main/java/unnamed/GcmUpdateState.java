package unnamed;

/**
 * Result item for both GCM calls; registered starts false and holds the last "updated" flag.
 */
public class GcmUpdateState extends BaseItem {
	
	private boolean registered;
	
	final GcmServiceAgent service;

	public GcmUpdateState(GcmServiceAgent service) {
		super();
		
		this.service = service;
	}

	/**
	 * @return the registered
	 */
	public boolean getRegistered() {
		return registered;
	}

	/**
	 * @param registered
	 *            the registered to set
	 */
	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
}
