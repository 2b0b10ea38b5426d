package app.dao.factory;

import android.content.Context;

import app.dao.ViewExportProductDao;
import app.repo.ViewExportProductStore;

/**
 * Hands out the product export view (app.repo.ViewExportProductStore).
 */
public class ViewExportProductDaoFactory {
    public static ViewExportProductDao getInstance(Context context) {
        return new ViewExportProductStore(context);
    }
}
