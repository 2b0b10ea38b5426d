package com.velberio.minishop.phone.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.dialog.ReportAdapter;

import app.dao.ReportService;
import app.dao.factory.GeneralDaoFactory;
import app.db.DatabaseHelper;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;
import session.SessionHolder;

/** The drawer's REPORT row opens the dashboard with today's sales in its revenue. */
@RunWith(RobolectricTestRunner.class)
public class FragmentReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    /** Signs an admin in; returns the given day as the yyyymmdd date id that orders carry. */
    private static int signInAdmin(Calendar c) {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Opens the dashboard from the drawer and waits until its revenue shows. */
    private static FragmentReport openDashboard() throws InterruptedException {
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.REPORT.ordinal());
        ShadowLooper.idleMainLooper();
        FragmentReport report = (FragmentReport) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitForText(report.requireView().findViewById(R.id.tv_total_revenue_no_discount));
        return report;
    }

    private static void waitForText(TextView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void todaysSaleIsInTheDashboardRevenue() throws Exception {
        Calendar c = Calendar.getInstance();
        int today = signInAdmin(c);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status) VALUES (40, 5, ?, 1)", new Object[]{today});
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status) VALUES (41, 5, ?, 1)", new Object[]{today - 10000});
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 3, 12, 2, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (41, 3, 50, 1, 1)");
        db.close();

        FragmentReport report = openDashboard();
        TextView revenue = report.requireView().findViewById(R.id.tv_total_revenue_no_discount);
        assertEquals(NumberFormatUtils.formatNumber(24), revenue.getText().toString());

        // A from date picked before the period changes to months is reset with the fields, so
        // this month's revenue report leaves last year's sale out.
        report.fromDatePicker.updateDate(c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH), 1);
        report.reportTypeSpinner.setSelection(1);
        report.periodTypeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        TextView total = report.requireView().findViewById(R.id.fragment_phone_report_total);
        total.setText("");
        report.requireView().findViewById(R.id.fragment_phone_report_Submit).performClick();
        waitForText(total);
        assertEquals(NumberFormatUtils.formatNumber(24), total.getText().toString());
    }

    @Test
    public void exportedTotalsKeepTheirDecimals() throws Exception {
        int today = signInAdmin(Calendar.getInstance());
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status) VALUES (40, 5, ?, 1)", new Object[]{today});
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 3, 12.25, 2, 1)");
        db.close();
        FragmentReport report = openDashboard();

        // The dashboard's export, then a breakdown dialog's.
        report.exportCsvMenuOnClick();
        ArrayList<General2TxtFieldObject> rows = new ArrayList<>();
        rows.add(new General2TxtFieldObject("A", NumberFormatUtils.formatNumber(234.5)));
        new ReportAdapter(report.requireActivity(), R.layout.list_item_phone_report_detail, rows, "x").showDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        StringBuilder csv = new StringBuilder();
        for (File f : new File(AppSettings.tempDir).listFiles((d, name) -> name.endsWith(".csv"))) {
            csv.append(new String(Files.readAllBytes(f.toPath())));
        }
        assertTrue(csv.toString(), csv.toString().contains(",24.5\n"));
        assertTrue(csv.toString(), csv.toString().contains("\nA,234.5\n"));
    }

    @Test
    public void productRevenueTakesEachItemsShareOfTheOrderDiscount() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO prod (ProdId, CatId, SerialNum, Name, Status) VALUES (1, 1, 'P1', 'Tea', 1)");
        db.execSQL("INSERT INTO prod (ProdId, CatId, SerialNum, Name, Status) VALUES (2, 1, 'P2', 'Cake', 1)");
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status, TotalDiscount) VALUES (50, 5, 20260105, 1, 30)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (50, 1, 40, 1, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (50, 2, 20, 1, 1)");
        db.close();

        // The order's 30 off 60 takes 20 from Tea's 40 and 10 from Cake's 20.
        Map<String, String> revenue = new HashMap<>();
        for (General2TxtFieldObject row : GeneralDaoFactory.create(context).getProductReport(
                20260105, ReportService.PeriodType.DAY, ReportService.ReportType.REVENUE)) {
            revenue.put(row.f1, row.f2);
        }
        assertEquals(NumberFormatUtils.formatNumber(20), revenue.get("P1-Tea"));
        assertEquals(NumberFormatUtils.formatNumber(10), revenue.get("P2-Cake"));
    }
}
