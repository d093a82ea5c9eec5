/*
 * Single-method callback through which a Spinner is handed to the implementer.
 */
package unnamed;

import android.widget.Spinner;

public interface SpinnerCallback {
    public void onSpinnerReady(Spinner s);
}
