package app.dao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dto.AuthenResultDto;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.exceptions.SMAuthenticationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util3.DeviceInfoHelper;

/** Signing a device in to the store through the stand-in's authentication service. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationRemoteTest {
    private static void post(String dao, String method, String json) {
        new APIClient.APIBuilder<Object>().setDaoName(dao).setMethodName(method).setResponseClass(Object.class)
                .build().executePost(json);
    }

    @Test
    public void aDeviceOfTheStoreSeesItAndLogsIn() throws Exception {
        post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        DeviceInfoDto device = DeviceInfoHelper.createDeviceInfo("firebase-id-token");
        AuthenticationRemote auth = new AuthenticationRemote();
        assertEquals("newly", auth.authenticateDevice(device).code);

        post("device", "insert", "{\"serialNum\":\"" + device.deviceSerialNum + "\",\"userId\":1}");
        AuthenResultDto joined = auth.authenticateDevice(device);
        assertEquals("only_join", joined.code);
        LoginRequestDto login = new LoginRequestDto();
        login.deviceInfo = device;
        login.storeAliasId = joined.exData.storeInfoList.get(0).aliasId;
        assertEquals(login.storeAliasId, auth.login(login).ownerAccountId);
    }

    @Test
    public void aTokenNeverHandedOutIsRefused() throws Exception {
        try {
            new AuthenticationRemote().loginWithToken("not-a-token");
            fail("an unknown token was accepted");
        } catch (SMAuthenticationException expected) {
            assertEquals("AUTHENTICATION_ERROR", expected.getMessage());
        }
    }
}
