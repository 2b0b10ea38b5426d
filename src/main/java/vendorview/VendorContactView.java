package vendorview;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import app.base.BaseView;
import app.base.ErrorResponse;

/**
 * What VendorContactPresenter tells the screen that adds a contact.
 */
public interface VendorContactView extends BaseView {
    void showContactSaved(VendorContactObject contact);

    void showSaveError(ErrorResponse err);
}
