/*
 * Turns an uncaught throwable into an error event. The message and the thread description, each
 * cut to at most 512 characters, go into a sorted parameter map. When stack-trace tracking is on,
 * the leading stack frames replace the thread entry. The map is sent through the shared Analytics
 * instance.
 */
package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Tracks uncaught application exceptions as error events.
 * 
 */

public final class ErrorHandler implements Thread.UncaughtExceptionHandler {


	/**
	 * Throws CloneNotSupportedException as cloning is not supported.
	 * 
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Clone the UncaughtExceptionHandler, You can not, hmm");
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(final Thread thread, final Throwable e) {

		if (Analytics.getInstance().isDebug()) {
			e.printStackTrace();
		}

		final Map<String, String> exParams = new TreeMap<String, String>();
		int maxTrackLength = 512;

		String errorMessage = "";
		String threadStr = "";
		if (e != null && e.getMessage() != null) {
			errorMessage = e.getMessage();
		}
		if (!(thread == null)) {
			threadStr = thread.toString();
		}
		// Example: a 600-character message keeps its first 512 characters, while a 20-character
		// one stays whole.
		final int messageLength = errorMessage.length() > maxTrackLength ? maxTrackLength : errorMessage.length();
		errorMessage = errorMessage.substring(0, messageLength);
		exParams.put(EventKeys.WT_ER.toString(), errorMessage);
		final int trackLength = threadStr.length() > maxTrackLength ? maxTrackLength : threadStr.length();
		threadStr = threadStr.substring(0, trackLength);
		exParams.put(EventKeys.WT_ER_TH.toString(), threadStr);

		final StringBuilder strTrack = new StringBuilder();
		if (Analytics.isStackTraceTracked()) {

			final int maxLines = Analytics.getStackTraceDepth();
			final StackTraceElement[] stackTrace = e.getStackTrace();
			if (stackTrace.length > 0) {
				for (int i = 0; i < maxLines && i < stackTrace.length; i++) {

					// Each frame is followed by "_", so the joined text ends with "_" unless it is
					// cut at 512.
					strTrack.append(stackTrace[i]).append("_");
				}
				maxTrackLength = strTrack.length() > maxTrackLength ? maxTrackLength : strTrack.length();
				threadStr = strTrack.substring(0, maxTrackLength);
				// This reuses the thread key, so the frame text overwrites the thread description
				// stored above.
				exParams.put(EventKeys.WT_ER_TH.toString(), threadStr);
			}

		}
		try {
			// An EventException from sending is logged below instead of propagating out of the
			// handler.
			Analytics.getInstance().sendEvent(Analytics.getErrorEvent(), exParams);
		} catch (final EventException e1) {

			Analytics.getInstance().getLogger().logErrorWithThrowable("Irony, the error event is causing an error", e1);

		}
	}
}
