package app.requisition.list;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.phone.vendormanagement.requisitionlist.adapters.RequisitionViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequisitionListAdapterTest {
    @Test
    public void aRowShowsTheRequisitionsNumberAndVendor() {
        ReqObject req = new ReqObject();
        req.Id = 31;
        req.VendorName = "Green Farm";
        RequisitionListAdapter adapter = new RequisitionListAdapter(List.of(req));

        RequisitionViewHolder row = adapter.onCreateViewHolder(new FrameLayout(Robolectric.buildActivity(AppCompatActivity.class).setup().get()), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("31", row.idTextInputEditText.getText().toString());
        assertEquals("Green Farm", row.vendorNameTextView.getText().toString());
    }
}
