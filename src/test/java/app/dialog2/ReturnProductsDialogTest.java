package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RetObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dao.factory.PoItemDao;

/** Reviewing a return: the dialog shows its reason, read through the returns repository. */
@RunWith(RobolectricTestRunner.class)
public class ReturnProductsDialogTest {
    @Test
    public void reviewShowsTheReturnsReason() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetObject ret = new RetObject();
        ret.Reason = "broken";
        long retId = PoItemDao.getInstance().insert(ret);

        new ReturnProductsDialog(activity, retId).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("broken", ((TextView) dialog.findViewById(R.id.dialog_review_return_products_tvReason)).getText().toString());
    }
}
