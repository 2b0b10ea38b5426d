package contract;

import com.velberio.minishop.domain.dbobjects.VendorObject;

/**
 * Told by the vendor details page when the vendor is loaded or saved (the detail screen's title).
 */
public interface VendorListener {
    void showVendor(VendorObject vendor);
}
