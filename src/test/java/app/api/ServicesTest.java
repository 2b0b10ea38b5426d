package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.api.minishop.StoreApi;
import app.util3.PreferenceStore;

/** The app's Retrofit services against the stand-in for its web services. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedStoreInfoIsFetched() throws Exception {
        StoreInfoDto dto = new StoreInfoDto();
        dto.name = "Corner shop";
        boolean[] saved = {false};
        StoreApi.updateStoreInfo(context, dto, new StoreApi.UpdateCallback() {
            public void onSuccess() {
                saved[0] = true;
            }

            public void onError(String message) {
                fail(message);
            }
        });
        for (int i = 0; i < 500 && !saved[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StoreInfoDto fetched = StoreApi.fetchStoreInfo(context);
        assertEquals("Corner shop", fetched.name);
        assertTrue(fetched.aliasId.length() > 0);
    }

    @Test
    public void licenceIsRefusedAndPurchaseUnpaid() throws Exception {
        BaseResponseBody<CheckLincenseResultDto> licence = APIClientFactory.getAdminAPI().checkLicense().execute().body();
        assertFalse(licence.isSuccess());
        assertNull(licence.getData());
        assertEquals(Boolean.FALSE, APIClientFactory.getAdminAPI().checkPurchase("receipt").execute().body().getData());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void detachedDeviceLeavesTheUsersList() {
        PreferenceStore.getInstance().setBackendToken(context, "token");
        APIClient<Long> insert = new APIClient.APIBuilder<Long>().setDaoName("device").setMethodName("insert")
                .setResponseClass(Long.class).build();
        long id = insert.executePost("{\"serialNum\":\"S-1\",\"userId\":77}").getData();

        List<DeviceDto> before = APIClientFactory.getDeviceAPI().getDevicesByUserId(77).blockingGet().getData();
        assertEquals("S-1", before.get(before.size() - 1).serialNum);
        assertTrue(APIClientFactory.getDeviceAPI().detachDevice(id).blockingGet().getData());
        List<DeviceDto> after = APIClientFactory.getDeviceAPI().getDevicesByUserId(77).blockingGet().getData();
        assertEquals(before.size() - 1, after.size());
    }
}
