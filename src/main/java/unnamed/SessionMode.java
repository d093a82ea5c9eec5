/*
 * Maps session mode text to constants, and toString returns the lowercase text.
 */
package unnamed;

public enum SessionMode
{
	CONTINUOUS("continuous"),
	ONCE_PER_SESSION("oncepersession");

	private final String value;

	SessionMode(final String val) { value = val; }

	/**
	 * Matching ignores case. Unknown text gives CONTINUOUS, and null throws NullPointerException
	 * from toLowerCase.
	 */
	public static SessionMode fromString(String text)
	{
		SessionMode mode = SessionMode.CONTINUOUS;

		if(SessionMode.CONTINUOUS.toString().equals(text.toLowerCase()))
		{
			mode = SessionMode.CONTINUOUS;
		}
		else if(SessionMode.ONCE_PER_SESSION.toString().equals(text.toLowerCase()))
		{
			mode = SessionMode.ONCE_PER_SESSION;
		}

		return mode;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
