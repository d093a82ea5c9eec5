/*
 * Each constant carries the query-parameter name it is written under, and validate checks a value
 * before it is attached to an event.
 */
package unnamed;

/**
 * The analytics query parameters the collector sets itself; toString gives the parameter name.
 */
public enum EventKeys {
	WT_AV("WT.av"),
	WT_CO("WT.co"),
	WT_CO_F("WT.co_f"),
	WT_CT("WT.ct"),
	WT_DC("WT.dc"),
	WT_DM("WT.dm"),
	WT_ER("WT.er"),
	WT_ER_TH("WT.er_th"),
	WT_GC("WT.gc"),
	WT_OS("WT.os"),
	WT_VTID("WT.vtid"),
	WT_VTVS("WT.vtvs"),
	WT_VT_SID("WT.vt_sid"),
	DCS_FORMAT("dcsformat"),
	DCS_VERBOSE("dcsverbose");

	private final String name;

	EventKeys(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * An empty value or one longer than ParameterFactory.MAX_VALUE_LENGTH fails the whole event.
	 */
	public static void validate(final EventKeys key, final String value) throws EventException {
		// Null, empty and over-long values all take this path. The message uses the parameter name
		// and the raw value, e.g. "invalid value for WT.av: null".
		if (value == null || value.length() == 0 || value.length() > ParameterFactory.MAX_VALUE_LENGTH) {
			throw new EventException("invalid value for " + key + ": " + value);
		}
	}
}
