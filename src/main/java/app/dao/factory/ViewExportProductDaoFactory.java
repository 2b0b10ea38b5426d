package app.dao.factory;

import android.content.Context;

import app.dao.ViewExportProductDao;
import app.repo.ViewExportProductStore;

/**
 * Hands out the view of products as they are exported (app.repo.ViewExportProductStore).
 */
public class ViewExportProductDaoFactory {
    public static ViewExportProductDao create(Context context) {
        return new ViewExportProductStore(context);
    }
}
