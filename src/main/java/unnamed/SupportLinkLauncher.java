/*
 * Opens help, policy and password-reset pages in whichever app handles a VIEW intent for the URL.
 * The privacy and terms pages are built from the mobile site URL, which is read once when the
 * launcher is created; the FAQ and purchase policy addresses are fixed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SupportLinkLauncher {
	private String baseUrl = AppConfig.getMobileSiteUrl();
	private Context context;

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added to any intent, so the context should be an Activity. If
	 * no app handles the URL, startActivity throws ActivityNotFoundException, which nothing here
	 * catches.
	 */
	public SupportLinkLauncher(Context context) {
		this.context = context;
	}

	public void openFaq() {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.movietickets.example/androidfaq"));
		this.context.startActivity(intent);
	}

	public void openPrivacyPolicy() {
		String url = String.format("%s/privacypolicy.aspx", new Object[]{this.baseUrl});
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		this.context.startActivity(intent);
	}

	public void openTermsOfUse() {
		String url = String.format("%s/termsofuse.aspx", new Object[]{this.baseUrl});
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		this.context.startActivity(intent);
	}

	public void openPurchasePolicy() {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://tickets.movietickets.example/PurchasePolicy.aspx"));
		this.context.startActivity(intent);
	}

	public void openForgotPassword() {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.getForgotPasswordUrl()));
		this.context.startActivity(intent);
	}
}
