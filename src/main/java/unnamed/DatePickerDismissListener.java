/*
 * Clears the date changer's reference to its popup whenever the DatePickerPopup closes, however it
 * was dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.brabelio.views.DateChangerView;

class DatePickerDismissListener implements PopupWindow.OnDismissListener {
    final DatePickerPopup popup;

    DatePickerDismissListener(final DatePickerPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        Log2.logDebug("DateChangerView", "DateChangerPopup was dismissed");
        DateChangerView.setPopup(popup.dateChanger, null);
    }
}
