package vendorview;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;

import java.util.List;

import app.base.BaseView;

/**
 * The vendor list screen as VendorListPresenter sees it. The presenter's result names are the
 * screen's states under other names: no vendors is the empty state, vendors found is the list.
 */
public interface VendorListView extends BaseView {
    void showEmptyState();

    void showVendorList();

    void showVendors(List<VendorObject> vendors);

    void onVendorDeleted(VendorObject deletedVendor);

    void onPickerCancelled();

    default void showNoVendors() {
        showEmptyState();
    }

    default void showVendorsFound() {
        showVendorList();
    }

    default void showSearchFailed() {
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }
}
