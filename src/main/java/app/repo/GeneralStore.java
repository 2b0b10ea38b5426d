/*
 * Extends GeneralDAO, built from a Context. The getDetailCostReport override only forwards its
 * type and period arguments to the superclass, so its results are exactly those of GeneralDAO.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.GeneralDAO;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;

import java.util.ArrayList;

import app.dao.ReportService;

public class GeneralStore extends GeneralDAO {
    public GeneralStore(Context context) {
        super(context);
    }

    @Override
    public ArrayList<General2TxtFieldObject> getDetailCostReport(int type_Extend, ReportService.PeriodType periodType) {
        return super.getDetailCostReport(type_Extend, periodType);
    }
}
