/*
 * Dismisses the dialog passed to onClick; the stored DateSelectionDialog reference is never read
 * by onClick.
 */
package unnamed;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener
{
    final DateSelectionDialog fragment;
    OkClickListener(DateSelectionDialog fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int i)
    { 
        dialog.dismiss();
    }
}
