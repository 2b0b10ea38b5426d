package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dao.factory.ReturnDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.RetDetailDaoProvider;
import app.dao.factory.UserDaoFactory;

/** Reviewing a return: the dialog shows its reason, read through the returns repository. */
@RunWith(RobolectricTestRunner.class)
public class ReturnProductsDialogTest {
    @Test
    public void reviewShowsTheReturnsReason() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetObject ret = new RetObject();
        ret.Reason = "broken";
        long retId = ReturnDaoFactory.getInstance().insert(ret);

        new ReturnProductsDialog(activity, retId).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("broken", ((TextView) dialog.findViewById(R.id.dialog_review_return_products_tvReason)).getText().toString());
    }

    @Test
    public void reopeningTheReviewShowsTheSameTotal() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserObject cam = new UserObject();
        cam.UserName = "cam";
        cam.FullName = "Cam";
        cam.Email = cam.Phone = cam.Address = cam.Password = "";
        RetObject ret = new RetObject();
        ret.Reason = "broken";
        ret.createdBy = UserDaoFactory.create(activity).insert(cam);
        long retId = ReturnDaoFactory.getInstance().insert(ret);
        ProductObject product = new ProductObject();
        product.Name = "Tea";
        POItemObject tea = new POItemObject();
        tea.ProdId = ProductRepository.getInstance().insert(product);
        tea.SalePrice = 3;
        tea.Quantity = 5;
        RetDetailObject line = new RetDetailObject();
        line.RetId = retId;
        line.ItemId = PoItemDaoFactory.create(activity).insert(tea);
        line.Quantity = 2;
        RetDetailDaoProvider.create(activity).insert(line);

        ReturnProductsDialog review = new ReturnProductsDialog(activity, retId);
        review.show();
        review.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.total) + ": 6",
                ((TextView) dialog.findViewById(R.id.dialog_review_return_products_tvTotal)).getText().toString());
    }
}
