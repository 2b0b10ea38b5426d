/*
 * Sends an authentication request built from this device's info and a token id, and dispatches it
 * through the presenter base class with DeviceCallback as the receiver of the result.
 */
package device

import app.auth.AuthenticateUseCase
import app.base.BasePresenter
import app.base.ErrorResponse
import app.sync.ui.AppMode
import app.sync.ui.DevicePresenterContract
import app.sync.ui.DeviceView
import app.util3.DeviceInfoHelper
import com.velberio.minishop.phone.commons.WeakRefPresenter

class DevicePresenter(view: DeviceView) : WeakRefPresenter<DeviceView>(view), DevicePresenterContract {

    override fun loadDeviceInfo(tokenId: String) {
        // A new use case is built on each call, so it uses whatever auth repository
        // AppMode.current returns at that moment.
        val authUseCase =
            AuthenticateUseCase(AppMode.current.getAuthRepository())

        val deviceInfo = DeviceInfoHelper.createDeviceInfo(tokenId)
        dispatch(
            authUseCase,
            AuthenticateUseCase.AuthenticateRequest(deviceInfo),
            DeviceCallback()
        )
    }

    class DeviceCallback : BasePresenter.Callback<AuthenticateUseCase.AuthenticateResponse> {
        override fun onSuccess(response: AuthenticateUseCase.AuthenticateResponse?) {
        }

        override fun onError(responseError: ErrorResponse?) {
        }

    }

}
