/*
 * Wraps a DelayQueue of TransmitData so the handler can add items and take only those whose delay
 * has expired, and can empty, drain or count them.
 */
package unnamed;

import java.util.Collection;
import java.util.Observable;
import java.util.concurrent.DelayQueue;

class DataQueue extends Observable
{
	final DataQueueHandler owner;

	public DelayQueue delayQueue = new DelayQueue();

	public DataQueue(DataQueueHandler dataQueueHandler)
	{
		owner = dataQueueHandler;
	}

	/**
	 * Returns null when no element's delay has expired, even while size() is above zero, because
	 * size() also counts unexpired items.
	 */
	public TransmitData poll()
	{
		return (TransmitData)delayQueue.poll();
	}

	public void add(TransmitData data)
	{
		delayQueue.add(data);
	}

	public void drainTo(Collection c)
	{
		try
		{
			if(c != null)
			{
				delayQueue.drainTo(c);
			}
		}
		catch(Exception e)
		{
		}
	}

	public void clear()
	{
		delayQueue.clear();
	}

	public int size()
	{
		return delayQueue.size();
	}
}
