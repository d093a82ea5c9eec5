/*
 * Routes taps on the remove button to MyMoviesController.removeMovie, which switches the buttons
 * and sends the removal.
 */
package unnamed;

import android.view.View;

class RemoveButtonClickListener implements View.OnClickListener {
	
    final MyMoviesController controller;
    
    RemoveButtonClickListener(MyMoviesController controller) {
        this.controller = controller;
    }

	@Override
	public void onClick(View v) 
	{
		this.controller.removeMovie();
	}
	
}
