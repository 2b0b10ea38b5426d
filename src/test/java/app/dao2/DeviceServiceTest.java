package app.dao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.phone.usermanagement.adapters.DeviceRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.util3.PreferenceStore;

/** A user's devices: listed, this device marked, one removed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Object[] answer = new Object[1];

    @SuppressWarnings("unchecked")
    private long addDevice(String serial, long userId) {
        String json = "{\"serialNum\":\"" + serial + "\",\"model\":\"Tab " + serial + "\",\"os\":\"Android\",\"userId\":" + userId + "}";
        APIClient<Long> insert = new APIClient.APIBuilder<Long>().setDaoName("device").setMethodName("insert")
                .setResponseClass(Long.class).build();
        return insert.executePost(json).getData();
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object result = answer[0];
        answer[0] = null;
        return result;
    }

    private final DeviceService.DeviceListCallback list = new DeviceService.DeviceListCallback() {
        @Override public void onDevicesLoaded(List<DeviceDto> devices) {
            answer[0] = devices;
        }
        @Override public void onError(String errorMsg) {
            answer[0] = errorMsg;
        }
    };

    @SuppressWarnings("unchecked")
    @Test
    public void devicesAreListedWithThisOneMarkedAndARemovedOneLeaves() throws Exception {
        PreferenceStore.getInstance().setBackendToken(context, "token");
        PreferenceStore.getInstance().setDeviceSerialNumber(context, "D-1");
        addDevice("D-1", 52);
        long other = addDevice("D-2", 52);

        DeviceService.loadDevices(52, list);
        List<DeviceDto> devices = (List<DeviceDto>) await();
        DeviceRecyclerAdapter adapter = new DeviceRecyclerAdapter(devices);
        DeviceRecyclerAdapter.ViewItemHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(2, devices.size());
        assertEquals("Tab D-1", row.itemView.<android.widget.TextView>findViewById(
                com.velberio.minishop.R.id.view_item_device_DeviceNameTextView).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(com.velberio.minishop.R.id.view_item_device_currentDevice).getVisibility());

        DeviceService.checkDeviceStatus(other, new DeviceService.DeviceStatusCallback() {
            @Override public void onStatusResult(Boolean data) {
                answer[0] = data;
            }
            @Override public void onError(String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        assertEquals(Boolean.TRUE, await());
        DeviceService.loadDevices(52, list);
        List<DeviceDto> left = (List<DeviceDto>) await();
        assertEquals(1, left.size());
        assertTrue(left.get(0).serialNum.equals("D-1"));
    }
}
