package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Feeds TransmitData from a delay queue and the data store to a single transmit thread. The static
 * limits below are overwritten by every constructor call, so all instances share the values set by
 * the latest one.
 */
public final class DataQueueHandler implements Observer
{
	private ExecutorService processExecutor;
	private ExecutorService queueExecutor;

	/**
	 * These defaults apply only until the first constructor runs.
	 */
	private static int sendTimeoutMillis = 60000; // 1 minute.
	private static int batchSize = 10; //10 records every syncs.
	private static int maxRetries = 5;

	private String clientVersion;
	private String profileId;
	private String accountId;

	AtomicBoolean processing;
	AtomicBoolean running;
	
	DataStore2 dataStore;

	private DataQueue dataQueue;

	protected DataQueueHandler(DataStore2 dataStore)
	{
		this.dataStore = dataStore;

		dataQueue = new DataQueue(this);
		dataQueue.addObserver(this);

		// This is a single thread, so transmit tasks run one at a time in submission order.
		processExecutor = Executors.newSingleThreadExecutor();
		// Runs QueueRunner instances, up to four at once.
		queueExecutor = Executors.newFixedThreadPool(4);

		processing = new AtomicBoolean();

		clientVersion = Analytics.getClientVersion();

		accountId = Analytics.getAccountId();
		profileId = Analytics.getProfileId();
		running = new AtomicBoolean();
		running.set(true);

		batchSize   = Analytics.getBatchSize();
		maxRetries  = Analytics.getMaxRetries();
		// The timeout is configured in seconds; for example, 60 seconds gives 60000 ms.
		sendTimeoutMillis = (Analytics.getSendTimeoutSeconds() * 1000);
	}

	/**
	 * Main method for processing list of enqueue'd data.
	 *
	 * @param queueGroup the list of TransmitData to be sent
	 * @return the number of elements processed from the QueueGroup.
	 */
	public int processBatch(List queueGroup)
	{
		// Blocks until every submitted task finishes or times out, and counts the events from each
		// returned TransmitData.
		int countSent = 0;
		Analytics.getInstance().getLogger().logDebug("Processing a queue group of size:" + (queueGroup == null ? 0 : queueGroup.size()));
		if ((queueGroup != null) && (queueGroup.size() >= 1))
		{
			int responseCode = 0;
			List<Future<TransmitData>> futures = new Vector<Future<TransmitData>>();
			List<TransmitData> submitted = new Vector<TransmitData>();

			TransmitData currentData = null;

			// Iterate over batched events and start a transmit task for the data sent
			for (Object obj : queueGroup)
			{
				currentData = (TransmitData)obj;
				// Null entries are skipped; the delay queue's poll returns null when no element's
				// delay has expired.
				if (currentData != null)
				{
					TransmitTask task = new TransmitTask(currentData, accountId, profileId, clientVersion);
					submitted.add(currentData);
					futures.add( processExecutor.submit(task) );
				}
			}

			/**
			* Iterate over futures to get and reset data after response or timeout.
			*/
			TransmitData data = null;
			// Each get waits up to sendTimeoutMillis separately, so a batch of 10 can wait up to
			// ten timeouts in total.
			for (Future<TransmitData> future : futures)
			{
				try
				{
					// Await data and wait up to the send timeout
					data = future.get(sendTimeoutMillis, TimeUnit.MILLISECONDS);

					if (data != null) 	responseCode = data.getResponseCode();

					// A 5xx response is retried later. Once prepareRetry pushes the retry count
					// above maxRetries the data is not stored again; with maxRetries 5, a sixth
					// retry is dropped.
					if ((responseCode >= 500) && (responseCode <= 599))
					{
						data.prepareRetry();
						if (data.getRetryCount() <= maxRetries)
						{
							// Put in Retry table for later processing.
							this.dataStore.saveRetryEvent(data);
						}
					}

					// Increment the number events processed.
					countSent += data.getEventCount();
				}
				catch (InterruptedException e)
				{
					/**
					* Save event that failed to transmit
					*/
					this.dataStore.saveEvent(submitted.get(futures.indexOf(future)));
					Analytics.getInstance().getLogger().logDebugWithThrowable("Interrupted thread execution while transmitting data.", e);
				}
				catch (ExecutionException e)
				{
					Analytics.getInstance().getLogger().logErrorWithThrowable("Execution exception while trasmitting data.", e);
				}
				catch (TimeoutException e)
				{
					/**
					* If the transmission times out assume the batch was sent successfully.
					*/
					Analytics.getInstance().getLogger().logDebugWithThrowable("Trasmition timed out, or was frozen, assuming data was sent successfully", e);
				}
			}
		}

		return countSent;
	}

	/**
	 * Submits one QueueRunner only while running is true. After shutdown the executor rejects the
	 * task and the rejection is only logged.
	 */
	public void scheduleQueue()
	{
		try
		{
			if(running.get())
			{
				if(Analytics.getInstance().isDebugEnabled())
				{
					Analytics.getInstance().getLogger().logDebug("RunQueue is true, allowing the queue to process");
				}

				queueExecutor.submit(new QueueRunner(this));
			}
			else
			{
				if(Analytics.getInstance().isDebugEnabled())
				{
					Analytics.getInstance().getLogger().logDebug("RunQueue is false, returning so we dont process queue");
				}
			}
		}
		catch (RejectedExecutionException e)
		{
			Analytics.getInstance().getLogger().logErrorWithThrowable("Rejected Execution of queue task.", e);
		}
	}

	/**
	 * Exceptions from the queue are swallowed, so a failed add gives no signal to the caller.
	 */
	public void enqueue(TransmitData data)
	{
		try
		{
			dataQueue.add(data);
		}
		catch (Exception e)
		{
		}
	}

	protected void setRunning(boolean running)
	{
		this.running.set(running);
	}

	/**
	 * Refills the in-memory queue from the store when it is empty, then sends batches until the
	 * queue is empty or the network drops.
	 */
	public void processQueue()
	{
		if (Analytics.getInstance().isDebugEnabled())
		{
			Analytics.getInstance().getLogger().logDebug("About to process queue of size:" + dataQueue.size());
		}

		boolean prepared = Analytics.getInstance().isNetworkAvailable();

		if (prepared)
		{
			/**
			* Load data from data store into the que if its not already there.
			*/
			if (dataQueue.size() < 1)
			{
				// Loads the the event records from the top of the queue.
				List events = this.dataStore.loadEvents(batchSize);
				// Up to batchSize regular events and then up to batchSize retry events are loaded,
				// so with batchSize 10 a refill holds at most 20 items.
				if (events != null)
				{
					for (Object obj : events)
					{
						TransmitData data = (TransmitData)obj;
						dataQueue.add(data);
					}
				}

				// Now load the retry records from the top of the queue
				events = this.dataStore.loadRetryEvents(batchSize);
				if (events != null)
				{
					for (Object obj : events)
					{
						TransmitData data = (TransmitData)obj;
						dataQueue.add(data);
					}
				}
			}
			else
			{
				// A non-empty queue with processing set means another thread is already draining
				// it, so that thread is left to finish.
				if (processing.get()) return;
			}

			/**
			* Process and send the data until we're out of data or
			* the device loses its network connection.
			*/
			List<TransmitData> queueGroup = new Vector<TransmitData>();
			// Number of items polled per pass; it starts at one and adapts after each send.
			int batchCount = 1;

			try
			{
			while ((prepared) && (dataQueue.size() > 0))
			{

				processing.set(true);

				for (int i = 0; i < batchCount; i++)
				{
					if (dataQueue.size() > 0)
					{
						queueGroup.add( (TransmitData)dataQueue.poll() );
					}
				}


				// Check the network again before sending the batch
				prepared = Analytics.getInstance().isNetworkAvailable();

				if (!prepared)
				{
					/**
					* Save the data instances which we know have failed to process.
					*/
					for(TransmitData data : queueGroup)
					{
						if (data == null) continue;
						// Items never retried go back to the event table and retried ones to the
						// retry table, so retry counts survive the outage.
						if (data.getRetryCount() < 1)
						{
							// Put in event table for later processing.
							this.dataStore.saveEvent(data);
						}
						else
						{
							// Put in Retry table for later processing.
							this.dataStore.saveRetryEvent(data);
						}
					}
				}
				else
				{
					// Process the batch hand back the number processed.
					int count = processBatch(queueGroup);

					// The batch grows by one after each send (1, then 2, then 3 items) while fewer
					// than 10000 events were counted. It shrinks only above 10000 and never below
					// 1, and exactly 10000 leaves it unchanged.
					if(count < 10000)
					{
						batchCount = batchCount+1;
					}
					else if(count > 10000 && batchCount > 1)
					{
						batchCount = batchCount-1;
					}
				}

				//Clear out the processed events
				queueGroup.clear();

			} // End process loop
			}
			finally
			{
				queueGroup.clear();
				// Cleared only after the loop, so processing stays true while batches are in flight.
				processing.set(false);
			}

		} // end it prepared

	}

	public TransmitData dequeue()
	{
		return (TransmitData)dataQueue.poll();
	}

	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException ("Clone the DataQueueHandler, You can not, hmm");
	}

	public void update(Observable observable, Object data)
	{
		if (data instanceof TransmitData)
		{
		}
	}

	protected boolean isRunning()
	{
		return running.get();
	}

	public void clearQueue()
	{
		try
		{
			dataQueue.clear();
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Pending items, whether or not their delay has expired, are persisted before the executors
	 * are interrupted, and clearQueue then empties the queue.
	 */
	public void shutdown()
	{
		try
		{
			if(dataQueue != null)
			{
				Vector v = new Vector();
				v.addAll(dataQueue.delayQueue);
				for(Object o : v)
				{
					TransmitData data = (TransmitData)o;

					if (data.getRetryCount() > 0)
					{
						// Put in Retry table for later processing.
						this.dataStore.saveRetryEvent(data);
					}
					else
					{
						// Set to event table for later processing.
						this.dataStore.saveEvent(data);
					}
				}
			}

			// shutdownNow interrupts running tasks, which sends a waiting processBatch into its
			// InterruptedException path.
			if(queueExecutor != null) queueExecutor.shutdownNow();
			if(processExecutor != null) processExecutor.shutdownNow();

			clearQueue();
		}
		catch(Exception e)
		{
		}
	}
}
