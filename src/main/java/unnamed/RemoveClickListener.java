package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A click listener to handle the delete callback.
 */
class RemoveClickListener implements View.OnClickListener {

    /**
     * The adapter that created this listener, so the external listener callback
     * can be referenced.
     */
	final ShowtimeGridAdapter adapter;
	
    /**
     * The movie that was selected by the user, to be passed into the action when
     * clicked.
     */
    private Movie2 movie;

    /**
     * The popup window that can be closed upon the completion of the actual callback.
     */
    private PopupWindow popup;

    /**
     * Create a new listener and assign the internal objects to handle actions.
     *
     * @param owner The ShowtimeGridAdapter that created this listener.
     * @param movie The movie to hide.
     * @param popup The popup window to dismiss after the callback.
     */
    RemoveClickListener(ShowtimeGridAdapter owner, Movie2 movie, PopupWindow popup) {
        this.adapter = owner;
    	this.movie = movie;
        this.popup = popup;
    }

    /**
     * The listener is called before dismiss, so if the callback throws, the popup stays open.
     */
    @Override
    public void onClick(View view) {
        adapter.listener.onRemoveClicked(this.movie);
        popup.dismiss();
    }
}
