package com.velberio.minishop.phone.product.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.dao.factory.CatalogManager;
import app.dao.factory.ProductRepository;

/** Adding a product: the draft is created, filled from the form, and the screen ends with its id. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewProductActivityTest {
    @Test
    public void aProductIsCreatedInTheChosenCatalog() throws Exception {
        CatalogObject drinks = new CatalogObject();
        drinks.Name = "Drinks";
        drinks.ParentId = 0L;
        long catId = CatalogManager.create(RuntimeEnvironment.getApplication()).insert(drinks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewProductActivity.class)
                .putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID", catId);
        CreateNewProductActivity screen = Robolectric.buildActivity(CreateNewProductActivity.class, intent).setup().get();
        waitFor(() -> screen.productId > 0);

        set(screen, R.id.create_new_product_EdtName, "Lemonade");
        set(screen, R.id.create_new_product_edtOriginalUnit, "bottle");
        set(screen, R.id.create_new_product_edtQuantity, "12");
        set(screen, R.id.create_new_product_txtSalePrice, "2.5");
        set(screen, R.id.create_new_product_txtOriginalPrice, "1.5");
        screen.btnSaveOnClick(null);
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ProductObject saved = ProductRepository.getInstance().getById(screen.productId);
        assertEquals("Lemonade", saved.Name);
        assertEquals(catId, saved.CatId);
        assertEquals(12, saved.Quantity, 0.001);
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
