/*
 * Shows a URL in a full-screen translucent dialog. The dialog is a JavaScript-enabled WebView
 * inside a padded LinearLayout, and a close image is layered over it in a FrameLayout. onCreate
 * builds the close button before the web view because half the button's icon width becomes the web
 * view's padding. A click on the close image tells the ActionListener the user cancelled and then
 * dismisses the dialog. Page events go to a DialogWebViewClient bound to this dialog. Both the
 * close image and the web view start invisible, and nothing in this class makes them visible.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LoginDialog extends Dialog
{
	// Values
	static final String TOUCH_MODE = "touch";
	static final int BACKGROUND_COLOR = 0xFF6D84B4;
	/**
	 * Same value as View.INVISIBLE: hidden, but the view still takes up its layout space.
	 */
	static final int HIDDEN_VISIBILITY = 4;
	static final int BORDER_WIDTH = 2;
	static final String CLOSE_ICON_FILE = "icon.png";
	static final float[] PORTRAIT_MARGINS = { 20, 60 };
	static final float[] LANDSCAPE_MARGINS = { 40, 60 };
	static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	// UI Elements
	FrameLayout rootLayout;
	/**
	 * Package-visible so that DialogWebViewClient and CloseButtonListener can reach these views
	 * and the listener.
	 */
	WebView webView;
	ImageView closeButton;
	ProgressDialog progressDialog;

	private String url;
	ActionListener listener;
	
	public LoginDialog(Context context, String url, ActionListener listener)
	{
		// Translucent, title-less theme, so the host screen stays visible around the padded web
		// view.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.url = url;
		this.listener = listener;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created and configured here but not shown by this class.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Loading...");
		// Window features must be requested before any content is added, so this comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = new FrameLayout(getContext());
		createCloseButton();
		// The padding is half the close icon's intrinsic width. For example, a 40-pixel icon gives
		// 20 pixels on every side, so the icon overlaps the web view's corner by half its size.
		createWebView(closeButton.getDrawable().getIntrinsicWidth() / 2);
		// Added after the web view's layout, so the FrameLayout draws it on top, at the default
		// top-left gravity.
		rootLayout.addView(closeButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	private void createCloseButton()
	{
		closeButton = new ImageView(getContext());
		closeButton.setOnClickListener(new CloseButtonListener(this));
		Drawable crossImage = getContext().getResources().getDrawable(ResourceIds2.CLOSE_ICON);
		closeButton.setImageDrawable(crossImage);
		closeButton.setVisibility(HIDDEN_VISIBILITY);
	}

	private void createWebView(int margin)
	{
		LinearLayout mainLayout = new LinearLayout(getContext());
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new DialogWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// Loading starts here, before the view is attached or visible.
		webView.loadUrl(url);
		webView.setLayoutParams(FULL_SCREEN_PARAMS);
		webView.setVisibility(HIDDEN_VISIBILITY);
		mainLayout.setPadding(margin, margin, margin, margin);
		mainLayout.addView(webView);
		rootLayout.addView(mainLayout);
	}
}
