/*
 * Click listener that does nothing; FanAlertDialog attaches it so the neutral button exists before
 * that button is reconfigured.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener
{
    final FanAlertDialog dialog;
    NoOpClickListener2(FanAlertDialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        ;
    }
}
