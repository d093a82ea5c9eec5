/*
 * Reacts to a selection in the month spinner of a CreditCardExpirationPicker. The selection acts
 * only when the picker has a month/year listener. It then marks the picker dirty, hands that
 * listener the month spinner and reports picker.isValid() to the validation listener. With no
 * listener, the selection is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.common.controls.CreditCardExpirationPicker;

/**
 * Listens for month selection changes.
 *
 */
public class ExpirationMonthSelectionListener implements AdapterView.OnItemSelectedListener {
    final CreditCardExpirationPicker picker;

    public ExpirationMonthSelectionListener(CreditCardExpirationPicker p) {
        picker = p;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        Log2.c("CreditCardExpirationPicker", "onItemSelected");
        if (CreditCardExpirationPicker.getMonthYearListenerOf(picker) != null) {
            Log2.c("CreditCardExpirationPicker", "NOT programatically called");
            CreditCardExpirationPicker.setDirtyFor(picker, true);
            CreditCardExpirationPicker.getMonthYearListenerOf(picker).onSpinnerReady(CreditCardExpirationPicker.getMonthSpinnerOf(picker));
            // Only the month/year listener is null-checked, so the validation listener must also
            // be set whenever that one is.
            CreditCardExpirationPicker.getValidationListenerOf(picker).onValidationResult(picker.isValid());
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }
}
