/*
 * Names the keys used in the tracking tables: pageName, prop and eVar slots, the events key and
 * linkTrackVars. The constructor only stores a tracker reference; the constants are static.
 */
package unnamed;

public class OmnitureVariables {
	final OmnitureTracker tracker;
	protected OmnitureVariables(OmnitureTracker tracker){
		this.tracker = tracker;
	}
	
	public static final String PAGE_NAME = "pageName";
	public static final String PROP_1 = "prop1";
	public static final String PROP_2 = "prop2";
	public static final String PROP_3 = "prop3";
	public static final String PROP_4 = "prop4";
	public static final String PROP_11 = "prop11";
	public static final String PROP_12 = "prop12";
	public static final String PROP_13 = "prop13";
	public static final String PROP_14 = "prop14";
	public static final String PROP_15 = "prop15";
	public static final String PROP_17 = "prop17";
	public static final String EVAR_18 = "eVar18";
	public static final String EVAR_19 = "eVar19";
	public static final String EVAR_20 = "eVar20";
	public static final String PROP_31 = "prop31";
	public static final String PROP_32 = "prop32";
	public static final String PROP_35 = "prop35";
	public static final String EVAR_65 = "eVar65";
	public static final String EVENTS_KEY = "events";
	/**
	 * OmnitureTracker.rateMovie sets this key to "events" so its link event carries the events
	 * value.
	 */
	public static final String LINK_TRACK_VARS = "linkTrackVars";
	public static final String EVAR_46 = "eVar46";

}
