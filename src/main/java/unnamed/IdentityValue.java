/*
 * A plain enum without fields; each constant names one source and nothing more.
 */
package unnamed;

/**
 * The sources a visitor identity can be taken from (see IdentityType and IdentityService).
 */
public enum IdentityValue {
	ANDROID_ID,
	WEBTRENDS_ID,
	RANDOM_ID,
	SIM_SERIAL_NUMBER,
	SUBSCRIBER_ID,
	DEVICE_ID
}
