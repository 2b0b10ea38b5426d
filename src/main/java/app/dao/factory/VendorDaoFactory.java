package app.dao.factory;

import android.content.Context;

import app.dao.VendorDao;
import app.repo.BaseRepository;

/**
 * Hands out the vendor repository (app.repo.VendorRepository).
 */
public class VendorDaoFactory {
    public static VendorDao create(Context context) {
        return (VendorDao) BaseRepository.create("vendor", context);
    }
}
