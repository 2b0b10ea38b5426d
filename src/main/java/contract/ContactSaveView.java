package contract;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import app.base.ErrorResponse;
import vendorview.VendorContactView;

/**
 * The add-contact dialog: VendorContactPresenter's results reach it as onSaved/onSaveFailed.
 */
public interface ContactSaveView extends ContactDialogView, VendorContactView {
    void onSaveFailed(ErrorResponse response);

    @Override
    default void showContactSaved(VendorContactObject contact) {
        onSaved(contact);
    }

    @Override
    default void showSaveError(ErrorResponse err) {
        onSaveFailed(err);
    }
}
