package app.receipt2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A requisition slip lists its items in order and leaves out an empty note. */
@RunWith(RobolectricTestRunner.class)
public class ThermalReceiptBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void slipListsItemsAndHidesAnEmptyNote() {
        ReqObject req = new ReqObject();
        req.VendorName = "Acme";
        req.Note = "";
        View slip = ThermalReceiptBuilder.INSTANCE.createReceiptView(context, req, Arrays.asList(item("Tea"), item("Rice")), null);

        LinearLayout items = slip.findViewById(R.id.llItems);
        assertEquals(2, items.getChildCount());
        assertEquals("Rice", ((TextView) items.getChildAt(1).findViewById(R.id.tvItemName)).getText().toString());
        assertEquals(View.GONE, slip.findViewById(R.id.tvNote).getVisibility());
    }

    private static ReqItemObject item(String name) {
        ReqItemObject item = new ReqItemObject();
        item.productName = name;
        item.Quantity = 2;
        return item;
    }
}
