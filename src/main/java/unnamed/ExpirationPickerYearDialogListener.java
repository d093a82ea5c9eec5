/*
 * Handles a choice in the year dialog. It marks the picker dirty, turns the tapped index into a
 * year through getYears(), so index 0 selects getYears()[0], and refreshes the fields. If a
 * next-focus view is set, focus moves there and an ExpirationPickerDelayedFocus task is posted to
 * run 200 ms later.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

public class ExpirationPickerYearDialogListener implements DialogInterface.OnClickListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerYearDialogListener(NewCreditCardExpirationPicker l) {
        picker = l;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        NewCreditCardExpirationPicker.setDirty(picker, true);
        picker.selectYear(NewCreditCardExpirationPicker.getYears()[index]);
        NewCreditCardExpirationPicker.updateFields(picker);
        if (NewCreditCardExpirationPicker.getNextFocusView(picker) != null) {
            NewCreditCardExpirationPicker.getNextFocusView(picker).requestFocus();

            new Handler().postDelayed(new ExpirationPickerDelayedFocus(this), 200);
        }
    }
}
