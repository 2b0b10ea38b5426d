package purchaseitem;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The lines of a requisition draft. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseItemAdapterTest {
    @Test
    public void aLineShowsItsTotalAndItsButtonsReportIt() {
        ReqItemTempObject line = new ReqItemTempObject();
        line.prodName = "Flour";
        line.prodCode = "F1";
        line.unitName = "box";
        line.quantity = 3;
        line.price = 2.5;
        List<String> calls = new ArrayList<>();
        PurchaseItemAdapter adapter = new PurchaseItemAdapter(List.of(line), new ItemActionListener() {
            @Override public void onInfoClick(ReqItemTempObject item) { calls.add("info " + item.prodName); }
            @Override public void onDeleteClick(ReqItemTempObject item) { calls.add("delete " + item.prodName); }
            @Override public void onEditPriceClick(ReqItemTempObject item) { calls.add("price " + item.prodName); }
            @Override public void onEditQuantityClick(ReqItemTempObject item) { calls.add("quantity " + item.prodName); }
        });
        PurchaseItemAdapter.PurchaseItemVisitor row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("Flour (Code: F1)", ((TextView) row.itemView.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("3(box) x 2.5 = 7.5", ((TextView) row.itemView.findViewById(R.id.tvQuantityAndPrice)).getText().toString());
        row.itemView.findViewById(R.id.btnDelete).performClick();
        row.itemView.findViewById(R.id.btnEditPrice).performClick();
        assertEquals(List.of("delete Flour", "price Flour"), calls);
    }
}
