package unnamed;

import android.view.View;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

/**
 * Listens for selection of the expiration month field, and then opens the month picker.
 *
 */
public class ExpirationPickerMonthFocusListener implements View.OnFocusChangeListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerMonthFocusListener(NewCreditCardExpirationPicker l) {
        picker = l;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On gaining focus only: records the focused field, then shows the month dialog.
        if (b) {
            picker.setFocusedField(view);
            NewCreditCardExpirationPicker.showMonthDialog(picker);
        }
    }
}
