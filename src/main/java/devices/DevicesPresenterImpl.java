package devices;

import com.velberio.minishop.dto.DeviceDto;

import java.util.List;

import app.dao2.DeviceService;

/**
 * Asks the web service for a user's devices (DeviceService.loadDevices) and hands the answer to
 * the view. Written from FragmentUserDevices, its caller (missing from the first commit).
 */
public class DevicesPresenterImpl implements DevicesPresenter {
    private final DevicesView view;

    public DevicesPresenterImpl(DevicesView view) {
        this.view = view;
    }

    @Override
    public void loadUserDevices(Long userId) {
        DeviceService.loadDevices(userId, new DeviceService.DeviceListCallback() {
            @Override
            public void onDevicesLoaded(List<DeviceDto> devices) {
                view.onDevicesLoaded(devices);
            }

            @Override
            public void onError(String errorMsg) {
                view.onError(errorMsg);
            }
        });
    }
}
