package com.velberio.minishop.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.CustomerProductDiscountDAO;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountViewObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dao.factory.CustomerDiscountDaoProvider;
import app.license.RecordStatus;

/** A customer's product discounts: a row shows the price after the discount and deletes its entry. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProductDiscountAdapterTest {
    @Test
    public void percentRowShowsThePriceAfterDiscountAndDeletesTheEntry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerProductDiscountObj discount = new CustomerProductDiscountObj();
        discount.CustomerId = 1;
        discount.ProdId = 2;
        discount.DiscountType = 1;
        discount.DiscountValue = 10;
        long id = CustomerDiscountDaoProvider.get(activity).insert(discount);
        CustomerProductDiscountViewObj row = new CustomerProductDiscountViewObj();
        row.Id = id;
        row.ProductName = "Tea";
        row.SerialNum = "T1";
        row.DiscountType = 1;
        row.DiscountValue = 10;
        row.CurrentProdSalePrice = 200;
        List<CustomerProductDiscountViewObj> rows = new ArrayList<>(List.of(row));
        CustomerProductDiscountAdapter adapter = new CustomerProductDiscountAdapter(activity, rows);

        View view = adapter.getView(0, null, new FrameLayout(activity));
        TextView after = view.findViewById(R.id.item_customer_product_discount_salePriceAfterDiscountTextView);
        view.findViewById(R.id.item_customer_product_discount_deleteButton).performClick();

        assertEquals("180", after.getText().toString());
        assertEquals(0, adapter.getCount());
        assertEquals(RecordStatus.DELETED, new CustomerProductDiscountDAO(activity).getById(id).status);
    }
}
