/*
 * Login-screen operations: fetch a code, log in to a store, register a device, start syncs and
 * check the saved login state.
 */
package device;

import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.StoreInfoDto;

public interface LoginActions {
    void fetchCode();
    void loginWithStore(StoreInfoDto storeInfoDto);

    int getStatus();

    void enableFlag();

    void registerDevice(DeviceInfoDto deviceInfoDto);

    void checkLoginState();
}
