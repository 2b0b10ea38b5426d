package contract;

import app.base.BaseView;

/**
 * The vendor detail screen: its floating button follows the page shown.
 */
public interface VendorView extends BaseView {
    void showAddContactMode();

    void hideAddContactButton();
}
