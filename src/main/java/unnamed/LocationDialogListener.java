/*
 * Callback the host activity gets once the location dialog is confirmed.
 */
package unnamed;

public interface LocationDialogListener
{

	public void onLocationDialogDone();

}
