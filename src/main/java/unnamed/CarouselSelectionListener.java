package unnamed;

import com.brabelio.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Tracks the single highlighted carousel thumb so the next selection can dim and deselect it
 * before highlighting the new one.
 */
class CarouselSelectionListener implements AdapterView.OnItemSelectedListener {

	final PhotoPlayerFragment carousel;

	ImageView selectedImage;

	int selectedPosition;

	CarouselSelectionListener(PhotoPlayerFragment carousel) {
		this.carousel = carousel;
		// -1 means nothing is selected yet, so both the grey-out and the deselect steps are
		// skipped on the first selection.
		this.selectedPosition = -1;
	}

	/**
	 * Item was selected from the carousel. Grey-out previous selection and
	 * highlight the new one.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// The previous image is dimmed only while its position is still within this visible range.
		int left = carousel.gallery.getFirstVisiblePosition();
		int right = carousel.gallery.getLastVisiblePosition();

		// Grey-out the previous image
		if (selectedPosition >= left && selectedPosition <= right) {
			selectedImage.setAlpha(64);
		}

		// Deselect the previous thumb if there is one
		if (selectedPosition >= 0) {
			carousel.setThumbSelected(selectedPosition, false);
		}

		// Highlight the thumb of the newly selected view
		selectedImage = (ImageView) view.findViewById(R.id.thumb);
		selectedImage.setAlpha(255);
		// Position and view are kept for undoing this highlight on the next selection.
		selectedPosition = position;
		carousel.setThumbSelected(selectedPosition, true);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
