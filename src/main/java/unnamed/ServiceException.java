/*
 * Throwable that carries a service error type and a numeric code alongside its message.
 */
package unnamed;

public class ServiceException extends Throwable
{

	private static final long serialVersionUID = 1L;
	private String errorType;
	private int errorCode;
	
	/**
	 * The type stays null and the code stays 0.
	 */
	public ServiceException(String detailMessage)
	{
		super(detailMessage);
		errorCode = 0;
	}
	
	/**
	 * ReplyHandler passes the service's error string as the message and null as the type.
	 */
	public ServiceException(String detailMessage, String errorType, int errorCode)
	{
		super(detailMessage);
		this.errorType = errorType;
		this.errorCode = errorCode;
	}
	
	public int getErrorCode()
	{
		return errorCode;
	}
	
	public String getErrorType()
	{
		return errorType;
	}
}
