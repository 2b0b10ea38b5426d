/*
 * Runs InitMainDataUseCase with the given display metrics and turns its outcome into one of four
 * view calls: success, network error, authentication error or generic error.
 */
package app.display

import android.content.Context
import android.util.DisplayMetrics
import app.base.BasePresenter
import app.base.ErrorResponse
import app.startup.InitMainDataUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter
import java.io.IOException

class DisplaySettingsPresenter(view: DisplaySettingsView) :
    WeakRefPresenter<DisplaySettingsView>(view) {

    fun loadDisplayInfo(context: Context, displayMetrics: DisplayMetrics) {
        val useCase = InitMainDataUseCase()

        dispatch(
            useCase,
            InitMainDataUseCase.RequestValues(displayMetrics),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(data: Any?) {
                    // The callback is typed Any?, so the result is cast and handed to the typed
                    // overload below; null passes the cast, and any other type throws
                    // ClassCastException.
                    onSuccess(data as InitMainDataUseCase.ResponseValue?)
                }

                fun onSuccess(data: InitMainDataUseCase.ResponseValue?) {
                    view.showSuccess()
                }

                override fun onError(error: ErrorResponse?) {
                    // An IOException is checked before the authentication exception, and a null
                    // error or any other throwable falls through to showError.
                    if (error != null && error.throwable is IOException) view.showNetworkError()
                    else if (error != null && error.throwable is com.velberio.minishop.exceptions.SMAuthenticationException) view.showAuthError()
                    else view.showError()
                }
            })
    }
}
