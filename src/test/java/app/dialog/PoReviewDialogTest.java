package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.db.DatabaseHelper;
import session.SessionHolder;

/** The review of a past order, its totals, and who may delete it. */
@RunWith(RobolectricTestRunner.class)
public class PoReviewDialogTest {
    private final ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
    private final PhoneMain main = controller.get();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private PoReviewDialog review(long role) {
        UserObject user = new UserObject();
        user.UserId = 7L;
        user.RoleId = role;
        SessionHolder.currentUser = user;
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        db.execSQL("INSERT INTO cust (CustId, Name, Status) VALUES (5, 'Lan', 1)");
        db.execSQL("INSERT INTO prod (ProdId, CatId, Name, SerialNum, Status) VALUES (9, 0, 'Tea', 'T1', 1)");
        db.execSQL("INSERT INTO po (POId, CustId, TotalDiscount, PrePaid, Status) VALUES (40, 5, 20, 100, 1)"); // as submitted
        db.execSQL("INSERT INTO poitem (POId, ProdId, productName, SalePrice, Quantity, Discount, DeliverStatus, Status)"
                + " VALUES (40, 9, 'Tea', 100, 3, 10, 2, 1)");
        db.close();
        PoReviewDialog dialog = new PoReviewDialog(main, 40);
        dialog.showPoReviewDialog();
        return dialog;
    }

    private static String text(PoReviewDialog dialog, int id) {
        return ((EditText) dialog.dialogView.findViewById(id)).getText().toString();
    }

    @Test
    public void theReviewShowsTheLinesAndTotalsAndTheAdminMayDelete() {
        PoReviewDialog dialog = review(RoleObject.ROLE_ADMIN);

        assertEquals(1, ((LinearLayout) dialog.dialogView.findViewById(R.id.dialog_phone_review_po_items)).getChildCount());
        assertEquals("50", text(dialog, R.id.dialog_phone_review_po_discount)); // 3 x 10 off the items + 20 off the order
        assertEquals("250", text(dialog, R.id.dialog_phone_review_po_total));
        assertEquals("150", text(dialog, R.id.dialog_phone_review_po_remain));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_negativeButton).getVisibility());
    }

    @Test
    public void aSalesUserWithoutTheDeletePermissionGetsNoDeleteButton() {
        PoReviewDialog dialog = review(RoleObject.ROLE_SALE);

        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_negativeButton).getVisibility());
    }

    @Test
    public void turningTheScreenWhileThePdfShowsClosesIt() {
        review(RoleObject.ROLE_ADMIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_full_screen_neutralButtonRight).performClick();

        PhoneMain rebuilt = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag(""));
    }
}
