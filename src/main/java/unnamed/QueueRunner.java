/*
 * Runnable submitted by DataQueueHandler.scheduleQueue. When no batch is in progress and the
 * network is available with cellular use allowed, it keeps calling processQueue while stored
 * events remain and the handler is running. The network is checked again after each pass.
 */
package unnamed;

class QueueRunner implements Runnable
{
	final DataQueueHandler owner;

	QueueRunner(DataQueueHandler dataQueueHandler)
	{
		this.owner = dataQueueHandler;
	}

	public void run()
	{
		boolean processing = owner.processing.get();
		boolean prepared = Analytics.getInstance().isNetworkAvailable();

		// The condition reduces to not processing and network available.
		if ((!processing) && (processing || prepared))
		{
			if(prepared)
			{
				final boolean cellularAllowed = Analytics.getInstance().isCellularAllowed();
				prepared = prepared && cellularAllowed;
			}

			int queueCount = owner.dataStore.countEvents();

			while ((queueCount > 0) && (prepared) && (owner.running.get()))
			{
				// About to process the data store
				owner.processQueue();

				// Then get the count after processing the queue.
				queueCount = owner.dataStore.countEvents();

				// Checking again on every pass stops the loop once connectivity or cellular
				// permission is lost.
				prepared = Analytics.getInstance().isNetworkAvailable();
				if(prepared)
				{
					final boolean cellularAllowed = Analytics.getInstance().isCellularAllowed();
					prepared = prepared && cellularAllowed;
				}
			}
		}
	}
}
