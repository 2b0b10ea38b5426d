package app.auth

import android.content.Context
import app.base.BasePresenter
import app.dao.AuthenticationService
import app.sync.ui.AppMode
import com.velberio.minishop.dto.AuthenResultDto
import com.velberio.minishop.dto.DeviceInfoDto

/**
 * Authenticates this device (with the signed-in account's id token) with the backend; answers the
 * stores the account may use. Errors of the call reach the callback's onError.
 */
class AuthenticateUseCase(private val authService: AuthenticationService) :
    BasePresenter<AuthenticateUseCase.AuthenticateRequest, AuthenticateUseCase.AuthenticateResponse>() {

    constructor(context: Context) : this(AppMode.current.getAuthRepository())

    override fun runRequest(request: AuthenticateRequest?) {
        notifySuccess(AuthenticateResponse(authService.authenticateDevice(request!!.deviceInfo)))
    }

    class AuthenticateRequest(val deviceInfo: DeviceInfoDto) : BasePresenter.RequestParams
    class AuthenticateResponse(val authenResult: AuthenResultDto) : BasePresenter.ResultData
}
