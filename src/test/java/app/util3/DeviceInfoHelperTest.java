package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.DeviceInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHelperTest {
    @Test
    public void withoutPhoneStatePermissionTheDeviceKeepsOneGeneratedSerial() {
        DeviceInfoDto first = DeviceInfoHelper.createDeviceInfo("id-token");
        DeviceInfoDto second = DeviceInfoHelper.createDeviceInfo("id-token");

        assertFalse(first.deviceSerialNum.isEmpty());
        assertEquals(first.deviceSerialNum, second.deviceSerialNum);
        assertEquals(first.deviceSerialNum, PreferenceStore.getInstance().getDeviceSerialNumber(MyApp.getContext()));
        assertEquals("id-token", first.token);
        assertEquals("Android", first.os);
    }
}
