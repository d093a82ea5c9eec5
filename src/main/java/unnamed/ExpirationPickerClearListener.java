/*
 * Click listener that opens the year dialog of its NewCreditCardExpirationPicker through
 * showYearDialog; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

public class ExpirationPickerClearListener implements View.OnClickListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerClearListener(NewCreditCardExpirationPicker p) {
        picker = p;
    }

    @Override
    public void onClick(View view) {
        NewCreditCardExpirationPicker.showYearDialog(picker);
    }
}
