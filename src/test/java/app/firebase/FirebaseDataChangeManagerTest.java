package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.customer.CustomerDetailFragment;
import app.dao2.AuthenticationRemote;
import app.history.HistoryFragment;
import app.util3.NumberFormatUtils;
import app.util3.PreferenceStore;

/**
 * What other devices of the store write on the server reaches this device's
 * main screen through the tables' Firebase stamps, without this device asking.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseDataChangeManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String token;
    private long owner;
    private PhoneMain main;

    /** An online device of the store, signed in as its administrator, on its main screen. */
    @Before
    public void signedInStore() throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));

        LoginRequestDto login = new LoginRequestDto();
        login.storeAliasId = post("store/updateStoreInfo", "{\"name\":\"Corner shop\"}").getAsString();
        owner = post("user/insert", "{\"UserName\":\"owner\",\"FullName\":\"Owner\",\"RoleId\":1,\"status\":1}").getAsLong();
        login.deviceInfo = new DeviceInfoDto();
        login.deviceInfo.deviceSerialNum = "till-" + System.nanoTime();
        post("device/insert", "{\"serialNum\":\"" + login.deviceInfo.deviceSerialNum + "\",\"userId\":" + owner + "}");
        token = new AuthenticationRemote().login(login).token;
        PreferenceStore.getInstance().setBackendToken(context, token);
        PreferenceStore.getInstance().setSyncRegister(context, true);
        Main start = Robolectric.buildActivity(Main.class).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(PhoneMain.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    @After
    public void logout() {
        main.logout();
        WorkManagerImpl.setDelegate(null);
    }

    /** Another device's write: a plain POST to the web service with the store's token; its data. */
    private JsonElement post(String service, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("minishop.api.url") + "v1/" + service).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private interface Read<T> {
        T read() throws Exception;
    }

    private static <T> T quietly(Read<T> read) {
        try {
            return read.read();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aUnitAnotherDeviceAddsComesToThisDevice() throws Exception {
        long crate = post("unit/insert", "{\"Name\":\"crate\",\"status\":1}").getAsLong();

        waitFor(() -> quietly(() -> new UnitDAO(context).getById(crate)) != null);
        assertEquals("crate", new UnitDAO(context).getById(crate).Name);
    }

    /** Opens HISTORY from the drawer until it lists a row with the customer and total given. */
    private void historyLists(String customer, double total) throws Exception {
        main.selectDrawerItem(MenuItemId.HISTORY.ordinal());
        ShadowLooper.idleMainLooper();
        HistoryFragment shown = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = shown.requireView().findViewById(R.id.historyMainListRecyclerView);
        String row = customer + " " + NumberFormatUtils.formatNumber(total);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 480, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (row.equals(((TextView) list.getChildAt(i).findViewById(R.id.historyItemNameTextView)).getText() + " "
                        + ((TextView) list.getChildAt(i).findViewById(R.id.historyItemTotalTextView)).getText())) return true;
            }
            return false;
        });
    }

    @Test
    public void aSaleOfAnotherDeviceAndItsReturnFromTheCustomersOrderHistoryShowInHistory() throws Exception {
        String name = "Lan " + System.nanoTime();
        long lan = post("cust/insert", "{\"Name\":\"" + name + "\",\"Debt\":100,\"status\":1}").getAsLong();
        long tea = post("prod/insert", "{\"Name\":\"Tea\",\"Quantity\":50,\"status\":1}").getAsLong();
        JsonObject sale = post("po/submitPOByViewPOItemTempObjs", "{\"poObject\":{\"CustId\":" + lan + ",\"createdBy\":" + owner
                + ",\"status\":1},\"items\":[{\"ProdId\":" + tea + ",\"Name\":\"Tea\",\"SalePrice\":3,\"Quantity\":5,"
                + "\"DeliverStatus\":1,\"status\":1}],\"oldDebt\":100,\"debtChange\":15}").getAsJsonObject();
        long poId = sale.getAsJsonObject("poObject").get("POId").getAsLong();
        waitFor(() -> quietly(() -> new DebtTrackDAO(context).findByPoId(poId, lan)) != null
                && quietly(() -> new PODAO(context).getById(poId)) != null);

        historyLists(name, 15);

        CustomerDetailFragment detail = new CustomerDetailFragment();
        detail.setCustomer(new CustDAO(context).getById(lan));
        main.showFragment(detail);
        ShadowLooper.idleMainLooper();
        detail.requireView().findViewById(R.id.phone_customerDetail_btnOrderHistory).performClick();
        ListView orders = detail.requireView().findViewById(R.id.phone_customerDetail_lstOrderHistory);
        orders.getAdapter().getView(0, null, orders).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout rows = dialog.findViewById(R.id.dialog_return_products_listItems);
        ((EditText) rows.getChildAt(0).findViewById(R.id.list_item_dialog_return_product_ReturnQuantity)).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> quietly(() -> new CustDAO(context).getById(lan).Debt) == 109
                && quietly(() -> new DebtTrackDAO(context).getAllByCustId(lan)).stream().anyMatch(t -> t.Type == 3));

        historyLists(name, 0);
        DebtTrackObject returned = new DebtTrackDAO(context).getAllByCustId(lan).stream().filter(t -> t.Type == 3).findFirst().get();
        assertEquals(-6, returned.Changed, 0);
        assertEquals(109, returned.NewDebt, 0);
    }
}
