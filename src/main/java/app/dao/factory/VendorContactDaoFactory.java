package app.dao.factory;

import android.content.Context;

import app.dao.VendorContactDao;
import app.repo.BaseRepository;

/**
 * Hands out the vendor contact repository (app.repo.VendorContactService).
 */
public class VendorContactDaoFactory {
    public static VendorContactDao create(Context context) {
        return (VendorContactDao) BaseRepository.create("vendor_contact", context);
    }
}
