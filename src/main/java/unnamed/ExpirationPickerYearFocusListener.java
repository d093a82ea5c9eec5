package unnamed;

import android.view.View;

import com.brabelio.common.controls.NewCreditCardExpirationPicker;

/**
 * Listens for selection of the expiration year field, and then opens the year picker.
 *
 */
public class ExpirationPickerYearFocusListener implements View.OnFocusChangeListener {
    final NewCreditCardExpirationPicker picker;

    public ExpirationPickerYearFocusListener(NewCreditCardExpirationPicker l) {
        picker = l;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On gaining focus only: records the focused field, then shows the year dialog.
        if (b) {
            picker.setFocusedField(view);
            NewCreditCardExpirationPicker.showYearDialog(picker);
        }
    }
}
