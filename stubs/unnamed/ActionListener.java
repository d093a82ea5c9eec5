package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the old Facebook SDK's DialogListener (the SDK is not served): the outcome of a
 * sign-in or feed dialog (see TokenSession).
 */
public interface ActionListener {
	void onSuccess(Bundle values);

	void onFacebookError(ServiceException e);

	void onLocalError(LocalError e);

	void onCancel();
}
