package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.AdvanceDAO;

import app.dao.PivotReportService;

/**
 * Hands out the pivot reports (localdb AdvanceDAO), which open the app's database themselves.
 */
public class PivotReportServiceFactory {
    public static PivotReportService get(Context context) {
        return AdvanceDAO.buildAdvanceDatasource();
    }
}
