package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.AdvanceDAO;

import app.dao.PivotReportService;

/**
 * Hands out the pivot reports of the local database (com.velberio.minishop.dao.localdb.AdvanceDAO).
 */
public class DataAccess {
    public static PivotReportService getInstance(Context context) {
        return AdvanceDAO.buildAdvanceDatasource();
    }
}
