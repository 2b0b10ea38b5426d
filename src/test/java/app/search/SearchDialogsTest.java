package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.ui.employeesearch.EmployeeSearchDialog;

/** The product and employee pickers list what the typed words match; a pick is handed back. */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

    @Test
    public void aProductFoundByPartOfItsNameIsPicked() throws Exception {
        product("Lemonade", "8930001");
        product("Bread", "8930002");
        List<ProductObject> picked = new ArrayList<>();
        ProductSearchDialog dialog = new ProductSearchDialog(picked::add);

        RecyclerView list = search(dialog, "lemo", R.id.productItemRecyclerView);

        assertEquals("Lemonade", ((TextView) list.getChildAt(0).findViewById(R.id.productNameTextView)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("Lemonade", picked.get(0).Name);
    }

    @Test
    public void anEmployeeIsFoundByTheEndOfThePhoneNumber() throws Exception {
        user("Ann Lee", "0901234567");
        user("Bob Tran", "0907654321");
        List<UserObject> picked = new ArrayList<>();
        EmployeeSearchDialog dialog = new EmployeeSearchDialog(picked::add);

        RecyclerView list = search(dialog, "4321", R.id.employeeItemRecyclerView);

        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals("Bob Tran", picked.get(0).FullName);
    }

    private RecyclerView search(DialogFragment dialog, String words, int listId) throws InterruptedException {
        dialog.show(main.getSupportFragmentManager(), "search");
        ShadowLooper.idleMainLooper();
        ((SearchView) dialog.requireView().findViewById(R.id.keywordSearchView)).setQuery(words, true);
        RecyclerView list = dialog.requireView().findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        return list;
    }

    private void product(String name, String barcode) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject product = new ProductObject();
        product.Name = name;
        product.BarCode = barcode;
        product.UnitId = UnitDaoFactory.create(context).insert(unit);
        ProductRepository.getInstance().insert(product);
    }

    private void user(String name, String phone) throws Exception {
        UserObject user = new UserObject();
        user.UserName = name.toLowerCase().replace(' ', '.');
        user.FullName = name;
        user.Phone = phone;
        user.Email = user.Address = user.Password = "";
        UserDaoFactory.create(context).insert(user);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
