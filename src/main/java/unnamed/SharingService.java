/*
 * Enumerates three sharing service choices, with no other behaviour.
 */
package unnamed;

public enum SharingService {
	Brabelio,
	Facebook,
	Regal
}
