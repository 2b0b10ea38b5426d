package devices;

import com.velberio.minishop.dto.DeviceDto;

import java.util.List;

/**
 * What DevicesPresenter reports to a user's device list. Written from FragmentUserDevices, its
 * implementer (missing from the first commit).
 */
public interface DevicesView {
    void onDevicesLoaded(List<DeviceDto> devices);

    void onError(String message);
}
