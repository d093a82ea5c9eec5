/*
 * Callback that receives the clicked view and the span's text.
 */
package unnamed;

import android.view.View;

public interface TextClickHandler {
    void onTextClick(View view, String text);
}
