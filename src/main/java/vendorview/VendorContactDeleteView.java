package vendorview;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import app.base.BaseView;
import app.base.ErrorResponse;

/**
 * What VendorContactDeletePresenter tells the contacts screen: a contact loaded for editing, or
 * a contact deleted.
 */
public interface VendorContactDeleteView extends BaseView {
    void showContact(VendorContactObject contact);

    void showLoadError(ErrorResponse err);

    void showDeleted();
}
