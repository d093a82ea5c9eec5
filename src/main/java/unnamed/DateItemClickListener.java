/*
 * Turns a tap on a date list item into a date change: it dismisses the dialog, wraps the chosen
 * Date in a TimedDateCache and hands it to the fragment's listener.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;
import java.util.List;

class DateItemClickListener implements DialogInterface.OnClickListener
{
    final DateSelectionDialog fragment;
    final List dates;
    DateItemClickListener(DateSelectionDialog fragment,List dates)
    {
        this.fragment = fragment;
        this.dates = dates;
    }
    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        // The index i matches a position in dates because the item labels were built from this
        // same list, in the same order.
        TimedDateCache date = new TimedDateCache((Date)dates.get(i));
        fragment.listener.onDateChanged(date);
    }
}
