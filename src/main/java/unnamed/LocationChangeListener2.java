/*
 * Reloads the theater carousel when a SessionEvent arrives on the bus, casting each payload to
 * SessionEvent.
 */
package unnamed;

import android.view.View;

import com.brabelio.fragments.TheaterCarouselFragment;

/**
 * This class listens to location change event.
 */
public class LocationChangeListener2 implements BusListener {

	final TheaterCarouselFragment fragment;

	public LocationChangeListener2(TheaterCarouselFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(Object data) {
		onLocationChanged((SessionEvent) data);
	}

	public void onLocationChanged(SessionEvent data) {
		// The scroller is hidden before the reload starts, and the loader gets the fragment's
		// account info and load callback to report back through.
		fragment.selectPlayingNearby();
		TheaterCarouselFragment
				.getScroller(fragment).setVisibility(
						View.GONE);
		TheaterCarouselFragment
				.getTheaterLoader(fragment).loadTheaters(
						TheaterCarouselFragment
								.getAccountInfo(fragment),
						TheaterCarouselFragment
								.getLoadCallback(fragment));
	}
}
