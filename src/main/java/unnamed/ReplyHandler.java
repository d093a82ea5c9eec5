/*
 * Handles the service's reply to the access-token message. On success it stores the token and
 * expiry on the session and passes the reply's data to the callback. On failure it builds a
 * ServiceException or an Error from the reply. In every case it finally unbinds the connection.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ReplyHandler extends Handler
{
	final MessengerServiceConnection connection;
	
	ReplyHandler(MessengerServiceConnection c)
	{
		super();
		connection = c;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		String token = msg.getData().getString("access_token");
		// Seconds become milliseconds: 3600 becomes 3600000. A missing key reads as 0.
		long expiresIn = msg.getData().getLong("expires_in") * 1000;
		// A copy is taken so the callback sees the expiry in milliseconds while the message's own
		// data stays unchanged.
		Bundle result = (Bundle) msg.getData().clone();
		result.putLong("expires_in", expiresIn);
		if (token != null)
		{
			connection.session.setAccessToken(token);
			connection.session.setExpiresInMillis(expiresIn);
			if (connection.callback != null)
			{
				connection.callback.onSuccess(result);
			}
		}
		else if (connection.callback != null)
		{
			String errorType = msg.getData().getString("error");
			// An error code makes this a ServiceException whose message is the error string.
			// Without a code, a plain Error is used, with a fallback text when the string is
			// missing.
			if (msg.getData().containsKey("error_code"))
			{
				int errorCode = msg.getData().getInt("error_code");
				connection.callback.onError(new ServiceException(errorType, null, errorCode));
			}
			else
			{
				connection.callback.onError(new Error(errorType == null ? "Unknown service error" : errorType));
			}
		}
		// Runs on success and failure alike, so each reply ends the binding.
		connection.context.unbindService(connection);
	}
}
