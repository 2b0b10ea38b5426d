package app.sales.usecase;

import static org.junit.Assert.assertEquals;

import com.velberio.minishop.dao.localdb.ViewReportSoldProductDAO;
import com.velberio.minishop.domain.dbobjects.ViewReportSoldProductObject;
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.UseCases;
import app.dao.factory.ReqItemTempDaoFactory;
import report.ProductReportRow;

/** The sold-products report leaves out the rows that match a selected filter. */
@RunWith(RobolectricTestRunner.class)
public class SoldProductReportTest {
    private static ViewReportSoldProductObject sold(long id, double backlog) {
        ViewReportSoldProductObject row = new ViewReportSoldProductObject();
        row.prodId = id;
        row.inStock = 5;
        row.backlog = backlog;
        return row;
    }

    @Test
    public void backlogFilterLeavesOutProductsWithABacklog() {
        ViewReportSoldProductDAO soldInPeriod = new ViewReportSoldProductDAO(RuntimeEnvironment.getApplication()) {
            @Override
            public ArrayList<ViewReportSoldProductObject> getReportSoldProductInPeriod(long from, long to) {
                return new ArrayList<>(List.of(sold(1, 0), sold(2, 4)));
            }
        };
        List<MultiChoiceViewModel> filters = new ArrayList<>();
        for (int i = 0; i < 4; i++) filters.add(new MultiChoiceViewModel(i, i == 0, "filter " + i));

        Object report = UseCases.run(new SoldProductReport(soldInPeriod, ReqItemTempDaoFactory.getInstance()),
                new SoldProductReport.RequestValues(null, new Date(0), new Date(), filters));

        List<ProductReportRow> rows = ((SoldProductReport.ResponseValue) report).getReportSoldProducts();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getProdId());
        assertEquals(5, rows.get(0).getAvailable(), 0);
    }
}
