package app.valnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.util3.NumberFormatUtils;
import session.SessionHolder;

/** Job 59: a new order estimate from the drawer's REQUISITION_NEW row; a picked product becomes a line and the total follows its quantity. */
@RunWith(RobolectricTestRunner.class)
public class ValneViaFragmentTest {
    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void aPickedProductBecomesALineAndTheTotalFollowsItsQuantity() throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.OriginalPrice = 12.5;
        new ProductDAO(RuntimeEnvironment.getApplication()).insert(soap);

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.REQUISITION_NEW.ordinal());
        ShadowLooper.idleMainLooper();
        ValneViaFragment draft = (ValneViaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AutoCompleteTextView search = draft.requireView().findViewById(R.id.keywordProductAutoComplete);
        waitFor(() -> search.getAdapter() != null);
        ListView suggestions = new ListView(main);
        suggestions.setAdapter(search.getAdapter());
        draft.onItemClick(suggestions, null, 0, 0);
        RecyclerView lines = draft.requireView().findViewById(R.id.rcvValneViaItems);
        TextView total = draft.requireView().findViewById(R.id.tvTotal);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(NumberFormatUtils.formatNumber(12.5), total.getText().toString());

        // The quantity dialog opens on the new line: 3 of them make the total.
        AlertDialog quantity = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogInputDecimal")).getDialog();
        ((EditText) ((ViewGroup) quantity.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> NumberFormatUtils.formatNumber(37.5).equals(total.getText().toString()));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
