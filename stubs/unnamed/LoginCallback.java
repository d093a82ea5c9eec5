package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the old Facebook SDK's ServiceListener: the outcome of refreshing a token through
 * the Facebook app's service (see MessengerServiceConnection).
 */
public interface LoginCallback {
	void onSuccess(Bundle values);

	void onError(ServiceException e);

	void onError(Error e);
}
