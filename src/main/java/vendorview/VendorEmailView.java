package vendorview;

import com.velberio.minishop.domain.dbobjects.VendorEmailObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;

import java.util.List;

import app.base.BaseView;
import app.base.ErrorResponse;

/**
 * What VendorEmailPresenter tells the vendor details screen.
 */
public interface VendorEmailView extends BaseView {
    void showVendor(VendorObject vendor);

    void showVendorEmails(List<VendorEmailObject> emails);

    void showVendorLoadError(ErrorResponse err);

    void showEmptyState();

    void showVendorSaved(VendorObject vendor);

    void showEmailSaveFailed();

    void showEmailDeleteFailed();
}
