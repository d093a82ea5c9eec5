/*
 * Each constant pairs a lowercase name with an ordered list of IdentityValue sources, which
 * IdentityService.getIdentity tries in order. All four lists end with RANDOM_ID, so a time-based
 * id is the last fallback.
 */
package unnamed;

public enum IdentityType
{
	SYSTEM_ID("system_id", new IdentityValue[] {IdentityValue.ANDROID_ID, IdentityValue.WEBTRENDS_ID, IdentityValue.RANDOM_ID}),
	SYSTEM_ID_EXTENDED("system_id_extended", new IdentityValue[] { IdentityValue.SIM_SERIAL_NUMBER,
																	IdentityValue.SUBSCRIBER_ID,
																	IdentityValue.DEVICE_ID,
																	IdentityValue.ANDROID_ID,
																	IdentityValue.WEBTRENDS_ID,
																	IdentityValue.RANDOM_ID}),
	WEBTRENDS_ID("webtrends_id", new IdentityValue[] { IdentityValue.WEBTRENDS_ID, IdentityValue.RANDOM_ID}),
	CUSTOM_ID("custom_id", new IdentityValue[] { IdentityValue.RANDOM_ID});

	private final String name;
	private final IdentityValue[] sources;

	IdentityType(final String val, IdentityValue[] sources) 
	{ 
		name = val;
		this.sources = sources;
	}
	
	public String getName() { return name; }
	public IdentityValue[] getSources() {return sources;}

	/**
	 * The input is lowercased before comparing, so "SYSTEM_ID" matches. Unknown names give
	 * CUSTOM_ID, and a null value throws NullPointerException from toLowerCase.
	 */
	public static IdentityType fromName(String value)
	{
		IdentityType type = IdentityType.CUSTOM_ID;

		if(IdentityType.SYSTEM_ID.getName().equals(value.toLowerCase()))
		{
			type = IdentityType.SYSTEM_ID;
		}
		else if(IdentityType.SYSTEM_ID_EXTENDED.getName().equals(value.toLowerCase()))
		{
			type = IdentityType.SYSTEM_ID_EXTENDED;
		}
		else if(IdentityType.WEBTRENDS_ID.getName().equals(value.toLowerCase()))
		{
			type = IdentityType.WEBTRENDS_ID;
		}
		else if(IdentityType.CUSTOM_ID.getName().equals(value.toLowerCase()))
		{
			type = IdentityType.CUSTOM_ID;
		}

		return type;
	}
}
