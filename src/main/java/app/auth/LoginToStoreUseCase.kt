package app.auth

import app.base.BasePresenter
import app.dao.AuthenticationService
import app.sync.ui.AppMode
import app.util3.SessionManager
import com.velberio.minishop.dto.LoginRequestDto
import com.velberio.minishop.dto.LoginResultDto
import com.velberio.minishop.dto.StoreInfoDto

/**
 * Logs this device in to the chosen store and starts the session of the login. A refused login (or
 * an application version the server no longer supports) reaches onError.
 */
class LoginToStoreUseCase(private val authService: AuthenticationService = AppMode.current.getAuthRepository()) :
    BasePresenter<LoginToStoreUseCase.LoginToStoreRequest, LoginToStoreUseCase.LoginToStoreResponse>() {

    override fun runRequest(request: LoginToStoreRequest?) {
        val result = authService.login(request!!.loginRequest)
        SessionManager.initSession(result)
        notifySuccess(LoginToStoreResponse(result))
    }

    class LoginToStoreRequest(val loginRequest: LoginRequestDto, val storeInfo: StoreInfoDto) : BasePresenter.RequestParams
    class LoginToStoreResponse(val loginResult: LoginResultDto) : BasePresenter.ResultData
}
