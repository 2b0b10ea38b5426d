package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao2.ProductWsDao;

/** Legacy delivery: ticking an order's items and saving delivers them from stock. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void savingTickedItemsDeliversTheOrder() throws Exception {
        CustomerObject customer = new CustomerObject();
        customer.Name = "Bao";
        POObject po = new POObject();
        po.CustId = CustomerDaoProvider.getInstance(activity).insert(customer);
        long poId = PoDaoFactory.create(activity).insert(po);
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.Quantity = 10;
        POItemObject item = new POItemObject();
        item.POId = poId;
        item.ProdId = ProductRepository.getInstance().insert(tea);
        item.Quantity = 3;
        long itemId = PoItemDaoFactory.create(activity).insert(item);
        boolean[] saved = {false};
        DeliveryDialog dialog = new DeliveryDialog(activity, poId);
        dialog.setListener(() -> saved[0] = true);

        dialog.show();
        Dialog shown = dialog.builder.getDialog();
        ((CheckBox) shown.findViewById(R.id.delivery_dialog_check_all)).setChecked(true);
        shown.findViewById(R.id.dialog_base_full_screen_neutralButtonLeft).performClick();
        for (int i = 0; i < 200 && !saved[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, PoItemDaoFactory.create(activity).getById(itemId).DeliverStatus);
        assertEquals(1, PoDaoFactory.create(activity).getById(poId).IsDelivered);
        assertEquals(7, new ProductWsDao(activity).getById(item.ProdId).Quantity, 0.001);
    }
}
