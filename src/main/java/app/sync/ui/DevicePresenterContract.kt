package app.sync.ui

/** Authenticates this device with the backend, sending the signed-in account's id token. */
interface DevicePresenterContract {
    fun loadDeviceInfo(tokenId: String)
}
