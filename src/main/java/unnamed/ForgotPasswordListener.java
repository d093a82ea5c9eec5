/*
 * Click handler on the sign-in screen that opens the forgot-password page through a launcher built
 * from the fragment's activity.
 */
package unnamed;

import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {
    final SignInFragment fragment;

    ForgotPasswordListener(SignInFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the forgot password page
        (new SupportLinkLauncher(this.fragment.getActivity())).openForgotPassword();
    }
}
