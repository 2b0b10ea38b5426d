package devices;

/**
 * Loads the devices of a user (missing from the first commit; written from FragmentUserDevices).
 */
public interface DevicesPresenter {
    void loadUserDevices(Long userId);
}
