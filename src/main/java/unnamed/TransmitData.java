/*
 * Holds one queued analytics event and its delivery bookkeeping. The sender records the response
 * code, start time and request duration on it. After a failure, prepareRetry raises the count and
 * moves the availability time back by a linearly growing step. getDelay and compareTo then let a
 * DelayQueue release items in order of that time.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * One analytics event waiting to be sent: its query string and the state of its delivery. It sits
 * in DataQueue's DelayQueue, so after prepareRetry it becomes available again only once its retry
 * delay has passed.
 */
public final class TransmitData implements Delayed {
	/** Each retry waits this long times the number of retries so far. */
	private static final long RETRY_DELAY_MILLIS = 30000;

	private final String data;
	private int retryCount;
	private int responseCode;
	private long startTime;
	private long requestDuration;
	/**
	 * Stays zero until the first prepareRetry, so a new item's delay is negative and the queue can
	 * release it at once.
	 */
	private long availableAt;

	public TransmitData(final String data, final int retryCount) {
		this.data = data;
		this.retryCount = retryCount;
	}

	/** The store keeps an event by its query string, so that is its id. */
	public String getId() {
		return data;
	}

	public String getData() {
		return data;
	}

	/** Each item carries a single event. */
	public int getEventCount() {
		return 1;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void prepareRetry() {
		retryCount++;
		// After the second failure retryCount is 2, so the item waits 2 * 30000 = 60000 ms. A
		// count passed to the constructor continues from its own value.
		availableAt = System.currentTimeMillis() + RETRY_DELAY_MILLIS * retryCount;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(final int responseCode) {
		this.responseCode = responseCode;
	}

	public void setStartTime(final long startTime) {
		this.startTime = startTime;
	}

	public long getRequestDuration() {
		return requestDuration;
	}

	public void setRequestDuration(final long requestDuration) {
		this.requestDuration = requestDuration;
	}

	public long getDelay(final TimeUnit unit) {
		// Becomes zero or negative once availableAt has passed, which is when DelayQueue hands the
		// item out.
		return unit.convert(availableAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}

	public int compareTo(final Delayed other) {
		// Ordering by remaining delay puts the item that is due soonest at the head of the queue.
		return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
	}
}
