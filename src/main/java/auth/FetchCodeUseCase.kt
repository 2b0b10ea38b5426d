package auth

import app.base.BasePresenter
import app.dao.AuthenticationService
import app.sync.ui.AppMode
import app.util3.PreferenceStore
import app.util3.SessionManager
import com.velberio.minishop.MyApp
import com.velberio.minishop.exceptions.SMAuthenticationException

/**
 * After a store login or link: confirms the session's backend token (else the stored one) with the
 * backend, keeps it for later starts and answers the code of the store's account (the tenant),
 * under which the sync keeps its data. Without a token, or when the server refuses it, the session
 * ends and onError is called.
 */
class FetchCodeUseCase(private val authService: AuthenticationService = AppMode.current.getAuthRepository()) :
    BasePresenter<FetchCodeUseCase.FetchCodeRequest, FetchCodeUseCase.FetchCodeResponse>() {

    override fun runRequest(request: FetchCodeRequest?) {
        val context = MyApp.context
        val token = SessionManager.getBackendToken() ?: PreferenceStore.getInstance().readBackendToken(context)
            ?: throw SMAuthenticationException("AUTHENTICATION_ERROR")
        val session = try {
            authService.loginWithToken(token)
        } catch (e: SMAuthenticationException) {
            SessionManager.logout()
            throw e
        }
        SessionManager.initSession(session)
        PreferenceStore.getInstance().setBackendToken(context, token)
        PreferenceStore.getInstance().setCurrentTenantId(context, session.ownerAccountId)
        notifySuccess(FetchCodeResponse(session.ownerAccountId))
    }

    class FetchCodeRequest : BasePresenter.RequestParams
    class FetchCodeResponse(val code: String) : BasePresenter.ResultData
}
