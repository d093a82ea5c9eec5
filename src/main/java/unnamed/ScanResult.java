/*
 * Enumerates the outcomes a ScanListener receives when a scan finishes.
 */
package unnamed;

public enum ScanResult {
	SUCCESS,
	FAILURE,
	UNKNOWN,
	CANCEL,
	NOT_SUPPORTED_ON_DEVICE
}
