package app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.Spinner;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.dao.CustomerProductDiscountDao;
import app.dao.factory.CustomerDiscountDaoProvider;

/** Importing a customer's product discounts from a CSV file. */
@RunWith(RobolectricTestRunner.class)
public class ImportDiscountFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ImportDiscountFragment open(int product, int type, int value) throws Exception {
        File csv = new File(context.getFilesDir(), "discounts.csv");
        Files.write(csv.toPath(), "Type,Product,Value\n%,11,5\n,12,2.5\n".getBytes());
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        ImportDiscountFragment screen = ImportDiscountFragment.newInstance(9, "Bao", csv.getPath());
        main.showFragment(screen);
        ShadowLooper.idleMainLooper();
        ((Spinner) screen.getView().findViewById(R.id.fragment_import_discount_from_csv_productIdSpinner)).setSelection(product);
        ((Spinner) screen.getView().findViewById(R.id.fragment_import_discount_from_csv_discountTypeSpinner)).setSelection(type);
        ((Spinner) screen.getView().findViewById(R.id.fragment_import_discount_from_csv_discountValueSpinner)).setSelection(value);
        screen.getView().findViewById(R.id.fragment_import_discount_from_csv_okButton).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theChosenColumnsBecomeTheCustomersDiscounts() throws Exception {
        open(2, 1, 3);
        String done = context.getString(R.string.process_file_complete);
        for (int i = 0; i < 100 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        CustomerProductDiscountDao discounts = CustomerDiscountDaoProvider.get(context);
        CustomerProductDiscountObj percent = discounts.findByCustomerAndProduct(9, 11);
        assertEquals(1, percent.DiscountType);
        assertEquals(5, percent.DiscountValue, 0);
        CustomerProductDiscountObj absolute = discounts.findByCustomerAndProduct(9, 12);
        assertEquals(0, absolute.DiscountType);
        assertEquals(2.5, absolute.DiscountValue, 0);
    }

    @Test
    public void everyColumnMustBeChosen() throws Exception {
        open(2, 0, 3);

        assertEquals(context.getString(R.string.you_must_choose_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(CustomerDiscountDaoProvider.get(context).findByCustomerAndProduct(9, 11));
    }
}
