package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Auditude ad SDK's player view (the SDK and its ad server are not to be had).
 * It plays no ads: initialize reports initComplete, and the break that breakBegin starts holds no
 * ad, so it reports breakBegin and then breakEnd, after which the app starts the video.
 */
public class AdPlayerView extends FrameLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Object> properties = new HashMap<String, Object>();
	private AdPlayerListener listener;
	private String adUnit;
	private int channelId;

	public AdPlayerView(final Context context) {
		super(context);
	}

	public void setAdUnit(final String adUnit) {
		this.adUnit = adUnit;
	}

	public void setChannelId(final int channelId) {
		this.channelId = channelId;
	}

	public void setVolume(final float left, final float right) {
		properties.put("volume", left + "," + right);
	}

	public void setProperty(final String name, final Object value) {
		properties.put(name, value);
	}

	public void setListener(final AdPlayerListener listener) {
		this.listener = listener;
	}

	public void initialize(final String domain, final String videoId, final Map options) {
		post(adUnit == null ? new AdFailureEvent("initFailed") : new AdPluginEvent("initComplete"));
	}

	public void executeCommand(final String command) {
		if ("breakBegin".equals(command)) {
			post(new AdPluginEvent("breakBegin"));
			post(new AdPluginEvent("breakEnd"));
		}
	}

	private void post(final Object event) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			public void run() {
				if (event instanceof AdFailureEvent) {
					listener.onInitFailed((AdFailureEvent) event);
				} else {
					listener.onBreakEvent((AdPluginEvent) event);
				}
			}
		});
	}
}
