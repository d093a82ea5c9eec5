/*
 * Talks to a remote service through Messenger. Once bound, it sends the session's access token in
 * a message whose replyTo is a Messenger wrapping a ReplyHandler. That handler reads the session,
 * callback and context from this object and handles the answer. A disconnect or a failed send is
 * reported to the callback as an Error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class MessengerServiceConnection implements ServiceConnection
{
	final Messenger replyMessenger;
	final TokenSession session;
	final Context context;
	final LoginCallback callback;
	/**
	 * Stays null until onServiceConnected. sendAccessToken depends on it being set first.
	 */
	Messenger serviceMessenger;
	
	public MessengerServiceConnection(TokenSession session, Context context, LoginCallback callback)
	{
		this.session = session;
		// The handler keeps a reference to this connection, so the reply can update the session
		// and unbind.
		replyMessenger = new Messenger(new ReplyHandler(this));
		serviceMessenger = null;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		serviceMessenger = new Messenger(service);
		sendAccessToken();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// A disconnect is treated as a failure, and the binding is released right away.
		callback.onError(new Error("Service disconnected"));
		context.unbindService(this);
	}

	private void sendAccessToken()
	{
		Bundle parameters = new Bundle();
		parameters.putString("access_token", session.accessToken);
		Message message = Message.obtain();
		message.setData(parameters);
		// Without replyTo the service would have no way to answer, and ReplyHandler would never
		// run.
		message.replyTo = replyMessenger;
		try
		{
			serviceMessenger.send(message);
		}
		catch (RemoteException e)
		{
			// The binding is not released on this path. Only a reply or a disconnect unbinds.
			callback.onError(new Error("Service connection error"));
		}
	}

}
