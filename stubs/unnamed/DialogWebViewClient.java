package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the old Facebook SDK's dialog web client: watches the pages of a LoginDialog and
 * ends the dialog when the page redirects to fbconnect://success (values or an error in the
 * query or fragment) or fbconnect://cancel, or fails to load.
 */
public class DialogWebViewClient extends WebViewClient {
	/**
	 * Every other page stays in the dialog's web view, where the Facebook SDK opened any page
	 * whose URL lacked the touch display in the browser instead.
	 */
	static final String REDIRECT_URI = "fbconnect://success";
	static final String CANCEL_URI = "fbconnect://cancel";

	private final LoginDialog dialog;

	public DialogWebViewClient(final LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		if (url.startsWith(REDIRECT_URI)) {
			final Bundle values = parseValues(url);
			final String error = values.containsKey("error") ? values.getString("error") : values.getString("error_type");
			if (error == null) {
				dialog.listener.onSuccess(values);
			} else if ("access_denied".equals(error) || "OAuthAccessDeniedException".equals(error)) {
				dialog.listener.onCancel();
			} else {
				dialog.listener.onFacebookError(new ServiceException(error));
			}
			dialog.dismiss();
			return true;
		}
		if (url.startsWith(CANCEL_URI)) {
			dialog.listener.onCancel();
			dialog.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		dialog.listener.onLocalError(new LocalError(description, errorCode, failingUrl));
		dialog.dismiss();
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		dialog.progressDialog.show();
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		dialog.progressDialog.dismiss();
		dialog.webView.setVisibility(View.VISIBLE);
		dialog.closeButton.setVisibility(View.VISIBLE);
	}

	/** The parameters of the query and the fragment of a redirect URL. */
	static Bundle parseValues(final String url) {
		final Bundle values = new Bundle();
		final Uri uri = Uri.parse(url.replace('#', '?').replaceFirst("\\?(.*)\\?", "?$1&"));
		for (final String name : uri.getQueryParameterNames()) {
			values.putString(name, uri.getQueryParameter(name));
		}
		return values;
	}
}
