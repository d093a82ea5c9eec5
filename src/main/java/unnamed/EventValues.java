/*
 * Holds event identifier strings as protected constants for code in this package. The constructor
 * only stores the given OmnitureTracker in the tracker field; the constants are static and need no
 * instance.
 */
package unnamed;

public class EventValues {
		final OmnitureTracker tracker;
		protected EventValues(OmnitureTracker tracker){
			this.tracker = tracker;
		}
		
		protected static final String EVENT_8 = "event8";
		protected static final String EVENT_25 = "event25";
		protected static final String EVENT_33 = "event33";
		protected static final String EVENT_40 = "event40";
		protected static final String EVENT_48 = "event48";
		protected static final String EVENT_13 = "events13";
		protected static final String EVENTS = "events";
		protected static final String EVENTS_13_TO_24_53_58 = "events13-24,53-58";
		protected static final String EVENT_69 = "event69";
}
