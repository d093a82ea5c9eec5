package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Runnable class which populates the event parameters and adds the event to the queue.
 */
public final class EventTask implements Runnable
{
	private Analytics analytics;


	/** The event type. */
	private EventType eventType;

	/** The params. */
	private Map params;

	/**
	 * Instantiates a new event task.
	 *
	 * @param instance the analytics instance
	 * @param type the type
	 * @param parameters the parameters
	 */
	public EventTask(final Analytics instance,
	                 final EventType type,
	                 final Map parameters) {
		this.init(instance, type, parameters);
	}

	private void init(final Analytics instance,
	                  final EventType type,
	                  final Map parameters)
	{
		analytics = instance;
		eventType = type;
		// A null map becomes an empty TreeMap, so buildEventParams always receives a map.
		params = (parameters == null ? new TreeMap() : parameters);
	}

	/**
	 * Builds the event parameters for the event type and adds the event.
	 */
	public void run()
	{
		Analytics.getInstance().getLogger().logDebug(Thread.currentThread() + ":Adding new event, type:" + eventType);

		try
		{
			// Interruption is checked before and after building the parameters, so a task
			// cancelled in between adds nothing. Thread.interrupted also clears the flag.
			if(Thread.interrupted()) throw new InterruptedException();

			final Map event = ParameterFactory.buildEventParams(analytics, eventType, params);

			if(Thread.interrupted()) throw new InterruptedException();

			// buildEventParams returns null when any parameter fails, and then no event is added.
			if (event != null)
				analytics.addEvent(event);
		}
		catch (InterruptedException e)
		{
			Analytics.getInstance().getLogger().logDebugWithThrowable("Thread Interrupted event creation..", e);
		}
		catch(Exception e)
		{
			Analytics.getInstance().getLogger().logDebugWithThrowable("Exception thrown populating event's parameters.", e);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException ("Clone the EventTask, You can not, hmm");
	}
}
