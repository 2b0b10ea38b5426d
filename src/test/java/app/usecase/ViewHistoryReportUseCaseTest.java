package app.usecase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.UserObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Date;

import app.base.UseCases;
import app.db.DatabaseHelper;
import app.history2.SearchType;
import session.SessionHolder;

/** The sales history report over a period, as an administrator sees it. */
@RunWith(RobolectricTestRunner.class)
public class ViewHistoryReportUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void submittedOrdersAndPaymentsMakeTheTotalsAndADeletedOrderCountsForNothing() {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, Status) VALUES (40, 7, 1)");
        db.execSQL("INSERT INTO po (POId, CustId, Status) VALUES (41, 7, 2)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 5, 12, 2, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (41, 5, 30, 1, 1)");
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, SMLastUpdated) VALUES (40, 7, 1, 20, 1000)");
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, SMLastUpdated) VALUES (41, 7, 1, 30, 1000)");
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed, SMLastUpdated) VALUES (0, 7, 2, 5, 1000)");
        helper.close();
        UserObject admin = new UserObject();
        admin.UserId = 1L;
        admin.RoleId = 1L;
        SessionHolder.currentUser = admin;

        ViewHistoryReportUseCase.ViewHistoryReportResponse report = (ViewHistoryReportUseCase.ViewHistoryReportResponse) UseCases.run(
                new ViewHistoryReportUseCase(),
                new ViewHistoryReportUseCase.ViewHistoryReportRequest(SearchType.PERIOD, "", new Date(0), new Date(2000), null));

        assertEquals(3, report.getViewHistoryObjects().size());
        assertEquals(0, new BigDecimal(24).compareTo(report.getTotalRevenue()));
        assertEquals(0, new BigDecimal(25).compareTo(report.getTotalCash()));
    }
}
