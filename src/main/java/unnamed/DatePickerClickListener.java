/*
 * Handles a tap on one date cell of a DatePickerPopup. The Calendar stored in the cell's tag
 * becomes the business date, the date changer is reset, every registered date listener is told,
 * and the popup closes.
 */
package unnamed;

import android.view.View;

import com.brabelio.views.DateChangerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

class DatePickerClickListener implements View.OnClickListener {
    final DatePickerPopup popup;

    DatePickerClickListener(final DatePickerPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Calendar cal2 = (Calendar) view.getTag();
        Log2.logDebug("DateChangerView", "Selected date=" + cal2.getTime());
        BusinessDates.setBusinessDate(cal2.getTime());
        popup.dateChanger.setToToday();
        List<DateChangeListener3> listeners;

        // The listener list is copied while its lock is held, so listeners are then called without
        // the lock and without the list changing during the loop.
        synchronized (DateChangerView.getDateSelectedListeners(popup.dateChanger)) {
            listeners = new ArrayList<DateChangeListener3>(DateChangerView.getDateSelectedListeners(popup.dateChanger));
        }

        Iterator<DateChangeListener3> iterator = listeners.iterator();
        Log2.logDebug("DateChangerView", "Size of Date change listeners :"
                + listeners.size());

        while (iterator.hasNext()) {
            // Inform listeners that the business date has been changed
            DateChangeListener3 dls = iterator.next();
            dls.onDateChanged(cal2);
        }
        popup.dismiss();
    }
}
