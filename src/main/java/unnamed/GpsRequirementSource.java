/*
 * A single boolean query, so callers can ask the question without knowing how the answer is found.
 */
package unnamed;

/**
 * Tells whether buying tickets needs a GPS fix (see GpsRequiredDetector).
 */
public interface GpsRequirementSource {
	boolean isGpsRequired();
}
