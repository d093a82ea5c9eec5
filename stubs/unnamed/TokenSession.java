package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the old Facebook SDK's Facebook class: the session of a signed-in user (the SDK is
 * not served, and Facebook sign-in is a service that is not rebuilt). Sign-in and feed dialogs
 * open the app's LoginDialog on graph.facebook.com, which stubs/hosts maps to this machine; a
 * dialog that ends at fbconnect://success with an access_token signs the user in.
 */
public class TokenSession {
	static final String OAUTH_URL = "https://graph.facebook.com/oauth/authorize";
	static final String DIALOG_URL = "https://graph.facebook.com/dialog/";

	private final String appId;
	String accessToken;
	/** When the token expires, in ms since the epoch; 0 means never. */
	private long expiresIn;

	public TokenSession(final String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && (expiresIn == 0 || System.currentTimeMillis() < expiresIn);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(final String accessToken) {
		this.accessToken = accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(final long expiresIn) {
		this.expiresIn = expiresIn;
	}

	/** Sets the expiry from a lifetime in ms; 0 means the token never expires. */
	public void setExpiresInMillis(final long lifetime) {
		expiresIn = lifetime == 0 ? 0 : System.currentTimeMillis() + lifetime;
	}

	/** Opens the sign-in dialog; on success the session keeps the token it hands back. */
	public void authorize(final Activity activity, final String[] permissions, final ActionListener listener) {
		final Bundle params = new Bundle();
		params.putString("client_id", appId);
		params.putString("type", "user_agent");
		// Sent even when permissions is empty, as an empty scope, where the Facebook SDK left
		// scope out of the request when no permissions were asked for.
		params.putString("scope", android.text.TextUtils.join(",", permissions));
		new LoginDialog(activity, buildUrl(OAUTH_URL, params), new ActionListener() {
			public void onSuccess(final Bundle values) {
				setAccessToken(values.getString("access_token"));
				final String lifetime = values.getString("expires_in");
				setExpiresInMillis(lifetime == null ? 0 : Long.parseLong(lifetime) * 1000);
				if (isSessionValid()) {
					listener.onSuccess(values);
				} else {
					listener.onFacebookError(new ServiceException("Failed to receive access token."));
				}
			}

			public void onFacebookError(final ServiceException e) {
				listener.onFacebookError(e);
			}

			public void onLocalError(final LocalError e) {
				listener.onLocalError(e);
			}

			public void onCancel() {
				listener.onCancel();
			}
		}).show();
	}

	/**
	 * Finishes a sign-in made through the Facebook app. This stand-in never hands sign-in to
	 * another app, so there is nothing to finish.
	 */
	public void authorizeResult(final int requestCode, final int resultCode, final Intent data) {
	}

	/** Opens a dialog such as "stream.publish" with the given parameters. */
	public void dialog(final Context context, final String action, final Bundle params, final ActionListener listener) {
		params.putString("display", "touch");
		params.putString("app_id", appId);
		if (isSessionValid()) {
			params.putString("access_token", accessToken);
		}
		new LoginDialog(context, buildUrl(DIALOG_URL + action, params), listener).show();
	}

	private static String buildUrl(final String base, final Bundle params) {
		final Uri.Builder builder = Uri.parse(base).buildUpon();
		builder.appendQueryParameter("redirect_uri", DialogWebViewClient.REDIRECT_URI);
		for (final String key : params.keySet()) {
			final Object value = params.get(key);
			if (value instanceof String) {
				builder.appendQueryParameter(key, (String) value);
			}
		}
		return builder.build().toString();
	}
}
