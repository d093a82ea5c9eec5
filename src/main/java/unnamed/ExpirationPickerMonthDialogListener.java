/*
 * Handles a choice in the month dialog. It marks the picker dirty, passes the tapped index
 * straight to selectMonth and refreshes the fields, then opens the year dialog so the year is
 * picked right after the month.
 */
package unnamed;

import android.content.DialogInterface;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

public class ExpirationPickerMonthDialogListener implements DialogInterface.OnClickListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerMonthDialogListener(NewCreditCardExpirationPicker l) {
        picker = l;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        NewCreditCardExpirationPicker.setDirty(picker, true);
        picker.selectMonth(index);
        NewCreditCardExpirationPicker.updateFields(picker);
        NewCreditCardExpirationPicker.showYearDialog(picker);
    }
}
