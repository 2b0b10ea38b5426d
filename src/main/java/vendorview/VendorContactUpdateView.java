package vendorview;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import app.base.BaseView;

/**
 * What VendorContactUpdatePresenter tells the screen that edits a contact.
 */
public interface VendorContactUpdateView extends BaseView {
    void showContactUpdated(VendorContactObject contact);
}
