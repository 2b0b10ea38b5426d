package app.productsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchAdapterTest {
    @Test
    public void showsEachProductAndHandsBackTheOneSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductUnitObject pen = new ProductUnitObject(), ink = new ProductUnitObject();
        pen.Name = "Pen";
        ink.Name = "Ink";
        ink.UnitName = "bottle";
        ProductUnitObject[] selected = new ProductUnitObject[1];
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ProductSearchAdapter(Arrays.asList(pen, ink), product -> selected[0] = product));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);

        View second = list.getChildAt(1);
        assertEquals("Ink", ((TextView) second.findViewById(R.id.item_search_product_result_tvProductName)).getText().toString());
        assertEquals("bottle", ((TextView) second.findViewById(R.id.item_search_product_result_tvUnit)).getText().toString());
        second.findViewById(R.id.item_search_product_result_btnSelect).performClick();
        assertSame(ink, selected[0]);
    }
}
