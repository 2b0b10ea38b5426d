package com.velberio.minishop.jobs.sync.dbmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.api.minishop.AdminApi;
import app.dao2.AuthenticationRemote;
import app.util3.PreferenceStore;

/** A device of the store hands its Firebase account to the admin service. */
@RunWith(RobolectricTestRunner.class)
public class RestoreDatabaseWorkerTest {
    private static String post(String dao, String method, String json) {
        return String.valueOf(new APIClient.APIBuilder<String>().setDaoName(dao).setMethodName(method)
                .setResponseClass(String.class).build().executePost(json).getData());
    }

    @Test
    public void theFirebaseAccountBecomesTheStoresCredentials() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        post("device", "insert", "{\"serialNum\":\"restoring-phone\",\"userId\":1}");
        LoginRequestDto login = new LoginRequestDto();
        login.deviceInfo = new DeviceInfoDto();
        login.deviceInfo.deviceSerialNum = "restoring-phone";
        login.storeAliasId = post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        PreferenceStore.getInstance().setBackendToken(context, new AuthenticationRemote().login(login).token);
        Data input = new Data.Builder().putString("FIRE_BASE_ID_KEY", "uid-7").putString("FIRE_BASE_TOKEN_KEY", "id-token-7").build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);

        assertEquals(ListenableWorker.Result.success(), new RestoreDatabaseWorker(context, params).doWork());

        Map<?, ?> credentials = (Map<?, ?>) new APIClient.APIBuilder<Object>().setDaoName("credentials").setMethodName("getById")
                .putHttpGetParam("id", "1").setResponseClass(Object.class).build().executeGet().getData();
        assertEquals("uid-7", credentials.get("username"));
        assertEquals("id-token-7", credentials.get("password"));
    }

    @Test
    public void anUpdateTheServerRefusesReachesTheCaller() {
        // No backend session on this device: the server answers AUTHENTICATION_ERROR.
        assertThrows(Exception.class, () -> AdminApi.updateCredentials("uid-8", "id-token-8"));
    }
}
