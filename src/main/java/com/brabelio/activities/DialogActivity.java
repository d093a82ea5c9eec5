/*
 * Hosts one fragment, chosen by an intent extra, in a window that dims the screen behind it. The
 * sign-in tag, which is also the default when the extra is missing, shows FirstSwitchFragment, and
 * the join tag shows SignInJoinFragment; any other tag leaves the container empty. Of the account
 * callbacks, only onSignedIn reacts, by finishing this activity.
 */
package com.brabelio.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brabelio.BrabelioTabletApplication;
import com.brabelio.R;
import com.webtrends.mobile.android.WebtrendsActivity;

import unnamed.ActivityCallbacks;
import unnamed.ServiceLocator;
import unnamed.FirstSwitchFragment;
import unnamed.ServiceLocatorProvider;
import unnamed.SignInJoinFragment;

public class DialogActivity extends WebtrendsActivity implements 
	ActivityCallbacks, ServiceLocatorProvider {
	
	private static final String TAG = "DialogActivity";
	
	public static final String EXTRA_FRAGMENT_TAG = "fragmentTagKey";
	
	public static final String SIGN_IN_FRAGMENT_TAG = "signInFragment";
	public static final String JOIN_FRAGMENT_TAG = "joinFragment";
	
	private FragmentManager fragmentManager;
	/**
	 * Used when the intent has no extras or lacks the key.
	 */
	private String fragmentTag = SIGN_IN_FRAGMENT_TAG;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_layout);
		
		Bundle data = getIntent().getExtras();
		if (data != null) {
			if (data.containsKey(EXTRA_FRAGMENT_TAG)) {
				fragmentTag = data.getString(EXTRA_FRAGMENT_TAG);
			}
		}
		
		Fragment fragment = null;
		if (SIGN_IN_FRAGMENT_TAG.equals(fragmentTag)) {	
			fragment = new FirstSwitchFragment();
		} else if (JOIN_FRAGMENT_TAG.equals(fragmentTag)) {
			fragment = new SignInJoinFragment();
		}
		
		// For an unknown tag nothing is committed and fragmentManager stays null.
		if (fragment != null) {
			fragmentManager = getFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.base_container, fragment, fragmentTag);
			ft.commit();
		}
		
		final Window window = getWindow();
		if(window != null) {
			WindowManager.LayoutParams layout = window.getAttributes(); 
			// With FLAG_DIM_BEHIND, a dimAmount of 0.8 darkens whatever is behind this window to
			// 80 percent.
			layout.dimAmount = 0.8f;
			layout.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(layout);
		}
	}
	
	@Override
	public ServiceLocator getServiceLocator() {
		return ((BrabelioTabletApplication) getApplication()).getServiceLocator();
	}
	
	// Implementation of ActivityCallbacks
	
	@Override
	public void showPurchases() {
	}

	@Override
	public void showSavedCard() {
	}

	@Override
	public void showSignIn() {
	}

	@Override
	public void showAbout() {
	}

	@Override
	public void onSignedIn() {
		// Closing on sign-in returns the user to the screen that launched this activity.
		finish();
	}

	@Override
	public void onSignedOut() {
	}
}
