package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether some network is connected and not roaming, checked again on every call.
 */
public final class ConnectivityCheck implements NetworkCheck  {

	/** Boolean value set to true if network is available, otherwise false. */
	private boolean connected = false;

	/** ConnectivityManager object. */
	private ConnectivityManager connectivityManager;

	/** Android Context object. */
	private final Context context;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The current application context.
	 */
	public ConnectivityCheck(final Context context) {

		// set the application context
		this.context = context;
		// If the manager cannot be obtained it stays null, and every later check reports
		// connected.
		try {
			this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		} catch (final Exception e) {
			// without a manager the network is treated as available
			this.connectivityManager = null;
		}
	}

	@Override
	public boolean isConnected2() {
		// update the connectivity status
		refreshConnectivity();

		// return whether the network is connected
		return this.connected;
	}

	/**
	 * Update device connectivity information.
	 */
	private void refreshConnectivity() {

		// A null or empty network list leaves this false.
		boolean tempConnected = false;
		if (connectivityManager != null) {

			final NetworkInfo[] allNetworkInfo = this.connectivityManager.getAllNetworkInfo();
			if (allNetworkInfo != null && allNetworkInfo.length > 0) {
				// Iterate through each possible network type
				for (int i=0;i<allNetworkInfo.length;i++) {
					Analytics.getInstance().getLogger().logDebug("Network Type: " + allNetworkInfo[i].getTypeName() + ": Connected: " + allNetworkInfo[i].isConnected());
					// Check if we're connected and not roaming
					if (allNetworkInfo[i].isConnected() && !allNetworkInfo[i].isRoaming() || tempConnected) {
						// Sufficient network connectivity available
						tempConnected = true;
					} else {
						tempConnected = false;
					}
				}
			}
		}else{
			// Without a manager the network is assumed to be available.
			tempConnected = true;
		}
		this.connected = tempConnected;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Clone the Connectivitycheck, You can not, hmm");
	}
}
