/*
 * Lets callers toggle a loading indicator, refresh, report an error, and display a raw list of
 * items.
 */
package unnamed;

import java.util.List;

public interface PurchaseViewCallbacks
{
    void hideLoading();

    void refresh();

    void setLoadingVisible(boolean visible);

    void showError();

    void showItems( List items );

    void showLoading();
}
