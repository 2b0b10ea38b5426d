package contract;

import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import vendorview.VendorContactUpdateView;

/**
 * The edit-contact dialog: VendorContactUpdatePresenter's result reaches it as onSaved.
 */
public interface ContactUpdateView extends ContactDialogView, VendorContactUpdateView {
    @Override
    default void showContactUpdated(VendorContactObject contact) {
        onSaved(contact);
    }
}
