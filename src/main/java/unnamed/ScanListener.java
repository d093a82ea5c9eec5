/*
 * Callback that reports a finished scan's reference, raw OCR text, ScanResult outcome and error
 * JSON.
 */
package unnamed;

public interface ScanListener {
	void onScanFinished(String scanReference, String ocrRawText, ScanResult result, String scanErrorJson);
}
