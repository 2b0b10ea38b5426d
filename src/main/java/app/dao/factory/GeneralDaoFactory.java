package app.dao.factory;

import android.content.Context;

import app.dao.ReportService;
import app.repo.GeneralStore;

/**
 * Hands out the general reports (app.repo.GeneralStore).
 */
public class GeneralDaoFactory {
    public static ReportService create(Context context) {
        return new GeneralStore(context);
    }
}
