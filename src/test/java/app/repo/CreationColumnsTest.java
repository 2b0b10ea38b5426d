package app.repo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.dao.localdb.ViewCostDetailDAO;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dao.DebtTrackDao;
import app.dao.ReturnDao;
import app.db.DatabaseHelper;
import session.SessionHolder;

/** Rows saved through their repositories keep who made them and when (AbstractModel's columns). */
@RunWith(RobolectricTestRunner.class)
public class CreationColumnsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCostAPaymentAndAReturnKeepTheirAuthorAndDate() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO users (UserId, UserName, FullName) VALUES (3, 'ann', ?)", new Object[]{"Ann Lee"});
        db.close();
        SessionHolder.currentUser = new UserDAO(context).getById(3);
        CostDetailObject cost = new CostDetailObject();
        cost.Value = 12;
        BaseRepository.create("cost_detail", context).insert(cost);
        DebtTrackObject payment = new DebtTrackObject();
        payment.Changed = 5;
        long trackId = ((DebtTrackDao) BaseRepository.create("debt_track", context)).submitPayment(payment);
        RetObject ret = new RetObject();
        ret.Reason = "torn " + System.nanoTime();
        ((ReturnDao) BaseRepository.create("ret", context)).returnProducts(ret, List.of());
        BaseRepository.create("debt_track", context).sync();
        BaseRepository.create("ret", context).sync();
        SessionHolder.currentUser = null;

        ViewCostDetailObject listed = new ViewCostDetailDAO(context).getAll().get(0);
        assertEquals("Ann Lee", listed.UserName);
        assertEquals(cost.createdDate, listed.createdDate);
        assertEquals(3, new DebtTrackDAO(context).getById(trackId).updatedBy);
        assertEquals(3, new RetDAO(context).findByField("Reason", ret.Reason).get(0).createdBy);
    }
}
