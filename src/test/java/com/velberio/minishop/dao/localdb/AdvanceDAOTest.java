package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.CostDetailObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.domain.dbobjects.FilterObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.viewmodels.RangeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.dao.PivotReportService;
import app.db.DatabaseHelper;
import app.report.model.PivotTable;

/** The pivot reports of the report screen, built in the local database. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PivotReportService reports = AdvanceDAO.buildAdvanceDatasource();

    /** Ann buys 2 x 5 on 1 March and 4 x 2.5 on 2 March, Bob 1 x 7 on 2 March and 3 x 1 on 5 March. */
    @Before
    public void orders() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO cust (CustId, Name, Debt, Status) VALUES (1, ?, 30, 1), (2, ?, 12.5, 1)", new Object[]{"Ann", "Bob"});
        Object[][] pos = {{10, 1, 20240301}, {11, 1, 20240302}, {12, 2, 20240302}, {13, 2, 20240305}};
        for (Object[] po : pos) {
            db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, MonthId) VALUES (?, ?, ?, ?)", new Object[]{po[0], po[1], po[2], (int) po[2] / 100});
        }
        helper.close();
        POItemDAO items = new POItemDAO(context);
        items.insert(item(10, 2, 5));
        items.insert(item(11, 4, 2.5));
        items.insert(item(12, 1, 7));
        items.insert(item(13, 3, 1));
    }

    private static POItemObject item(long poId, double quantity, double price) {
        POItemObject item = new POItemObject();
        item.POId = poId;
        item.ProdId = 5;
        item.Quantity = quantity;
        item.SalePrice = price;
        return item;
    }

    @Test
    public void customerPivotByDayHasATriplePerDayAndTotals() {
        PivotTable table = reports.generatePivotTableForCustomerByDay(20240301, 20240302, null, 100);

        assertEquals(Arrays.asList("Id", "Serial", "Name", "Q20240301", "P20240301", "R20240301",
                "Q20240302", "P20240302", "R20240302", "TotalQ", "AvgP", "TotalR"), Arrays.asList(table.columns));
        assertEquals(Arrays.asList("01-Mar-2024", "02-Mar-2024"), table.headers);
        assertEquals(2, table.rows.length);
        String[] ann = table.rows[0][2].equals("Ann") ? table.rows[0] : table.rows[1];
        assertArrayEquals(new String[]{"1", "1", "Ann", "2", "5", "10", "4", "2.5", "10", "6", "3.33", "20"}, ann);
        assertArrayEquals(new String[]{"2", "5", "10", "5", "3.4", "17", "7", "3.86", "27"}, table.summaryValues);
    }

    @Test
    public void filterKeepsTheChosenCustomersAndLaterRowsComePageByPage() {
        FilterObject bob = new FilterObject();
        bob.Type = "c";
        bob.Id = 2;
        PivotTable filtered = reports.generatePivotTableForCustomerByMonth(20240301, 20240331, new ArrayList<>(Arrays.asList(bob)), 100);
        assertEquals(1, filtered.rows.length);
        assertEquals("Bob", filtered.rows[0][2]);
        assertEquals("4", filtered.rows[0][3]);

        PivotTable firstPage = reports.generatePivotTableForCustomerByMonth(20240301, 20240331, null, 1);
        String[][] secondPage = reports.loadMoreData(1, 1);
        assertEquals(1, firstPage.rows.length);
        assertEquals(1, secondPage.length);
        assertEquals(3, Integer.parseInt(firstPage.rows[0][0]) + Integer.parseInt(secondPage[0][0]));
        assertEquals(null, reports.loadMoreData(1, 2));
    }

    @Test
    public void costPivotSumsEachCostTypesValuesPerDay() throws Exception {
        CostDetailDAO costs = new CostDetailDAO(context);
        long rent = new CostTypeDAO(context).insert(costType("Rent"));
        long fuel = new CostTypeDAO(context).insert(costType("Fuel"));
        costs.insert(cost(rent, 20240301, 100));
        costs.insert(cost(rent, 20240302, 50));
        costs.insert(cost(fuel, 20240302, 20));

        PivotTable table = reports.generatePivotTableForCost(RangeType.DAY, 20240301, 20240302, null, 100);

        String[] rentRow = table.rows[0][2].equals("Rent") ? table.rows[0] : table.rows[1];
        assertArrayEquals(new String[]{"" + rent, "" + rent, "Rent", "1", "100", "100", "1", "50", "50", "1", "150", "150"}, rentRow);
        assertEquals("170", table.summaryValues[8]);
    }

    private static CostTypeObject costType(String name) {
        CostTypeObject type = new CostTypeObject();
        type.Name = name;
        return type;
    }

    private static CostDetailObject cost(long typeId, long day, double value) {
        CostDetailObject cost = new CostDetailObject();
        cost.CostTypeId = typeId;
        cost.DateId = day;
        cost.Value = value;
        return cost;
    }

    @Test
    public void debtPivotListsEachCustomersDebtAndTheirSum() {
        PivotTable table = reports.generatePivotTableForDebtOfCustomer(0, 0, null, 100);

        assertEquals(2, table.rows.length);
        assertEquals("30", table.rows[0][8]);
        assertEquals("12.5", table.rows[1][8]);
        assertArrayEquals(new String[]{"", "", "42.5", "", "", "42.5"}, table.summaryValues);
    }
}
