/*
 * Click listener that opens the month dialog of its NewCreditCardExpirationPicker through
 * showMonthDialog; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

public class ExpirationPickerOpenListener implements View.OnClickListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerOpenListener(NewCreditCardExpirationPicker l) {
        picker = l;
    }

    @Override
    public void onClick(View view) {
        NewCreditCardExpirationPicker.showMonthDialog(picker);
    }
}
