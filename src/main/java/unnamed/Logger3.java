package unnamed;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that uses one tag for all messages. Info, error, warning and
 * verbose messages always go to Log; only the two debug methods are gated.
 */
public class Logger3
{
	/** The name of the TAG for this logger. Used for output to LogCat */
	private final String tag;

	/**
	 * Creates a new logger initialized with the given name.
	 * This name will be used to describe the logging messages
	 * originating from this logger.
	 */
	protected Logger3(final String name)
	{
		tag = name;
	}

	/** 
	 * Log an INFO message to be logged in the INFO log level.
	 *
	 * @param msg the information about the app/device/environment
	 * */
	public void logInfo(final String msg)
	{
		Log.i(tag, msg);
	}

	/** 
	 * Log an INFO message to be logged in the INFO log level.
	 *
	 * @param msg the information about the app/device/environment
	 * @param thr a Throwable object to include in the logs 
	 */
	public void logInfoWithThrowable(final String msg, final Throwable thr)
	{
		Log.i(tag, msg, thr);
	}

	/**
	 * Log a DEBUG message which should be logged in the DEBUG log level.
	 *
	 * @param msg the information about the app/device/environment
	 */
	public void logDebug(final String msg)
	{
		// The analytics debug flag is checked on every call, so changing it takes effect
		// immediately. Callers still build the message string even when it is dropped.
		if (Analytics.getInstance().isDebugEnabled())
		{
			Log.d(tag, msg);
		}
	} 

	/**
	 * Log a DEBUG message which should be logged in the DEBUG log level.
	 *
	 * @param msg the information about the app/device/environment
	 * @param thr a Throwable object to include in the logs 
	 */
	public void logDebugWithThrowable(final String msg, final Throwable thr) 
	{
		if (Analytics.getInstance().isDebugEnabled())
		{
			Log.d(tag, msg, thr);
		}
	}

	/**
	 * Log an ERROR message which should be logged in the ERROR log level.
	 *
	 * @param msg the information about the app/device/environment
	 */
	public void logError(final String msg)
	{
		Log.e(tag, msg);
	}

	/**
	 * Log an ERROR message which should be logged in the ERROR log level.
	 *
	 * @param msg the information about the app/device/environment
	 * @param thr a Throwable object to include in the logs 
	 */
	public void logErrorWithThrowable(final String msg, final Throwable thr)
	{
		Log.e(tag, msg, thr);
	}

	/**
	 * Log a WARNING message which should be logged in the WARNING log level.
	 *
	 * @param msg the warning that needs to be logged 
	 */
	public void logWarn(final String msg)
	{
		Log.w(tag, msg);
	}

	/**
	 * Log a WARNING message which should be logged in the WARNING log level.
	 *
	 * @param msg the warning that needs to be logged 
	 * @param thr a Throwable object to include in the logs 
	 */
	public void logWarnWithThrowable(final String msg, final Throwable thr)
	{
		Log.w(tag, msg, thr);
	}

	/**
	 * Log a VERBOSE message which should be logged in the VERBOSE log level.
	 *
	 * @param msg the message that needs to be logged 
	 */
	public void logVerbose(final String msg)
	{
		Log.v(tag, msg);
	}

	/**
	 * Log a VERBOSE message which should be logged in the VERBOSE log level.
	 *
	 * @param msg the message that needs to be logged 
	 * @param thr a Throwable object to include in the logs 
	 */
	public void logVerboseWithThrowable(final String msg, final Throwable thr)
	{
		Log.v(tag, msg, thr);
	}
}
