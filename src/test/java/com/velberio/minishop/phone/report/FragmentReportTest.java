package com.velberio.minishop.phone.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.velberio.minishop.R;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.db.DatabaseHelper;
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

    @Test
    public void todaysSaleIsInTheDashboardRevenue() throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status) VALUES (40, 5, ?, 1)", new Object[]{today});
        db.execSQL("INSERT INTO po (POId, CustId, DateTimeId, Status) VALUES (41, 5, ?, 1)", new Object[]{today - 10000});
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 3, 12, 2, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (41, 3, 50, 1, 1)");
        db.close();

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.REPORT.ordinal());
        ShadowLooper.idleMainLooper();
        FragmentReport report = (FragmentReport) main.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView revenue = report.requireView().findViewById(R.id.tv_total_revenue_no_discount);
        for (int i = 0; i < 100 && revenue.getText().length() == 0; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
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
        for (int i = 0; i < 100 && total.getText().length() == 0; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NumberFormatUtils.formatNumber(24), total.getText().toString());
    }
}
