/*
 * Base for response objects: a response counts as failed only when an error object is set. The
 * success and fromCache flags are separate and start as true and false.
 */
package unnamed;

/**
 * Common base of all responses.
 */
public class BaseResponse {

	protected BaseException error = null;
	boolean success = true;
	boolean fromCache = false;

	public boolean hasError() {
		return error != null;
	}

	public void setError(BaseException error) {
		this.error = error;
	}

	public BaseException getError() {
		return error;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	/**
	 * Decimal text of hashCode(), which none of the response classes here override, so it follows
	 * object identity.
	 */
	public String identifier() {
		return Integer.toString(hashCode());
	}
}
