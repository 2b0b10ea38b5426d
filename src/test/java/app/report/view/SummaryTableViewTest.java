package app.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.report.model.PivotTable;
import app.util3.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SummaryTableViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void productReportShowsOnePeriodWithoutQuantityColumns() {
        AppSettings.loadDisplayMetrics(activity);
        PivotTable t = new PivotTable();
        t.kind = PivotTable.PivotKind.PRODUCT;
        t.columns = new String[]{"Id", "Code", "Name", "Q", "A", "T", "TQ", "TA", "TT"};
        t.headers = Arrays.asList("07/2024");
        t.rows = new String[][]{{"7", "P7", "Pen", "2", "1.5", null, "2", "1.5", "3"}};
        t.summaryValues = new String[]{"2", "1.5", "3", "2", "1.5", "3"};

        List<String> shown = texts(new SummaryTableView(activity, t, false, true, true), new ArrayList<>());

        assertTrue(shown.containsAll(Arrays.asList("Serial no.", "Product name", "07/2024",
                "Average price", "Revenue", "P7", "Pen", "1.5", "0", "3", "Total")));
        assertFalse(shown.contains("Quantity"));
        assertFalse(shown.contains("2"));
    }

    @Test
    public void debtReportHasOneCurrentDebtColumn() {
        PivotTable t = new PivotTable();
        t.kind = PivotTable.PivotKind.DEBT;
        t.columns = new String[]{"Id", "Code", "Name", "Q", "A", "Debt"};
        t.rows = new String[][]{{"3", "C3", "Ann", "1", "50", "50"}};
        t.summaryValues = new String[]{"1", "50", "50"};

        List<String> shown = texts(new SummaryTableView(activity, t, false, false, true), new ArrayList<>());

        assertEquals(1, shown.stream().filter("Current debt"::equals).count());
        assertTrue(shown.containsAll(Arrays.asList("Customer code", "Customer name", "C3", "Ann", "50")));
        assertFalse(shown.contains("Average price"));
    }
}
