package app.dao.factory;

import android.content.Context;

import app.dao.VendorEmailDao;
import app.repo.BaseRepository;

/**
 * Hands out the vendor e-mail repository (app.repo.VendorEmailRepository).
 */
public class VendorEmailDaoFactory {
    public static VendorEmailDao create(Context context) {
        return (VendorEmailDao) BaseRepository.create("vendor_email", context);
    }
}
