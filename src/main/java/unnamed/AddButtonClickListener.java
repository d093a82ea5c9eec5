/*
 * Routes taps on the add button to MyMoviesController.addMovie, asking it to show sign-up if no
 * account is active.
 */
package unnamed;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {

	final MyMoviesController controller;
	
    AddButtonClickListener(MyMoviesController controller) {
        this.controller = controller;
    }
	@Override
	public void onClick(View v) {
		this.controller.addMovie(true);

	}

}
